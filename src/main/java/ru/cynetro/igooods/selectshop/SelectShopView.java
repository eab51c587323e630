/*
 * Lists the calls the presenter makes on the shop-selection screen; SelectShopViewCommands records
 * each one as a command before forwarding it.
 */
package ru.cynetro.igooods.selectshop;

import com.arellomobile.mvp.MvpView;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState;

public interface SelectShopView extends MvpView
{
    void showError(String error);

    void render(SelectShopState state);

    void hideDialog();

    void showDialog();

    void showMissProducts(List<Product> shops);

    void onRetry();
}
