/*
 * Registers one local presenter slot on AuthContainerActivity. The framework asks providePresenter
 * for a new instance, which delegates to the activity's createPresenter and its injection. It then
 * hands the instance back through bind, which stores it in the activity's presenter field.
 */
package ru.cynetro.igooods.ui.auth.container;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AuthContainerPresenterBinder extends PresenterBinder<AuthContainerActivity> {
  @Override
  public List<PresenterField<AuthContainerActivity>> getPresenterFields() {
      List<PresenterField<AuthContainerActivity>> result = new ArrayList<>();
	    result.add(new AuthContainerPresenterBinding());
	    return result;
  }

  public class AuthContainerPresenterBinding extends PresenterField<AuthContainerActivity> {

    public AuthContainerPresenterBinding() {
      // "presenter" is the name of the field that bind() below assigns.
      super("presenter", PresenterType.LOCAL, null, AuthContainerPresenter.class);
    }

    @Override
    public void bind(AuthContainerActivity target, MvpPresenter presenter) {
      // The cast matches the presenter class passed to the constructor above.
      target.presenter = (AuthContainerPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(AuthContainerActivity target) {
      return target.createPresenter();
    }
  }
}
