package ru.cynetro.igooods.auth.confirm;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the only presenter binding for AuthCodeFragment. A second presenter field would need
 * its own binding added to this list.
 */
public class ConfirmPresenterBinder extends h_2<AuthCodeFragment> {

  public ConfirmPresenterBinder() {
    super();
  }

  @Override
  public List<a_2<AuthCodeFragment>> a() {
    List<a_2<AuthCodeFragment>> result = new ArrayList<>();
    result.add(new PresenterBinding());
    return result;
  }

  public class PresenterBinding extends a_2<AuthCodeFragment> {
    public PresenterBinding() {
      // The cast in a(...) below holds only because this binding declares ConfirmPresenter.class.
      super("presenter", b_2.LOCAL, null, ConfirmPresenter.class);
    }

    @Override
    public d_2<?> e(AuthCodeFragment object) {
      return object.inject();
    }

    @Override
    public void a(AuthCodeFragment target, d_2 presenter) {
      ConfirmPresenterHelper.setPresenter(target, (ConfirmPresenter) presenter);
    }
  }
}
