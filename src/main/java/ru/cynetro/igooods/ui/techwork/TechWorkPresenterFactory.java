/*
 * Tells the MVP library how to attach a presenter to TechWorkActivity: one LOCAL field named
 * "presenter", with no tag, of type TechWorkPresenter. The library asks providePresenter for an
 * instance, which delegates to the activity's createPresenter. It later passes that instance to
 * bind, which stores it in the activity's public field.
 */
package ru.cynetro.igooods.ui.techwork;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class TechWorkPresenterFactory extends com.arellomobile.mvp.PresenterBinder<TechWorkActivity> {
   @Override
   public List<com.arellomobile.mvp.presenter.PresenterField<TechWorkActivity>> getPresenterFields() {
      List<com.arellomobile.mvp.presenter.PresenterField<TechWorkActivity>> bindings = new ArrayList<>();
      bindings.add(new PresenterBinding());
      return bindings;
   }

   public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<TechWorkActivity> {
      public PresenterBinding() {
         super("presenter", PresenterType.LOCAL, null, TechWorkPresenter.class);
      }

      @Override
      public void bind(TechWorkActivity activity, MvpPresenter presenter) {
         activity.presenter = (TechWorkPresenter)presenter;
      }

      @Override
      public MvpPresenter<?> providePresenter(TechWorkActivity activity) {
         return activity.createPresenter();
      }
   }
}
