/*
 * Declares one local presenter slot on CartFragment named presenter. providePresenter gets the
 * instance from the fragment's createPresenter, and bind writes it, cast to CartPresenter, into
 * the fragment's presenter field. A new one-element list is built on every getPresenterFields
 * call.
 */
package ru.cynetro.igooods.ui.cart;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class CartPresenterBinder extends PresenterBinder<CartFragment> {
  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<CartFragment>> getPresenterFields() {
      List<com.arellomobile.mvp.presenter.PresenterField<CartFragment>> result = new ArrayList<>();
	    result.add(new CartPresenterBinding());
	    return result;
  }

  public class CartPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CartFragment> {

    public CartPresenterBinding() {
      super("presenter", PresenterType.LOCAL, null, CartPresenter.class);
    }

    @Override
    public void bind(CartFragment target, MvpPresenter presenter) {
      target.presenter = (CartPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(CartFragment target) {
      return target.createPresenter();
    }
  }
}
