/*
 * Moxy asks this provider for the view state; each getViewState() call returns a new
 * ConfirmViewState with its own command queue.
 */
package ru.cynetro.igooods.auth.confirm;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ConfirmViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ConfirmViewState();
  }
}
