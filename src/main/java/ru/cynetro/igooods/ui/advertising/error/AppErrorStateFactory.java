/*
 * Builds AppErrorState values in two forms: a typed state whose ErrorState is looked up in the
 * injected ErrorStateFactory, and an empty state holding no ErrorState. TypedErrorState is an
 * inner class, so it can only be created through a factory instance, and it reads that factory's
 * lookup table while it is being constructed. EmptyErrorState is static and needs no factory.
 */
package ru.cynetro.igooods.ui.advertising.error;

import ru.cynetro.igooods.error.AppErrorType;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.error.ErrorStateFactory;

public final class AppErrorStateFactory {

  private final ErrorStateFactory appErrorViewStates;

  public AppErrorStateFactory(ErrorStateFactory appErrorViewStates) {
    this.appErrorViewStates = appErrorViewStates;
  }

  public final AppErrorState createErrorState(AppErrorType appErrorType) {
    return new TypedErrorState(appErrorType);
  }

  public final AppErrorState createEmptyErrorState() {
    return new EmptyErrorState();
  }

  public final class TypedErrorState implements AppErrorState {

    private int size;

    private final int messageResId;

    private final ErrorState error;

    public TypedErrorState(AppErrorType appErrorType) {
      // Fixed at 8 for every typed state, while size keeps its default of 0.
      messageResId = 8;
      error = appErrorViewStates.stateFor(appErrorType);
    }

    @Override
    public int size() {
      return size;
    }

    @Override
    public int getMessageResId() {
      return messageResId;
    }

    @Override
    public ErrorState getError() {
      return error;
    }
  }

  public static final class EmptyErrorState implements AppErrorState {

    private int messageResId;

    private ErrorState error;

    private final int size;

    public EmptyErrorState() {
      // Only size is set here; messageResId stays 0 and getError returns null.
      size = 8;
    }

    @Override
    public int size() {
      return size;
    }

    @Override
    public int getMessageResId() {
      return messageResId;
    }

    @Override
    public ErrorState getError() {
      return error;
    }
  }
}
