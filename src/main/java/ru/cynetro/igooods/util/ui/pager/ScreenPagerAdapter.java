/*
 * Supplies a ViewPager with one ProductsFragment page per child category, titled with the category
 * name and identified by the category id. Each page is built from the adapter's screen type and
 * parent id plus the category's id and position. setItems replaces the list with a copy, tells the
 * pager to rebuild, then asks the tab layout to refresh its selected tab. That refresh happens
 * only if setTabLayout was called earlier with a non-null layout.
 */
package ru.cynetro.igooods.util.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.productlist.ProductsFragment;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.ui.common.widget.ControlPositionTabLayout;

public final class ScreenPagerAdapter extends FragmentPagerAdapter {
    private final long id;
    private List<ChildCategory> items = new ArrayList();
    private final ProductsScreenType screenType;
    private ControlPositionTabLayout tabLayout;

    public ScreenPagerAdapter(FragmentManager fm, ProductsScreenType screenType, long id) {
        // Behavior flag 0 keeps the older mode, in which fragments receive setUserVisibleHint
        // calls.
        super(fm, 0);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        this.screenType = screenType;
        this.id = id;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fifth argument (the listener) is left at its default value, null
        return ProductsFragment.Factory.newInstance(this.screenType, this.items.get(position).getId(), this.id, position, null);
    }

    @Override
    public long getItemId(int position) {
        // Category ids double as fragment ids, and FragmentPagerAdapter looks up an existing
        // fragment by a tag built from this id. Two categories with the same id would therefore
        // resolve to one fragment.
        return this.items.get(position).getId();
    }

    // POSITION_NONE: pages are recreated on every data change
    @Override
    public int getItemPosition(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        return -2;
    }

    @Override
    public String getPageTitle(int position) {
        return this.items.get(position).getName();
    }

    public final void setItems(List<ChildCategory> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        // Copying keeps later edits to the caller's list from changing the pages without a
        // notifyDataSetChanged.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        this.items = arrayList;
        notifyDataSetChanged();
        ControlPositionTabLayout controlPositionTabLayout = this.tabLayout;
        if (controlPositionTabLayout != null) {
            controlPositionTabLayout.postRefreshSelectedTab();
        }
    }

    public final void setTabLayout(ControlPositionTabLayout controlPositionTabLayout) {
        this.tabLayout = controlPositionTabLayout;
    }
}
