/*
 * Pages search results by child category, one ProductsFragment per category, choosing the search
 * screen type from the order add mode. Unlike ScreenPagerAdapter, it passes a position listener to
 * each page. It also records every fragment it creates, so clearFragments can remove them all from
 * the fragment manager in one transaction. setItems swaps in a copy of the categories and forces
 * every page to be recreated.
 */
package ru.cynetro.igooods.util.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.productlist.PositionListener;
import ru.cynetro.igooods.productlist.ProductsFragment;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.catalog.view.OrderAddMode;

public final class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept because clearFragments needs it; it is the same manager passed to the superclass.
     */
    private final FragmentManager fragmentManager;
    /**
     * Grows with each getItem call and is emptied only by clearFragments, so it can hold fragments
     * created for earlier item lists.
     */
    private final List<Fragment> fragments = new ArrayList();
    private final long id;
    private List<ChildCategory> items = new ArrayList();
    private final PositionListener listener;
    private final OrderAddMode type;

    public SearchPagerAdapter(OrderAddMode type, FragmentManager fm, long id, PositionListener itemInteractorListener) {
        super(fm, 0);
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(itemInteractorListener, "itemInteractorListener");
        this.type = type;
        this.fragmentManager = fm;
        this.id = id;
        this.listener = itemInteractorListener;
    }

    /**
     * Goes through every fragment recorded by getItem. The list is emptied before
     * commitAllowingStateLoss is called, so getItem starts a fresh record for the next set of
     * pages.
     */
    public final void clearFragments() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fm.beginTransaction()");
        for (Fragment fragment : this.fragments) {
            transaction.remove(fragment);
        }
        this.fragments.clear();
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        ProductsScreenType productsScreenType;
        OrderAddMode orderAddMode = this.type;
        if (orderAddMode == OrderAddMode.DEFAULT) {
            productsScreenType = ProductsScreenType.SEARCH;
        } else if (orderAddMode == OrderAddMode.ADD_TO_ORDER) {
            productsScreenType = ProductsScreenType.SEARCH_ADD_TO_ORDER;
        } else if (orderAddMode == OrderAddMode.REPLACE_IN_ORDER) {
            productsScreenType = ProductsScreenType.SEARCH_REPLACE_IN_ORDER;
        } else if (orderAddMode == OrderAddMode.REPLACE_IN_CART) {
            // Replacing in the cart uses the same screen type as replacing in an order.
            productsScreenType = ProductsScreenType.SEARCH_REPLACE_IN_ORDER;
        } else {
            // Reached for any mode other than the four checked above.
            throw new NoWhenBranchMatchedException();
        }
        ProductsFragment newInstance = ProductsFragment.Factory.newInstance(productsScreenType, this.items.get(position).getId(), this.id, position, this.listener);
        // Recording the fragment here is what lets clearFragments remove it later.
        // FragmentPagerAdapter calls getItem only when no fragment with the page's id tag exists
        // yet.
        this.fragments.add(newInstance);
        return newInstance;
    }

    @Override
    public long getItemId(int position) {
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

    /**
     * No tab layout is refreshed here. Fragments from replaced pages are left in the fragment
     * manager until clearFragments removes them.
     */
    public final void setItems(List<ChildCategory> list) {
        Intrinsics.checkNotNullParameter(list, "value");
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list);
        this.items = arrayList;
        notifyDataSetChanged();
    }
}
