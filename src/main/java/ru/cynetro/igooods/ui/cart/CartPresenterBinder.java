package ru.cynetro.igooods.ui.cart;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single binding for CartFragment's presenter field.
 */
public class CartPresenterBinder extends h_2<CartFragment> {
  @Override
  public List<c.c.a.l.a_2<CartFragment>> a() {
      List<c.c.a.l.a_2<CartFragment>> result = new ArrayList<>();
	    result.add(new CartPresenterBinding());
	    return result;
  }

  public class CartPresenterBinding extends c.c.a.l.a_2<CartFragment> {

    public CartPresenterBinding() {
      super("presenter", b_2.LOCAL, null, CartPresenter.class);
    }

    @Override
    public void a(CartFragment target, d_2 presenter) {
      // Any presenter other than CartPresenter throws ClassCastException here.
      target.presenter = (CartPresenter) presenter;
    }

    @Override
    public d_2<?> e(CartFragment target) {
      // The fragment's own createPresenter builds the instance.
      return target.createPresenter();
    }
  }
}
