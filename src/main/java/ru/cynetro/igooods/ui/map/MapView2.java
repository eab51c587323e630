/*
 * Lists what the map screen can be told to do: shops and their count, the address text, camera
 * moves, content, loading and error views, and the progress and permission dialogs. MapRouter
 * implements it to record and forward these calls.
 */
package ru.cynetro.igooods.ui.map;

import java.util.List;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.model.delivery.Shop;

public interface MapView2
extends MvpView {

    void showShops(List<Shop> shops);

    void showLoadingView();

    void showContentView();

    void showNotFullAddressErrorView();

    void clearShops();

    void hideProgressDialog();

    void showProgressDialog();

    void showShopsCount(int shopsCount);

    void showPermissionsDialog();

    void showOutOfDeliveryErrorView();

    void showAddress(String address);

    void showErrorView();

    void moveCamera(Coordinate position);

}
