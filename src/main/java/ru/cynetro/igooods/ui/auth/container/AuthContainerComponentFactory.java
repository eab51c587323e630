package ru.cynetro.igooods.ui.auth.container;

import ru.cynetro.igooods.ui.auth.welcome.WelcomeComponent;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Returns a new WelcomeComponent (the plain MvpView view state) on every call; nothing is cached.
 */
public class AuthContainerComponentFactory extends ViewStateProvider {
  @Override
  public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
    return new WelcomeComponent();
  }
}
