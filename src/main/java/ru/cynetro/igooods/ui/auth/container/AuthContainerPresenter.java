/*
 * Presenter for the auth container that owns no view state. Its one action opens a dialog listing
 * the default support items through the auth navigator.
 */
package ru.cynetro.igooods.ui.auth.container;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.interactor.support.SupportItemsProvider;

public final class AuthContainerPresenter extends MvpPresenter<MvpView> {
  private final SupportItemsProvider supportInteractor;

  private final AuthNavigator authFlowNavigator;

  public AuthContainerPresenter(
      SupportItemsProvider supportInteractor,
      AuthNavigator authFlowNavigator) {

    super();
    this.supportInteractor = supportInteractor;
    this.authFlowNavigator = authFlowNavigator;
  }

  public final void openSupport() {
    // The items are fetched on each call, not cached here.
    authFlowNavigator.showItemsDialog(supportInteractor.getDefaultSupportItems());
  }
}
