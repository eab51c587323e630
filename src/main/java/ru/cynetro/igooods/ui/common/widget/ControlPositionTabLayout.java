package ru.cynetro.igooods.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Tab layout that keeps reporting the last known selection while the base layout reports none
 * (-1).
 */
public final class ControlPositionTabLayout extends TabLayout {
    // Position reported while the layout itself has no selected tab
    private int lastSelectedPosition;

    public ControlPositionTabLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Falls back to the remembered position only when the base returns -1; that is -1 until
     * removeAllTabs() has run once.
     */
    @Override // com.google.android.material.tabs.TabLayout
    public int getSelectedTabPosition() {
        int selectedTabPosition = super.getSelectedTabPosition();
        return selectedTabPosition == -1 ? this.lastSelectedPosition : selectedTabPosition;
    }

    /**
     * The position comes from the override, so it may be the remembered one; getTabAt returns null
     * out of range, and then nothing happens.
     */
    private static final void refreshSelectedTab(ControlPositionTabLayout tabLayout) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Queued to run after pending UI work; returns whether the runnable was queued.
     */
    public final boolean postRefreshSelectedTab() {
        return post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ControlPositionTabLayout.refreshSelectedTab(ControlPositionTabLayout.this);
            }
        });
    }

    @Override // com.google.android.material.tabs.TabLayout
    public void removeAllTabs() {
        // Read before the superclass call so the position from before removeAllTabs() is kept.
        this.lastSelectedPosition = getSelectedTabPosition();
        super.removeAllTabs();
    }

    public ControlPositionTabLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.lastSelectedPosition = -1;
    }

    /**
     * Bit 2 drops the attribute set and bit 4 forces defStyleAttr to 0; the two-argument
     * constructor passes 4.
     */
    public ControlPositionTabLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
