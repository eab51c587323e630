/*
 * Gives the MVP library a new TechWorkViewState on each call, which buffers renders for
 * TechWorkActivity.
 */
package ru.cynetro.igooods.ui.techwork;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TechWorkViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
      return new TechWorkViewState();
   }
}
