package ru.cynetro.igooods.product.detail;

public class ProductListViewProvider extends com.arellomobile.mvp.ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
        // Each call returns a new broadcast, so no instance is reused between calls.
        return new ProductListViewBroadcast();
    }
}
