/*
 * Assigns the bound presenter to the fragment's presenter field; ConfirmPresenterBinder.bind calls
 * it.
 */
package ru.cynetro.igooods.auth.confirm;

public final class ConfirmPresenterHelper {
  public static void setPresenter(AuthCodeFragment target, ConfirmPresenter presenter) {
    target.presenter = presenter;
  }
}
