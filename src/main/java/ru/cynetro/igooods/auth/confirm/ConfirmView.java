package ru.cynetro.igooods.auth.confirm;

import c.c.a.g_2;

import ru.cynetro.igooods.auth.code.CodeItem;

/**
 * ConfirmViewState implements this interface, so every method added here needs an override and
 * command there.
 */
public interface ConfirmView extends g_2 {
  void animateSaveView();

  void hideKeyboard();

  void hideProgressDialog();

  void redraw(CodeItem state);

  void showKeyboard();

  void showNotificationError(String message);

  void showProgressDialog();
}
