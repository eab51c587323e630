/*
 * Declares one local presenter slot on WelcomeActivity, registered under the field name presenter.
 * providePresenter obtains the instance from the activity's initPresenter, and bind stores it,
 * cast to WelcomePresenter, in the activity's presenter field. getPresenterFields builds a new
 * one-element list on every call.
 */
package ru.cynetro.igooods.ui.auth.welcome;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class WelcomePresenterBinder extends PresenterBinder<WelcomeActivity> {
  @Override
  public List<PresenterField<WelcomeActivity>> getPresenterFields() {
      List<PresenterField<WelcomeActivity>> result = new ArrayList<>();
	    result.add(new WelcomePresenterBinding());
	    return result;
  }

  public class WelcomePresenterBinding extends PresenterField<WelcomeActivity> {

    public WelcomePresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, WelcomePresenter.class);
    }

    @Override
    public void bind(WelcomeActivity target, MvpPresenter presenter) {
      target.presenter = (WelcomePresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(WelcomeActivity target) {
      return target.initPresenter();
    }
  }
}
