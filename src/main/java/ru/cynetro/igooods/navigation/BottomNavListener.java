/*
 * Adapts a BottomNavigationView item-selection callback to one shared handler. The constructor
 * captures ten values, and onNavigationItemSelected passes all of them, plus the tapped MenuItem,
 * to NavigationSetup.onItemSelected. The IntRef, ObjectRef and BooleanRef fields are mutable
 * boxes, so whatever the handler writes into them stays visible on the next selection and to any
 * code holding the same boxes. flag, itemId and tag stay fixed for the listener's life.
 */
package ru.cynetro.igooods.navigation;

import android.util.SparseArray;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final FragmentManager fragmentManager;

    public final IntRef itemRef;

    public final BottomNavigationView bottomNavigationView;

    public final Boolean flag;

    public final Long itemId;

    public final SparseArray itemMap;

    public final ObjectRef tagRef;

    public final String tag;

    public final BooleanRef stateRef;

    public final MutableLiveData lifecycleHolder;

    public BottomNavListener(FragmentManager fragmentManager, IntRef itemRef, BottomNavigationView bottomNavigationView, Boolean flag, Long itemId, SparseArray itemMap, ObjectRef tagRef, String tag, BooleanRef stateRef, MutableLiveData lifecycleHolder) {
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
        // The boolean goes straight back to the view, which by the listener contract shows the
        // item as selected only when it is true.
        return NavigationSetup.onItemSelected(this.fragmentManager, this.itemRef, this.bottomNavigationView, this.flag, this.itemId, this.itemMap, this.tagRef, this.tag, this.stateRef, this.lifecycleHolder, menuItem);
    }
}
