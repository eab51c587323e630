/*
 * Tells the MVP library how to fill the presenter field of OnlinePaymentActivity: a single local
 * binding whose presenter comes from the activity's createPresenter and is written back into its
 * public field.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnlinePaymentProvider extends PresenterBinder<OnlinePaymentActivity> {
  @Override
  public List<PresenterField<OnlinePaymentActivity>> getPresenterFields() {
    ArrayList<PresenterField<OnlinePaymentActivity>> arrayList = new ArrayList<>();
    arrayList.add(new PresenterBinding());
    return arrayList;
  }

  public class PresenterBinding extends PresenterField<OnlinePaymentActivity> {
    public PresenterBinding() {
      // The field name and presenter class here must match the activity's presenter field.
      super("presenter", PresenterType.LOCAL, null, OnlinePaymentPresenter.class);
    }

    @Override
    public void bind(OnlinePaymentActivity activity, MvpPresenter presenter) {
      activity.presenter = (OnlinePaymentPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnlinePaymentActivity activity) {
      return activity.createPresenter();
    }
  }
}
