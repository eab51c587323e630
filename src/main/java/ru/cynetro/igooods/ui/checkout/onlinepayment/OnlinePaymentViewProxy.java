/*
 * Stands between OnlinePaymentPresenter and the attached views: each OnlinePaymentView call is
 * wrapped in a command object, recorded in mViewCommands and forwarded to every view currently in
 * mViews. The strategy class passed to each command's constructor tells the library's command
 * queue how to keep or drop that command for views that attach later.
 */
package ru.cynetro.igooods.ui.checkout.onlinepayment;

import java.util.Set;

public class OnlinePaymentViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<OnlinePaymentView> implements OnlinePaymentView {
  @Override
  public void hideProgressDialog() {
    HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
    // The command goes to mViewCommands.beforeApply before delivery. mViewCommands.afterApply is
    // called only when at least one view was attached and received the call.
    mViewCommands.beforeApply(hideProgressDialogCommand);
    Set<OnlinePaymentView> views = mViews;
    if (views != null && !views.isEmpty()) {
      for (OnlinePaymentView view : mViews) {
        view.hideProgressDialog();
      }
      mViewCommands.afterApply(hideProgressDialogCommand);
    }
  }

  @Override
  public void showProgressDialog() {
    ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand();
    mViewCommands.beforeApply(showProgressDialogCommand);
    Set<OnlinePaymentView> views = mViews;
    if (views != null && !views.isEmpty()) {
      for (OnlinePaymentView view : mViews) {
        view.showProgressDialog();
      }
      // A new command object is made per call, so repeated calls queue as separate entries unless
      // their strategy merges them.
      mViewCommands.afterApply(showProgressDialogCommand);
    }
  }

  @Override
  public void finishIt() {
    FinishCommand finishCommand = new FinishCommand();
    mViewCommands.beforeApply(finishCommand);
    Set<OnlinePaymentView> views = mViews;
    if (views != null && !views.isEmpty()) {
      for (OnlinePaymentView view : mViews) {
        view.finishIt();
      }
      mViewCommands.afterApply(finishCommand);
    }
  }

  @Override
  public void showRetryGetPaymentStatusDialog(String title, String message) {
    // Title and message are stored in the command so the same dialog text can be applied to a view
    // that receives it later.
    ShowRetryDialogCommand showRetryDialogCommand = new ShowRetryDialogCommand(title, message);
    mViewCommands.beforeApply(showRetryDialogCommand);
    Set<OnlinePaymentView> views = mViews;
    if (views != null && !views.isEmpty()) {
      for (OnlinePaymentView view : mViews) {
        view.showRetryGetPaymentStatusDialog(title, message);
      }
      mViewCommands.afterApply(showRetryDialogCommand);
    }
  }

  /**
   * The three dialog commands pass OneExecutionStateStrategy as their second constructor argument,
   * while FinishCommand passes AddToEndSingleStrategy.
   */
  public class HideProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OnlinePaymentView> {
    HideProgressDialogCommand() {
      // One-execution commands are delivered once and then dropped, so a recreated activity does
      // not reopen or rehide dialogs.
      super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OnlinePaymentView view) {
      view.hideProgressDialog();
    }
  }

  public class ShowProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OnlinePaymentView> {
    ShowProgressDialogCommand() {
      super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(OnlinePaymentView view) {
      view.showProgressDialog();
    }
  }

  public class ShowRetryDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OnlinePaymentView> {
    public final String message;
    public final String title;

    ShowRetryDialogCommand(String title, String message) {
      super("showRetryGetPaymentStatusDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(OnlinePaymentView view) {
      view.showRetryGetPaymentStatusDialog(this.title, this.message);
    }
  }

  public class FinishCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OnlinePaymentView> {
    FinishCommand() {
      // Add-to-end-single keeps only the latest finishIt in the queue, so a view that attaches
      // after the presenter decided to finish still receives it.
      super("finishIt", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(OnlinePaymentView view) {
      view.finishIt();
    }
  }
}
