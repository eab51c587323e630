package ru.cynetro.igooods.navigation;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.n;
import androidx.lifecycle.r;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.reflect.collections.q;
import app.reflect.collections.s;
import app.reflect.collections.t;

/**
 * Holds the values captured when the bottom navigation was set up. On each selection it passes all
 * of them, plus the tapped item, to NavigationSetup.onItemSelected.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final n fragmentManager;

    public final s itemRef;

    public final BottomNavigationView bottomNavigationView;

    public final Boolean flag;

    public final Long itemId;

    public final SparseArray itemMap;

    public final t tagRef;

    public final String tag;

    public final q stateRef;

    public final r lifecycleHolder;

    public BottomNavListener(n fragmentManager, s itemRef, BottomNavigationView bottomNavigationView, Boolean flag, Long itemId, SparseArray itemMap, t tagRef, String tag, q stateRef, r lifecycleHolder) {
        this.fragmentManager = fragmentManager;
        this.itemRef = itemRef;
        this.bottomNavigationView = bottomNavigationView;
        this.flag = flag;
        this.itemId = itemId;
        this.itemMap = itemMap;
        this.tagRef = tagRef;
        this.tag = tag;
        this.stateRef = stateRef;
        this.lifecycleHolder = lifecycleHolder;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The returned boolean decides whether the view marks the tapped item as selected.
        return NavigationSetup.onItemSelected(this.fragmentManager, this.itemRef, this.bottomNavigationView, this.flag, this.itemId, this.itemMap, this.tagRef, this.tag, this.stateRef, this.lifecycleHolder, menuItem);
    }
}
