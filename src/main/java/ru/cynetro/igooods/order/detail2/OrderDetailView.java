/*
 * Commands a presenter issues to the order detail screen; the fragment carries them out, and
 * OrderDetailViewBroadcaster records and relays each one to attached views.
 */
package ru.cynetro.igooods.order.detail2;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.product.Product;

public interface OrderDetailView extends MvpView {
    void render(@NotNull OrderDetailState orderDetailState);

    void showError(@NotNull String error);

    void hideProgressDialog();

    void showProgressDialog();

    void showSuccessMessage(@NotNull String message);

    void setRefreshing2(boolean refreshing);

    void showMissedProducts(List<Product> products);

    void onSearchClicked();
}
