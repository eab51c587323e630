/*
 * Shows the current shop's favourite categories as pages, one per child category, and keeps a
 * filter button and a sort view in step with the selected page. onFirstViewAttach subscribes once
 * to the sort title, sort reset, sort state, favourites and filter change streams. attachView runs
 * on every attach: it reloads the categories and replays the saved page, app bar state, sort
 * position and filter visibility. The handler classes write into childCategories and
 * selectedPosition, which the click, page and filter methods then read. Every subscription goes
 * into disposables, which onDestroy disposes.
 */
package ru.cynetro.igooods.ui.favorite;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.favorite.FavoriteResult;
import ru.cynetro.igooods.i.a.product.FavouritesObservableUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortStateStream;
import ru.cynetro.igooods.category.CategoryRepository;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacing;
import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacingFactory;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public final class FavoriteCategoriesPresenter extends BasePresenter<FavoriteView> {

    /**
     * Turns a failed category load into the no-end-spacing layout and leaves childCategories
     * holding whatever list an earlier load stored.
     */
    static final class CategoriesErrorHandler implements Function1<Throwable, Unit> {
        final FavoriteCategoriesPresenter presenter;

        CategoriesErrorHandler(FavoriteCategoriesPresenter presenter) {
            this.presenter = presenter;
        }

        public final void onError(Throwable it) {
            presenter.showState(presenter.states.createNoEndSpacing());
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Throwable it) {
            onError(it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores each loaded list, keeps selectedPosition inside it and picks the layout. Example:
     * with page 5 selected and three categories arriving, the selection becomes 0; with none
     * arriving it becomes null.
     */
    static final class CategoriesLoadedHandler implements Function1<List<ChildCategory>, Unit> {
        final FavoriteCategoriesPresenter presenter;

        CategoriesLoadedHandler(FavoriteCategoriesPresenter presenter) {
            this.presenter = presenter;
        }

        public final void onSuccess(List<ChildCategory> childCategories) {
            presenter.childCategories = childCategories;
            // A selection past the end of the new list is dropped, or moved to page 0 if pages remain.
            if (presenter.selectedPosition != null && presenter.selectedPosition >= childCategories.size()) {
                presenter.selectedPosition = childCategories.isEmpty() ? null : 0;
            }
            // An empty list, or a single category with id 0, shows the no-bottom-spacing state.
            // The filter icon is not touched.
            if (childCategories.isEmpty()) {
                presenter.showState(presenter.states.createNoBottomSpacing());
            } else if (childCategories.size() == 1 && childCategories.get(0).getId() == 0L) {
                // a lone category with id 0 is treated like an empty list
                presenter.showState(presenter.states.createNoBottomSpacing());
            } else {
                // Two or more categories, or one with a non-zero id, get spacing built from the
                // list. A null selection is then set to page 0 so that the icon for the first page
                // is drawn.
                presenter.showState(presenter.states.createCustomSpacing(childCategories));
                if (presenter.selectedPosition == null) {
                    presenter.selectedPosition = 0;
                }
                FavoriteCategoriesPresenter favoriteCategoriesPresenter = presenter;
                Integer num = favoriteCategoriesPresenter.selectedPosition;
                favoriteCategoriesPresenter.updateFilterIcon(num.intValue());
            }
        }

        @Override
        public Unit invoke(List<ChildCategory> childCategories) {
            onSuccess(childCategories);
            return Unit.INSTANCE;
        }
    }

    /**
     * The pair holds a category id and a screen type. The icon is refreshed only when both match
     * the selected page on the favourites screen, so edits to other categories or screens are
     * ignored. Nothing happens before the first load or while no page is selected.
     */
    static final class FilterChangeHandler implements Function1<Pair<? extends Long, ? extends ProductsScreenType>, Unit> {
        final FavoriteCategoriesPresenter presenter;

        FilterChangeHandler(FavoriteCategoriesPresenter presenter) {
            this.presenter = presenter;
        }

        public final void onFavoriteChanged(Pair<? extends Long, ? extends ProductsScreenType> pair) {
            List<ChildCategory> list = presenter.childCategories;
            if (list != null) {
                FavoriteCategoriesPresenter favoriteCategoriesPresenter = presenter;
                Integer num = favoriteCategoriesPresenter.selectedPosition;
                if (num != null) {
                    int intValue = num.intValue();
                    ChildCategory childCategory = list.get(intValue);
                    if (((Number) pair.getFirst()).longValue() == childCategory.getId() && pair.getSecond() == ProductsScreenType.FAVORITE) {
                        favoriteCategoriesPresenter.updateFilterIcon(intValue);
                    }
                }
            }
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Pair<? extends Long, ? extends ProductsScreenType> pair) {
            onFavoriteChanged(pair);
            return Unit.INSTANCE;
        }
    }

    /**
     * Asks the view to reload the categories only after a favourites change that the server
     * accepted.
     */
    static final class FavoritesChangedHandler implements Function1<FavoriteResult, Unit> {
        final FavoriteCategoriesPresenter presenter;

        FavoritesChangedHandler(FavoriteCategoriesPresenter presenter) {
            this.presenter = presenter;
        }

        public final void onFavoritesChanged(FavoriteResult it) {
            if (it.isSuccessServerResponse()) {
                presenter.getViewState().reloadCategories();
            }
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(FavoriteResult it) {
            onFavoritesChanged(it);
            return Unit.INSTANCE;
        }
    }

    private final CategoryRepository categoryRepository;
    private final GetShopIdUseCase getShopIdInteractor;
    private final FavoriteSpacingFactory states;
    private final MainNavigator homeNavigator;
    private final RelayPair productsAdapterPositionHolder;
    private final FavouritesObservableUseCase getFavoriteObservableInteractor;
    private final CurrentSortTitleProvider getCurrentSortTypeTitleInteractor;
    private final SortResetStream getSortUpdateSubjectInteractor;
    private final SortStateStream getSortAnimateSubjectInteractor;
    private final FilterRepository filterRepository;
    /**
     * Holds every subscription made here, including one new category load for each attach, refresh
     * or retry, and is cleared only in onDestroy.
     */
    private final CompositeDisposable disposables;
    /**
     * Last loaded category list. It stays null until a load succeeds, and while it is null every
     * page, filter and click method does nothing.
     */
    private List<ChildCategory> childCategories;
    /**
     * Index into childCategories of the selected page, or null. It is set by onPageSelected and by
     * the load handler, and reused to restore the page on the next attach.
     */
    private Integer selectedPosition;
    /**
     * Whether the sort view sits at the top. It is applied without animation on attach and with
     * animation when the sort stream changes it.
     */
    private boolean isSortViewAtTop;
    /**
     * Last known sort direction. Filter calls pass its negation, so the filter is shown while it
     * is false.
     */
    private boolean isSortUp;
    /**
     * Kept from setAppBarState so that it can be handed to each newly attached view.
     */
    private AppBarStateListener.State appBarState;

    /**
     * The load is started first. The page, sort position and filter visibility are then restored
     * from fields set earlier, so while no list is stored yet the filter step does nothing.
     */
    @Override
    public void attachView(FavoriteView favoriteView) {
        super.attachView(favoriteView);
        loadChildCategories();
        restoreSelectedPage();
        attachAppBarState();
        getViewState().updateSortViewPositionWithoutDuration(isSortViewAtTop);
        Integer num = this.selectedPosition;
        if (num != null) {
            updateFilterForPosition(num.intValue(), !isSortUp);
        }
    }

    /**
     * Runs once per presenter. It shows empty spacing until the first category load answers.
     */
    @Override
    protected void onFirstViewAttach() {
        attachCurrentSortType();
        observeSortUpdates();
        subscribeToFavorites();
        observeSortAnimation();
        observeFavoriteChanges();
        showState(this.states.createEmptySpacing());
    }

    /**
     * Acts only when the direction changes. Example: with isSortUp false, UP makes isUp true, so
     * the selected page's filter is animated with visibility false and isSortUp becomes true; a
     * second UP then does nothing.
     */
    public void onSortDirectionChanged(AppBarStateListener.Direction direction) {
        boolean isUp;
        if (direction == AppBarStateListener.Direction.UP) {
            isUp = true;
        } else {
            isUp = false;
        }
        if (isSortUp != isUp) {
            Integer num = this.selectedPosition;
            if (num != null) {
                animateFilterForPosition(num.intValue(), !isUp);
            }
            isSortUp = isUp;
        }
    }

    public void setAppBarState(AppBarStateListener.State state) {
        this.appBarState = state;
    }

    /**
     * Finds the category by equals. A category that is not in the list gives index -1 and leaves
     * the page unchanged.
     */
    public void scrollToChildCategory(ChildCategory childCategory) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            int index = list.indexOf(childCategory);
            if (index >= 0 && list.size() > index) {
                getViewState().setPagePosition(index);
            }
        }
    }

    /**
     * Opens the filter flow only when a list, a selection and a stored favourites filter for that
     * category in the current shop all exist.
     */
    public void onFilterClick(Fragment fragment) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            Integer num = this.selectedPosition;
            if (num != null) {
                ChildCategory childCategory = list.get(num.intValue());
                Filter filter = getFilterForCategory(childCategory.getId());
                if (filter != null) {
                    homeNavigator.openPaymentFlow(getShopIdInteractor.invoke(), childCategory.getId(), ProductsScreenType.FAVORITE, filter, fragment);
                }
            }
        }
    }

    /**
     * selectedPosition is set first because the icon and filter helpers read the list at this
     * index. The position is then pushed into the primary relay of productsAdapterPositionHolder.
     */
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateFilterIcon(position);
        updateFilterAnimationForPosition(position);
        productsAdapterPositionHolder.primaryRelay().onNext(position);
    }

    /**
     * Resets the layout to empty spacing before loading again, so the load handlers decide the
     * final layout.
     */
    public void onRefresh() {
        showState(this.states.createEmptySpacing());
        loadChildCategories();
    }

    public void openSortDialog(Fragment fragment) {
        homeNavigator.openFragment(fragment);
    }

    /**
     * Passes the whole list plus the id of the category at position; position must lie inside the
     * list.
     */
    public void openChildCategory(Fragment fragment, int position) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            homeNavigator.openProductsForOrder(fragment, (ArrayList) list, list.get(position).getId());
        }
    }

    /**
     * Always animates. With a price range the filter is shown when isSortUp is false; without one
     * it is hidden.
     */
    private final void updateFilterAnimationForPosition(int position) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            if (hasPriceRange(getFilterForCategory(list.get(position).getId()))) {
                getViewState().animateFilter(isSortUp ^ true, true);
            } else {
                getViewState().animateFilter(false, true);
            }
        }
    }

    public void onRetry() {
        loadChildCategories();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops every subscription collected in disposables, including all category loads started
        // so far.
        Disposables.dispose(disposables);
    }

    /**
     * Used on sort changes. A category with a price range animates to isVisible, and one without a
     * price range is hidden at once with no animation.
     */
    private final void animateFilterForPosition(int position, boolean isVisible) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            if (hasPriceRange(getFilterForCategory(list.get(position).getId()))) {
                getViewState().animateFilter(isVisible, true);
            } else {
                getViewState().animateFilter(false, false);
            }
        }
    }

    // a price range counts only with a non-zero upper bound that differs from the lower one
    private final boolean hasPriceRange(Filter filter) {
        // Example: from 100 and to 500 gives true, while to 0, or from and to both 300, gives
        // false. A null filter gives false before getPrice is reached.
        return filter != null && filter.getPrice().getTo() != 0.0
                && filter.getPrice().getFrom() != filter.getPrice().getTo();
    }

    /**
     * Picks the active icon when the repository holds a filter for this category in the current
     * shop on the favourites screen, and the inactive icon otherwise.
     */
    private final void updateFilterIcon(int position) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            long categoryId = list.get(position).getId();
            getViewState().setFilterResourceIcon(isFilterActive(categoryId) ? R.drawable.ic_filter_active : R.drawable.ic_filter_inactive);
        }
    }

    private final void attachAppBarState() {
        AppBarStateListener.State state = this.appBarState;
        if (state != null) {
            getViewState().attachAppBarState(state);
        }
    }

    /**
     * Both lookups key on shop id, category id and the favourites screen type, and both read the
     * shop id afresh on each call.
     */
    private final Filter getFilterForCategory(long categoryId) {
        return filterRepository.getFilter(getShopIdInteractor.invoke(), categoryId, ProductsScreenType.FAVORITE);
    }

    private final boolean isFilterActive(long categoryId) {
        return filterRepository.hasFilter(getShopIdInteractor.invoke(), categoryId, ProductsScreenType.FAVORITE);
    }

    private final boolean isFavoriteType(ProductsScreenType productsScreenType) {
        return productsScreenType == ProductsScreenType.FAVORITE;
    }

    /**
     * Makes the same choice as animateFilterForPosition but never animates; used when a view
     * attaches.
     */
    private final void updateFilterForPosition(int position, boolean isVisible) {
        List<ChildCategory> list = this.childCategories;
        if (list != null) {
            if (hasPriceRange(getFilterForCategory(list.get(position).getId()))) {
                getViewState().animateFilter(isVisible, false);
            } else {
                getViewState().animateFilter(false, false);
            }
        }
    }

    private final void showState(FavoriteSpacing state) {
        getViewState().redraw(state);
    }

    private final void attachCurrentSortType() {
        getViewState().attachCurrentSortType(getCurrentSortTypeTitleInteractor.getCurrentSortTitle());
    }

    /**
     * Each call subscribes again and adds the new subscription to disposables. The error handler
     * is passed first and the loaded handler second.
     */
    private final void loadChildCategories() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(categoryRepository.getFavouriteCategories(getShopIdInteractor.invoke()),
                new CategoriesErrorHandler(this), new CategoriesLoadedHandler(this)), disposables);
    }

    /**
     * Errors from the favourites stream are dropped and completion does nothing, so only results
     * reach FavoritesChangedHandler.
     */
    private final void subscribeToFavorites() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(getFavoriteObservableInteractor.invoke(),
                IgnoreErrorFunction.INSTANCE, () -> Unit.INSTANCE, new FavoritesChangedHandler(this)), disposables);
    }

    private final void restoreSelectedPage() {
        Integer num = this.selectedPosition;
        if (num != null) {
            int position = num;
            getViewState().setPagePosition(position);
        }
    }

    /**
     * Keeps only sort state pairs tagged with the favourites screen and applies their boolean.
     */
    private final void observeSortAnimation() {
        Disposable disposable = getSortAnimateSubjectInteractor.getSortStateFlow()
                .filter(it -> isFavoriteType((ProductsScreenType) it.getSecond()))
                .subscribe(it -> applySortVisibility((Boolean) it.getFirst()));
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * Filter changes from every screen arrive here; FilterChangeHandler narrows them to the
     * selected category.
     */
    private final void observeFavoriteChanges() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(filterRepository.getFilterChanges(),
                // unhandled errors go to RxJavaPlugins
                error -> {
                    RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
                    return Unit.INSTANCE;
                },
                () -> Unit.INSTANCE,
                new FilterChangeHandler(this)), disposables);
    }

    private final void observeSortUpdates() {
        Disposable disposable = getSortUpdateSubjectInteractor.getSortResetStream().subscribe(it -> attachCurrentSortType());
        DisposableKt.addTo(disposable, disposables);
    }

    /**
     * The two flags are checked separately because each can lag the stream on its own. Example:
     * with both flags false, isVisible true moves the sort view with animation, animates the
     * filter to hidden and sets both flags to true.
     */
    private final void applySortVisibility(boolean isVisible) {
        if (isSortViewAtTop != isVisible) {
            getViewState().updateSortViewPositionWithDuration(isVisible);
            isSortViewAtTop = isVisible;
        }
        if (isSortUp != isVisible) {
            FavoriteCategoriesPresenter favoriteCategoriesPresenter = this;
            Integer num = favoriteCategoriesPresenter.selectedPosition;
            if (num != null) {
                int position = num;
                favoriteCategoriesPresenter.animateFilterForPosition(position, isVisible ^ true);
            }
            favoriteCategoriesPresenter.isSortUp = isVisible;
        }
    }

    /**
     * Only stores the dependencies and creates the disposables container; no stream is touched
     * until a view attaches.
     */
    public FavoriteCategoriesPresenter(CategoryRepository categoryRepository, GetShopIdUseCase getShopIdInteractor,
            FavoriteSpacingFactory states, MainNavigator homeNavigator,
            RelayPair productsAdapterPositionHolder,
            FavouritesObservableUseCase getFavoriteObservableInteractor,
            CurrentSortTitleProvider getCurrentSortTypeTitleInteractor,
            SortResetStream getSortUpdateSubjectInteractor,
            SortStateStream getSortAnimateSubjectInteractor, FilterRepository filterRepository) {
        super();
        this.categoryRepository = categoryRepository;
        this.getShopIdInteractor = getShopIdInteractor;
        this.states = states;
        this.homeNavigator = homeNavigator;
        this.productsAdapterPositionHolder = productsAdapterPositionHolder;
        this.getFavoriteObservableInteractor = getFavoriteObservableInteractor;
        this.getCurrentSortTypeTitleInteractor = getCurrentSortTypeTitleInteractor;
        this.getSortUpdateSubjectInteractor = getSortUpdateSubjectInteractor;
        this.getSortAnimateSubjectInteractor = getSortAnimateSubjectInteractor;
        this.filterRepository = filterRepository;
        this.disposables = new CompositeDisposable();
    }
}
