/*
 * Drives the filter screen. A FilterPanel holds the current selections, and each user action
 * updates it and then pushes a rebuilt item list and button state to the view through
 * getViewState(). Checkbox and price callbacks redraw without animation, while first attach and
 * reset animate. applyAndDismiss stores the result through FilterRepository, keyed by the
 * wrapper's shop id and the screen type, reports the applied groups to CartAnalyticsSender, and
 * always closes the flow.
 */
package ru.cynetro.igooods.filter3;

import ru.cynetro.igooods.filter.FilterGroup;
import ru.cynetro.igooods.catalog.sort.AppliedFilter;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.callback.FilterCheckboxClickedCallback;
import ru.cynetro.igooods.callback.FilterPriceChangeCallback;
import ru.cynetro.igooods.filter.sections.FilterPanel;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class FilterPresenter extends com.arellomobile.mvp.MvpPresenter<FilterView> implements FilterCheckboxClickedCallback, FilterPriceChangeCallback {
    private final CartAnalyticsSender shoppingAnalyticsInteractor;
    private final FilterRepository filterRepository;
    /**
     * The presenter reads lists, button state and change flags from this panel and writes user
     * changes into it.
     */
    private final FilterPanel viewStates;
    private final ProductsScreenType screenType;
    /**
     * Used only when removing filters, passed alongside the wrapper's id; saving uses only
     * shopIdWrapper.getId().
     */
    private final long shopId;
    private final ShopIdWrapper shopIdWrapper;

    public FilterPresenter(ShopIdWrapper shopIdWrapper, long shopId, ProductsScreenType screenType, FilterPanel viewStates, FilterRepository filterRepository, CartAnalyticsSender shoppingAnalyticsInteractor) {
        this.shopIdWrapper = shopIdWrapper;
        this.shopId = shopId;
        this.screenType = screenType;
        this.viewStates = viewStates;
        this.filterRepository = filterRepository;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
    }

    private void showItemsAnimated() {
        getViewState().setItems(viewStates.generateFilterGroupForRecycler(), true);
    }

    private void showItems() {
        getViewState().setItems(viewStates.generateFilterGroupForRecycler(), false);
    }

    private void trackCategoryFilterOpened() {
        this.shoppingAnalyticsInteractor.sendCartScreenViewed();
    }

    private void trackFilterSelected(long id) {
        this.shoppingAnalyticsInteractor.sendProductRemovedById(id);
    }

    private void trackFilterReset() {
        this.shoppingAnalyticsInteractor.sendCartClosed();
    }

    /**
     * Sends the reset event first when the panel reports a reset, then one event per matching
     * group. Example: a group with id 0 and two categories, id 7 with one, and id 9 with none give
     * one sendCartScreenViewed and one sendProductRemovedById(7); group 9 sends nothing.
     */
    private void trackFilterChanges(AppliedFilter filter) {
        if (viewStates.isReset()) {
            trackFilterReset();
        }

        trackCategoryFilters(filter);
        trackSelectedFilters(filter);
    }

    /**
     * The filter is saved before tracking, so the analytics read the same AppliedFilter that was
     * stored.
     */
    private void saveFilters() {
        AppliedFilter filter = viewStates.generateFilterSelectedForApply();
        filterRepository.saveAppliedFilter(shopIdWrapper.getId(), filter, screenType);
        trackFilterChanges(filter);
    }

    private void resetFilters() {
        filterRepository.removeFilter(shopIdWrapper.getId(), shopId, screenType);
    }

    private void trackCategoryFilters(AppliedFilter appliedFilter) {
        Iterable<FilterGroup> filters = appliedFilter.getFilters();
        // A null group list sends no events.
        if (filters == null) {
            return;
        }

        for (FilterGroup filter : filters) {
            // Only groups with id 0 count here, the complement of trackSelectedFilters; each
            // matching group sends its own event.
            if (filter.getId() == 0 && (!filter.getFilterCategories().isEmpty())) {
                trackCategoryFilterOpened();
            }
        }
    }

    private void trackSelectedFilters(AppliedFilter appliedFilter) {
        Iterable<FilterGroup> filters = appliedFilter.getFilters();
        if (filters == null) {
            return;
        }

        for (FilterGroup filter : filters) {
            long id = filter.getId();

            if (id != 0 && (!filter.getFilterCategories().isEmpty())) {
                trackFilterSelected(id);
            }
        }
    }

    private void redrawView() {
        getViewState().redraw(viewStates.createButtonState());
    }

    @Override
    public void onCheckboxClicked(long categoryId, long filterId, boolean checked) {
        // The panel must be updated first, because showItems and redrawView both read from it.
        viewStates.onCheckboxClicked(categoryId, filterId, checked);
        showItems();
        redrawView();
    }

    @Override
    public void onPriceChanged(int min, int max) {
        viewStates.onPriceChanged(min, max);
        showItems();
        redrawView();
    }

    @Override
    protected void onFirstViewAttach() {
        redrawView();
        showItemsAnimated();
    }

    /**
     * Nothing is stored when the apply button is disabled. Otherwise a changed panel is saved, and
     * an unchanged one removes any stored filter for this shop and screen type.
     */
    public void applyAndDismiss() {
        if (viewStates.isAppliedButtonEnable()) {
            if (viewStates.isFilterChanged()) {
                saveFilters();
            } else {
                resetFilters();
            }
        }

        getViewState().dismissFlow();
    }

    /**
     * Nothing reaches the repository here; the cleared state is stored only if applyAndDismiss
     * follows.
     */
    public void resetAndRedraw() {
        viewStates.reset();
        showItemsAnimated();
        redrawView();
    }
}
