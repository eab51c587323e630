/*
 * Gives the Moxy framework a new CatalogViewState on every getViewState call, so no command queue
 * is shared between calls.
 */
package ru.cynetro.igooods.catalog.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class CatalogViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new CatalogViewState();
  }
}
