/*
 * Assigns a given presenter directly into the activity's public presenter field, without going
 * through createPresenter.
 */
package ru.cynetro.igooods.ui.techwork;

public final class TechWorkPresenterInjector {
   public static void injectPresenter(TechWorkActivity instance, TechWorkPresenter presenter) {
      instance.presenter = presenter;
   }
}
