/*
 * Lists the four screen operations a catalog view must offer. CatalogMvpViewState implements this
 * interface and records each method as a replayable command.
 */
package ru.cynetro.igooods.ui.catalog;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.ui.catalog.state.CatalogViewState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public interface CatalogView extends MvpView {

    void redraw(CatalogViewState viewState);

    void showNotificationError(String message);

    void showAddProductToOrderNotificationSuccess(String message);

    void attachAppBarState(AppBarStateListener.State appBarState);
}
