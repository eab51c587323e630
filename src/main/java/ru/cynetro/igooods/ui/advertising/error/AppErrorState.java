/*
 * Sized error state exposing a message resource id and an ErrorState.
 */
package ru.cynetro.igooods.ui.advertising.error;

import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.measure.Sized;

public interface AppErrorState extends Sized {

  int getMessageResId();

  ErrorState getError();
}
