/*
 * Loads an order's products on the io scheduler and delivers them on the main thread. The view
 * switches to loading, then to content with the list, or to the error state. Detaching disposes
 * the load, and Continue just asks the view to open the claim screen.
 */
package ru.cynetro.igooods.ui.claimorder;

import io.reactivex.disposables.Disposable;

import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.product.DetailedProducts;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;

public class SelectClaimProductsPresenter extends BasePresenter<SelectClaimProductsView> {

    private Disposable disposable;

    private ProductRepository orderRepository;

    public SelectClaimProductsPresenter(ProductRepository orderRepository) {
        this.orderRepository = orderRepository;
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposable);
    }

    public void loadProducts(long orderId) {
        // Shown before subscribing. A retry calls this again and overwrites the disposable.
        getView().showLoading();

        disposable = orderRepository.getOrderProducts(orderId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onProductsLoaded, this::onProductsError);
    }

    private void onProductsLoaded(DetailedProducts products) {
        getView().showContent();
        // Content is shown first, and then the list is handed to the adapter.
        getView().showProducts(products.getProducts());
    }

    private void onProductsError(Throwable throwable) {
        getView().showError();
    }

    public void onContinueClick() {
        // Confirms a view is attached before the claim screen is opened.
        checkViewAttached();
        getView().openClaimOrder();
    }
}
