package ru.cynetro.igooods.ui.auth.container;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding for AuthContainerActivity's presenter field.
 */
public class AuthContainerPresenterBinder extends h_2<AuthContainerActivity> {
  @Override
  public List<a_2<AuthContainerActivity>> a() {
      List<a_2<AuthContainerActivity>> result = new ArrayList<>();
	    result.add(new AuthContainerPresenterBinding());
	    return result;
  }

  public class AuthContainerPresenterBinding extends a_2<AuthContainerActivity> {

    public AuthContainerPresenterBinding() {
      // "presenter" is the name of the field that a() below assigns.
      super("presenter", b_2.LOCAL, null, AuthContainerPresenter.class);
    }

    @Override
    public void a(AuthContainerActivity target, d_2 presenter) {
      // A presenter of any other class fails here with ClassCastException.
      target.presenter = (AuthContainerPresenter) presenter;
    }

    @Override
    public d_2<?> e(AuthContainerActivity target) {
      // Creation goes through the activity, so its component injection runs first.
      return target.createPresenter();
    }
  }
}
