package ru.cynetro.igooods.ui.auth.welcome;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding for WelcomeActivity's presenter field.
 */
public class WelcomePresenterBinder extends h_2<WelcomeActivity> {
  @Override
  public List<a_2<WelcomeActivity>> a() {
      List<a_2<WelcomeActivity>> result = new ArrayList<>();
	    result.add(new WelcomePresenterBinding());
	    return result;
  }

  public class WelcomePresenterBinding extends a_2<WelcomeActivity> {

    public WelcomePresenterBinding() {
      super("presenter", b_2.LOCAL, null, WelcomePresenter.class);
    }

    @Override
    public void a(WelcomeActivity target, d_2 presenter) {
      // ClassCastException if the supplied presenter is not a WelcomePresenter.
      target.presenter = (WelcomePresenter) presenter;
    }

    @Override
    public d_2<?> e(WelcomeActivity target) {
      // Creation is delegated to WelcomeActivity.initPresenter.
      return target.initPresenter();
    }
  }
}
