package ru.cynetro.igooods.ui.checkout.onlinepayment;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter binding for OnlinePaymentActivity. The list holds a single binding.
 */
public class OnlinePaymentProvider extends h_2<OnlinePaymentActivity> {
  @Override
  public List<a_2<OnlinePaymentActivity>> a() {
    ArrayList<a_2<OnlinePaymentActivity>> arrayList = new ArrayList<>();
    arrayList.add(new PresenterBinding());
    return arrayList;
  }

  public class PresenterBinding extends a_2<OnlinePaymentActivity> {
    public PresenterBinding() {
      super("presenter", b_2.LOCAL, null, OnlinePaymentPresenter.class);
    }

    /**
     * Writes the activity's public presenter field, so that field cannot be private.
     */
    @Override
    public void a(OnlinePaymentActivity activity, d_2 presenter) {
      activity.presenter = (OnlinePaymentPresenter) presenter;
    }

    /**
     * Creation goes through createPresenter, which injects the field and returns it.
     */
    @Override
    public d_2<?> e(OnlinePaymentActivity activity) {
      return activity.createPresenter();
    }
  }
}
