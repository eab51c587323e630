/*
 * Supplies the view state: getViewState returns a new FavoriteViewImpl on every call.
 */
package ru.cynetro.igooods.ui.favorite;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FavoriteFragmentModule extends ViewStateProvider {
  
  @Override public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
    return new FavoriteViewImpl();
  }
}
