/*
 * Shows the favorites screen: a tabbed pager of child categories under a collapsing app bar, with
 * a sort label and a filter button, all driven by a FavoriteCategoriesPresenter. onViewCreated
 * sets the titles, the pager, the click handlers and the app-bar listener, and from then on page
 * swipes, clicks and app-bar changes are passed to the presenter. The presenter sends state back
 * through the FavoriteView methods, and each of them finds its views by id through getView(), so
 * they need a created view. The presenter field is filled by createPresenter's component
 * injection.
 */
package ru.cynetro.igooods.ui.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.pager.EmptyPageChangeListener;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.subcategories.ChildCategoryListener;
import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacing;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;
import ru.cynetro.igooods.util.ui.pager.ScreenPagerAdapter;
import ru.cynetro.igooods.di.favorite.FavoriteComponentImpl;

public final class FavoriteFragment extends LayoutFragment implements FavoriteView, ChildCategoryListener {

    /**
     * Assigned from outside the class (by injection and by the presenter binder), so it is public
     * and not final; every callback below assumes it is already set.
     */
    public FavoriteCategoriesPresenter presenter;

    /**
     * Created in setupViewPager and cleared in onDestroyView, so redraw checks it for null when
     * the presenter sends state while no view exists.
     */
    private ScreenPagerAdapter tabsAdapter;

    private final int layoutId;
    /**
     * Built once in the constructor and kept, so rebindAppBarListener can remove this same
     * instance before adding it again.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarListener;

    public FavoriteFragment() {
        this.layoutId = R.layout.fragment_favorite;
        appBarListener = new AppBarStateListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is |offset| divided by the total scroll range: an offset of -150 with a
                // range of 300 gives 0.5, and a fully expanded bar (offset 0) gives 0.
                super.onOffsetChanged(appBarLayout, verticalOffset);
                // the collapsed title fades in as the app bar collapses
                ((TextView) getView().findViewById(ResourceIds.collapsedTitleView))
                        .setAlpha(Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange());
            }

            @Override
            public void onDirectionChanged(Direction direction) {
                // Both callbacks only pass their value to the presenter; the fragment keeps no
                // app-bar state of its own.
                presenter.onSortDirectionChanged(direction);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                presenter.setAppBarState(state);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    public FavoriteCategoriesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every step below reads views through getView(), and setupViewPager creates the
        // tabsAdapter that redraw later fills.
        setTitles();
        setupViewPager();
        setupClickListeners();
        selectHomeTab();
        rebindAppBarListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter with the view makes redraw skip setItems until setupViewPager
        // creates a new one.
        tabsAdapter = null;
    }

    @Override
    public void reloadCategories() {
        // Maps to presenter.onRetry, while the retry button calls presenter.onRefresh instead.
        presenter.onRetry();
    }

    @Override
    public void onChildCategorySelected(ChildCategory childCategory) {
        // Called back after openChildCategory was given this fragment as the listener.
        presenter.scrollToChildCategory(childCategory);
    }

    /**
     * Builds the favorite component with the app component as its parent and injects this
     * fragment's members, which sets presenter, then returns that injected instance.
     */
    public FavoriteCategoriesPresenter createPresenter() {
        FavoriteComponentImpl.Builder builder = FavoriteComponentImpl.builder();
        builder.setParentComponent(App.Companion.getInstance().getComponent());
        builder.build().injectMembers(this);
        return getPresenter();
    }

    /**
     * Passes the state's four values straight to setVisibility for the shimmer, list, empty and
     * error layouts, so each must be a View visibility constant; the tabs are refreshed only while
     * the pager adapter exists.
     */
    @Override
    public void redraw(FavoriteSpacing favoriteViewState) {
        ((ShimmerFrameLayout) getView().findViewById(ResourceIds.shimmerLayout)).setVisibility(favoriteViewState.count());
        ((LinearLayout) getView().findViewById(ResourceIds.listLayout)).setVisibility(favoriteViewState.getStartPadding());
        ((LinearLayout) getView().findViewById(ResourceIds.emptyLayout)).setVisibility(favoriteViewState.getBottomPadding());
        ((FrameLayout) getView().findViewById(ResourceIds.errorLayout)).setVisibility(favoriteViewState.size());
        // updating child categories
        if (tabsAdapter != null)
            tabsAdapter.setItems(favoriteViewState.getChildCategories());
    }

    @Override
    public void setPagePosition(int pagePosition) {
        // When the position differs from the current page, this also fires the page-change
        // listener from setupViewPager, so presenter.onPageSelected hears of the new position.
        getView().<ViewPager>findViewById(ResourceIds.viewPager)
                .setCurrentItem(pagePosition);
    }

    @Override
    public void attachCurrentSortType(String sortType) {
        ((TextView) getView().findViewById(ResourceIds.sortTextView)).setText(sortType);
    }

    @Override
    public void setFilterResourceIcon(int filterResourceIcon) {
        ((ImageView) getView().findViewById(ResourceIds.filterView)).setImageResource(filterResourceIcon);
    }

    @Override
    public void animateFilter(boolean isExpanded, boolean animated) {
        // Scales the filter icon to full size or to zero, over 200 ms when animated and at once
        // otherwise.
        getView().findViewById(ResourceIds.filterView)
                .animate()
                .scaleY(isExpanded ? 1f : 0f)
                .scaleX(isExpanded ? 1f : 0f)
                .setDuration(animated ? 200 : 0)
                .start();
        // Clickable and focusable follow isExpanded, so the shrunk button cannot be tapped or
        // focused.
        getView().findViewById(ResourceIds.filterView).setClickable(isExpanded);
        getView().findViewById(ResourceIds.filterView).setFocusable(isExpanded);
    }

    /**
     * Any state other than EXPANDED collapses the bar.
     */
    @Override
    public void attachAppBarState(AppBarStateListener.State appBarState) {
        ((AppBarLayout) getView().findViewById(ResourceIds.appBarLayout))
                .setExpanded(appBarState == AppBarStateListener.State.EXPANDED);
    }

    @Override
    public void updateSortViewPositionWithoutDuration(boolean isExpanded) {
        // An expanded bar slides the sort frame up by 34 dp, otherwise it returns to 0; here the
        // move is instant, and the variant below takes 200 ms.
        if (isExpanded)
            hideSortTextFrame(0);
        else
            showSortTextFrame(0);
    }

    @Override
    public void updateSortViewPositionWithDuration(boolean isExpanded) {
        if (isExpanded)
            hideSortTextFrame(200);
        else
            showSortTextFrame(200);
    }

    private void setTitles() {
        String title = getString(R.string.menu_bottom_favourite);
        ((TextView) getView().findViewById(ResourceIds.expandedTitleView)).setText(title);
        ((TextView) getView().findViewById(ResourceIds.collapsedTitleView)).setText(title);
    }

    private void setupViewPager() {
        FragmentManager fragmentManager = getChildFragmentManager();
        ProductsScreenType screenType = ProductsScreenType.FAVORITE;
        // The shop id from the shop repository is what the adapter receives as its themeId.
        long themeId = App.Companion.getInstance().getComponent().shopRepository().getShopId();
        tabsAdapter = new ScreenPagerAdapter(fragmentManager, screenType, themeId);
        // The same tab layout is given to the adapter and linked to the pager below.
        tabsAdapter.setTabLayout(getView().findViewById(ResourceIds.tabLayout));
        getView().<ViewPager>findViewById(ResourceIds.viewPager).setAdapter(tabsAdapter);
        getView().<TabLayout>findViewById(ResourceIds.tabLayout).setupWithViewPager(getView().findViewById(ResourceIds.viewPager));

        // Each selected page index is reported to the presenter.
        getView().<ViewPager>findViewById(ResourceIds.viewPager).addOnPageChangeListener(new EmptyPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.onPageSelected(position);
            }
        });
    }

    private void setupClickListeners() {
        ViewExtensionsKt.setOnClick(getView().findViewById(ResourceIds.retryButton), () -> {
            presenter.onRefresh();
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setOnSafeClick(getView().findViewById(ResourceIds.subcategoriesView), () -> {
            // Passes the pager's current page and this fragment, which receives the choice through
            // onChildCategorySelected.
            presenter.openChildCategory(this, getView().<ViewPager>findViewById(ResourceIds.viewPager).getCurrentItem());
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setOnSafeClick(getView().findViewById(ResourceIds.sortTextFrameView), () -> {
            presenter.openSortDialog(this);
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setOnSafeClick(getView().findViewById(ResourceIds.filterView), () -> {
            presenter.onFilterClick(this);
            return Unit.INSTANCE;
        });
    }

    private void selectHomeTab() {
        // Only a HomeActivity host gets its tab switched to FAVORITE; any other host is left
        // unchanged.
        if (requireActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) requireActivity();
            activity.openTab(HomeActivity.Tab.FAVORITE);
        }
    }

    private void showSortTextFrame(long duration) {
        getView().findViewById(ResourceIds.sortTextFrameView)
                .animate()
                .translationY(0)
                .setDuration(duration)
                .start();
    }

    private void hideSortTextFrame(long duration) {
        getView().findViewById(ResourceIds.sortTextFrameView)
                .animate()
                .translationY(-ViewExtensionsKt.dpToPx(34))
                .setDuration(duration)
                .start();
    }

    private void rebindAppBarListener() {
        // Removing before adding keeps this listener registered at most once on the app bar, even
        // if this runs again for the same view.
        getView().<AppBarLayout>findViewById(ResourceIds.appBarLayout).removeOnOffsetChangedListener(appBarListener);
        getView().<AppBarLayout>findViewById(ResourceIds.appBarLayout).addOnOffsetChangedListener(appBarListener);
    }
}
