/*
 * Tells Moxy that AuthCodeFragment holds one presenter, stored in its field named presenter, with
 * PresenterType.LOCAL and no tag. The presenter comes from the fragment's inject() method, and
 * bind(...) hands it to ConfirmPresenterHelper, which writes it into that field.
 */
package ru.cynetro.igooods.auth.confirm;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPresenterBinder extends PresenterBinder<AuthCodeFragment> {

  public ConfirmPresenterBinder() {
    super();
  }

  @Override
  public List<PresenterField<AuthCodeFragment>> getPresenterFields() {
    List<PresenterField<AuthCodeFragment>> result = new ArrayList<>();
    result.add(new PresenterBinding());
    return result;
  }

  public class PresenterBinding extends PresenterField<AuthCodeFragment> {
    public PresenterBinding() {
      // The cast in bind(...) below holds only because this binding declares
      // ConfirmPresenter.class.
      super("presenter", PresenterType.LOCAL, null, ConfirmPresenter.class);
    }

    @Override
    public MvpPresenter<?> providePresenter(AuthCodeFragment object) {
      // The fragment builds the presenter; this binder creates none itself.
      return object.inject();
    }

    @Override
    public void bind(AuthCodeFragment target, MvpPresenter presenter) {
      ConfirmPresenterHelper.setPresenter(target, (ConfirmPresenter) presenter);
    }
  }
}
