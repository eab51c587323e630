/*
 * Supplies a fresh WelcomeComponent as the view state on each request; the raw cast only widens
 * its generic type.
 */
package ru.cynetro.igooods.ui.auth.welcome;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WelcomeComponentFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return (MvpViewState<? extends MvpView>) (MvpViewState) new WelcomeComponent();
  }
}
