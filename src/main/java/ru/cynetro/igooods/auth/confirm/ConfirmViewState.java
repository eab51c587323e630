/*
 * Stands between ConfirmPresenter and the real screen. Each ConfirmView call becomes a ViewCommand
 * that is recorded in mViewCommands and also applied directly to every attached view. The strategy
 * class given to each command decides whether it stays queued for views that attach later. Each
 * nested command stores its arguments and repeats the same call in apply(...), so a queued command
 * reaches a view exactly as a live call would.
 */
package ru.cynetro.igooods.auth.confirm;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import java.util.Iterator;
import java.util.Set;

import ru.cynetro.igooods.auth.code.CodeItem;

/**
 * Every view method follows the same order. The command goes to mViewCommands.beforeApply first,
 * then to each attached view, and to mViewCommands.afterApply only after all views are called.
 */
public class ConfirmViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ConfirmView> implements ConfirmView {

  /**
   * The message is stored in the command, so apply(...) passes exactly the text given to
   * showNotificationError.
   */
  public class ShowNotificationErrorCommand extends ViewCommand<ConfirmView> {
    public final String message;

    ShowNotificationErrorCommand(String message) {
      // Under OneExecutionStateStrategy the notification is applied once and then dropped from the
      // queue, so a view attaching afterwards does not show the same error again.
      super("showNotificationError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.showNotificationError(message);
    }
  }

  public class HideProgressDialogCommand extends ViewCommand<ConfirmView> {
    HideProgressDialogCommand() {
      // Uses the same one-shot strategy as the error notification; the tag string matches the view
      // method name.
      super("hideProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.hideProgressDialog();
    }
  }

  public class ShowProgressDialogCommand extends ViewCommand<ConfirmView> {
    ShowProgressDialogCommand() {
      // One-shot, like the other progress command, so show and hide are not replayed to a later
      // view.
      super("showProgressDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.showProgressDialog();
    }
  }

  public class HideKeyboardCommand extends ViewCommand<ConfirmView> {
    HideKeyboardCommand() {
      // Keyboard commands are one-shot too; only the delivery that happens at call time counts.
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.hideKeyboard();
    }
  }

  public class ShowKeyboardCommand extends ViewCommand<ConfirmView> {
    ShowKeyboardCommand() {
      // The presenter issues this from attachView(...), so each attach produces a fresh command.
      super("showKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.showKeyboard();
    }
  }

  /**
   * Redraw and animateSaveView are built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, while the other commands use
   * OneExecutionStateStrategy.class. The CodeItem reference is stored without a copy, so later
   * changes to that object show up when apply(...) runs.
   */
  public class RedrawCommand extends ViewCommand<ConfirmView> {
    public final CodeItem state;

    RedrawCommand(CodeItem state) {
      // AddToEndSingleStrategy keeps only the newest redraw in the queue, so a view attaching
      // later gets the latest CodeItem instead of every past tick.
      super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.redraw(state);
    }
  }

  public class AnimateSaveViewCommand extends ViewCommand<ConfirmView> {
    AnimateSaveViewCommand() {
      // Also AddToEndSingle, so only the most recent animation request is kept for a later view.
      super("animateSaveView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ConfirmView mvpView) {
      mvpView.animateSaveView();
    }
  }

  /**
   * Same pattern as the other view methods: mViewCommands.beforeApply, then delivery to attached
   * views, then mViewCommands.afterApply.
   */
  public void animateSaveView() {
    ConfirmViewState.AnimateSaveViewCommand command = new ConfirmViewState.AnimateSaveViewCommand();
    mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    // With a null or empty view set, no view is called and mViewCommands.afterApply is skipped.
    // mViewCommands.beforeApply has still received the command.
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = this.mViews.iterator();
      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.animateSaveView();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * confirmCode calls this before sending the code; the loop reaches every view in mViews, which
   * may hold more than one.
   */
  public void hideKeyboard() {
    ConfirmViewState.HideKeyboardCommand command = new ConfirmViewState.HideKeyboardCommand();
    mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = this.mViews.iterator();
      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.hideKeyboard();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Reached from the presenter's doAfterTerminate(...) and doFinally(...) callbacks; like every
   * method here, it records the command even when mViews is empty.
   */
  public void hideProgressDialog() {
    ConfirmViewState.HideProgressDialogCommand command =
        new ConfirmViewState.HideProgressDialogCommand();
    this.mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = views.iterator();

      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.hideProgressDialog();
      }

      this.mViewCommands.afterApply(command);
    }
  }

  /**
   * Called about once a second while a countdown runs; the same state object goes into the command
   * and to each view.
   */
  public void redraw(CodeItem state) {
    ConfirmViewState.RedrawCommand command = new ConfirmViewState.RedrawCommand(state);
    mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = this.mViews.iterator();
      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.redraw(state);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Invoked from ConfirmPresenter.attachView, so it runs on every attach.
   */
  public void showKeyboard() {
    ConfirmViewState.ShowKeyboardCommand command = new ConfirmViewState.ShowKeyboardCommand();
    mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = this.mViews.iterator();
      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.showKeyboard();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * The same message string goes into the command and to each attached view, so live and queued
   * delivery show identical text.
   */
  public void showNotificationError(String message) {
    ConfirmViewState.ShowNotificationErrorCommand command =
        new ConfirmViewState.ShowNotificationErrorCommand(message);
    this.mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = this.mViews.iterator();
      while (iterator.hasNext()) {
        ((ConfirmView) iterator.next()).showNotificationError(message);
      }
      this.mViewCommands.afterApply(command);
    }
  }

  /**
   * Shared by confirmCode and requestCode through doOnSubscribe(...); overlapping requests each
   * issue their own show command.
   */
  public void showProgressDialog() {
    ConfirmViewState.ShowProgressDialogCommand command =
        new ConfirmViewState.ShowProgressDialogCommand();
    this.mViewCommands.beforeApply(command);
    Set<ConfirmView> views = this.mViews;
    if (!(views == null || views.isEmpty())) {
      Iterator iterator = views.iterator();

      while (iterator.hasNext()) {
        ConfirmView e = (ConfirmView) iterator.next();
        e.showProgressDialog();
      }

      this.mViewCommands.afterApply(command);
    }
  }
}
