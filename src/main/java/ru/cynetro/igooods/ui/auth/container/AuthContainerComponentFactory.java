package ru.cynetro.igooods.ui.auth.container;

import com.arellomobile.mvp.MvpView$$State;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new MvpView$$State on every call; nothing is cached.
 */
public class AuthContainerComponentFactory extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new MvpView$$State();
  }
}
