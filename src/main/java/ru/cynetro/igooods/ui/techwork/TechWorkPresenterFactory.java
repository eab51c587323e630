package ru.cynetro.igooods.ui.techwork;

import c.c.a.d_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a single binding, named "presenter", of type TechWorkPresenter for this activity.
 */
public class TechWorkPresenterFactory extends c.c.a.h_2<TechWorkActivity> {
   @Override
   public List<c.c.a.l.a_2<TechWorkActivity>> a() {
      List<c.c.a.l.a_2<TechWorkActivity>> bindings = new ArrayList<>();
      bindings.add(new PresenterBinding());
      return bindings;
   }

   public class PresenterBinding extends c.c.a.l.a_2<TechWorkActivity> {
      public PresenterBinding() {
         super("presenter", b_2.LOCAL, null, TechWorkPresenter.class);
      }

      @Override
      public void a(TechWorkActivity activity, d_2 presenter) {
         // Writes the public field directly, so that field must stay non-private.
         activity.presenter = (TechWorkPresenter)presenter;
      }

      @Override
      public d_2<?> e(TechWorkActivity activity) {
         // createPresenter also runs the component injection.
         return activity.createPresenter();
      }
   }
}
