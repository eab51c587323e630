/*
 * Calls ConfirmPresenter makes on the screen: keyboard, progress dialog, error notification,
 * code-state redraw and bottom-container animation.
 */
package ru.cynetro.igooods.auth.confirm;

import com.arellomobile.mvp.MvpView;

import ru.cynetro.igooods.auth.code.CodeItem;

public interface ConfirmView extends MvpView {
  void animateSaveView();

  void hideKeyboard();

  void hideProgressDialog();

  void redraw(CodeItem state);

  void showKeyboard();

  void showNotificationError(String message);

  void showProgressDialog();
}
