/*
 * Drives the category screen. On first view attach it shows the category name and the current sort
 * title, then subscribes to a sort-reset stream and a sort-state stream whose handlers push sort
 * changes to the view through getViewState(). It stores the selected child page position, mirrors
 * it into a relay, and reads it when opening a product list through the navigator. Both
 * subscriptions live in one CompositeDisposable that onDestroy disposes. sortEnabled keeps the
 * last sort state sent, so repeated states are ignored and a re-attached view is restored without
 * duration.
 */
package ru.cynetro.igooods.ui.category;

import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpPresenter;

import java.util.ArrayList;

import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortStateStream;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.catalog.view.OrderAddMode;
import ru.cynetro.igooods.productlist.ProductsScreenType;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.util.Disposables;

public final class CategoryPresenter extends MvpPresenter<ru.cynetro.igooods.ui.category.CategoryView> {

	private final MainNavigator homeNavigator;
	private final Category category;
	private final GetShopIdUseCase shopIdInteractor;
	private final RelayPair productsAdapterPositionHolder;
	private final CurrentSortTitleProvider currentSortTypeTitleInteractor;
	private final SortResetStream sortUpdateSubjectInteractor;
	private final SortStateStream sortAnimateSubjectInteractor;
	/**
	 * Holds the two stream subscriptions made in onFirstViewAttach so onDestroy can end them
	 * together.
	 */
	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Last sort state sent to the view with duration; it starts false, so an attachView before any
	 * sort event reports false.
	 */
	private boolean sortEnabled;
	/**
	 * Index into the category's child list; it starts at 0 and is read by openProductList for
	 * PRODUCT_SET and DISCOUNT categories.
	 */
	private int position;

	public CategoryPresenter(final Category category,
                             final MainNavigator homeNavigator,
							 final GetShopIdUseCase getShopIdInteractor,
							 final RelayPair productsAdapterPositionHolder,
							 final CurrentSortTitleProvider getCurrentSortTypeTitleInteractor,
							 final SortResetStream sortUpdateSubjectInteractor,
							 final SortStateStream sortAnimateSubjectInteractor
	) {
		this.category = category;
		this.homeNavigator = homeNavigator;
		this.shopIdInteractor = getShopIdInteractor;
		this.productsAdapterPositionHolder = productsAdapterPositionHolder;
		this.currentSortTypeTitleInteractor = getCurrentSortTypeTitleInteractor;
		this.sortUpdateSubjectInteractor = sortUpdateSubjectInteractor;
		this.sortAnimateSubjectInteractor = sortAnimateSubjectInteractor;
	}

    /**
     * Besides storing the index, this emits it on the secondary relay of the shared RelayPair, so
     * that relay's subscribers get every page change.
     */
    public void setPosition(int position) {
        this.position = position;
        productsAdapterPositionHolder.secondaryRelay().onNext(position);
    }

	/**
	 * For PRODUCT_SET and DISCOUNT the set id is the id of the child at position, so position must
	 * lie inside the child list or get throws; DEFAULT uses the category's own id. Example:
	 * children with ids 10, 20, 30 and position 1 open set 20. Any other type throws
	 * NoWhenBranchMatchedException before any navigation.
	 */
	public void openProductList() {
		long setId = 0;
		switch (category.getCategoryType()) {
			case PRODUCT_SET:
			case DISCOUNT:
				final ChildCategory selectedCategory = category.getChildCategories().get(position);
				setId = selectedCategory.getId();
				break;
			case DEFAULT:
				setId = category.getId();
				break;
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
		// The shop id is read at call time through shopIdInteractor.invoke().
		homeNavigator.openOrderStep(OrderAddMode.DEFAULT, setId, shopIdInteractor.invoke());
	}

	public void openFragment(final Fragment fragment) {
		homeNavigator.openFragment(fragment);
	}

    /**
     * The child list must be an ArrayList for the cast to succeed, and currentPosition must be a
     * valid index; the id of the child there is passed to the navigator.
     */
    public void openChildCategoryList(final Fragment parentFragment, int currentPosition) {
        homeNavigator.openProductsForOrder(parentFragment, (ArrayList<ChildCategory>) category.getChildCategories(), category.getChildCategories().get(currentPosition).getId());
    }

	/**
	 * Order matters: the title and current sort title reach the view before the subscriptions
	 * start, so the view has a sort title before any reset arrives.
	 */
	@Override
	protected void onFirstViewAttach() {
		getViewState().showTitle(category.getName());
		attachCurrentSortTypeToView();
		subscribeSortUpdate();
		subscribeSortAnimate();
	}

    /**
     * indexOf compares with equals. Example: children [A, B, C] and B give page 1; a child not in
     * the list sends -1 to the view.
     */
    public void selectChildCategory(ChildCategory category) {
        getViewState().setPagePosition(this.category.getChildCategories().indexOf(category));
    }

	/**
	 * Disposing ends both stream subscriptions, so their handlers stop reaching the view state
	 * once the presenter is destroyed.
	 */
	@Override
	public void onDestroy() {
		Disposables.disposeQuietly(disposables);
	}

	/**
	 * After the base attach, the stored sortEnabled is sent without duration, so a newly attached
	 * view starts in the current sort position instead of moving to it.
	 */
	@Override
	public void attachView(final CategoryView view) {
		super.attachView(view);
		getViewState().updateSortViewPositionWithoutDuration(sortEnabled);
	}

	/**
	 * Only pairs whose second element is a sortable screen type pass; the first element is used as
	 * the enabled flag. Example: (true, CATEGORY) reaches applySortEnabled, while a pair with a
	 * non-sortable type is dropped.
	 */
	private void subscribeSortAnimate() {
		io.reactivex.disposables.Disposable disposable = sortAnimateSubjectInteractor.getSortStateFlow()
				.filter(pair -> isSortableType((ProductsScreenType) pair.getSecond()))
				.subscribe(pair -> applySortEnabled((Boolean) pair.getFirst()));
		io.reactivex.rxkotlin.DisposableKt.addTo(disposable, disposables);
	}

	private void subscribeSortUpdate() {
		io.reactivex.disposables.Disposable disposable = sortUpdateSubjectInteractor.getSortResetStream()
				.subscribe(unused -> attachCurrentSortTypeToView());
		io.reactivex.rxkotlin.DisposableKt.addTo(disposable, disposables);
	}

	/**
	 * Sends with duration only when the state changes. Example: with sortEnabled false, true
	 * triggers one view call and stores true; a second true does nothing.
	 */
	private void applySortEnabled(boolean enabled) {
		if (sortEnabled != enabled) {
			getViewState().updateSortViewPositionWithDuration(enabled);
			sortEnabled = enabled;
		}
	}

	/**
	 * The title is read fresh on each call, so each sort reset pushes the current value.
	 */
	private void attachCurrentSortTypeToView() {
		getViewState().attachCurrentSortType(currentSortTypeTitleInteractor.getCurrentSortTitle());
	}

	/**
	 * PRODUCT_SET, SALE and CATEGORY are the only screen types whose sort-state events this
	 * presenter acts on.
	 */
	private boolean isSortableType(ProductsScreenType screenType) {
		return screenType == ProductsScreenType.PRODUCT_SET || screenType == ProductsScreenType.SALE || screenType == ProductsScreenType.CATEGORY;
	}
}
