/*
 * Records every CartView call as a command object and forwards it to the views currently attached,
 * so the Moxy view state can replay commands to views that attach later. Each public method
 * follows the same steps: build a command holding the arguments, pass it to
 * mViewCommands.beforeApply, call every attached view, then call afterApply. The strategy class
 * given to each command decides what stays queued. OneExecutionStateStrategy commands are
 * delivered once. The two AddToEndSingleStrategy commands, redraw and setSwipeToRefresh, keep only
 * their latest value for replay.
 */
package ru.cynetro.igooods.ui.cart;

import com.arellomobile.mvp.viewstate.ViewCommand;

import ru.cynetro.igooods.ui.cart.state.CartState;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Extends Moxy's MvpViewState, whose mViews holds the attached CartView instances and whose
 * mViewCommands queue feeds views that attach later.
 */
public class CartViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<CartView> implements CartView {
  @Override
  public void showRemovePointsDialog(
			String message) {
		// The command captures the argument so it can be reapplied later to a view that attaches
		// after this call.
		RemovePointsDialogCommand command = new RemovePointsDialogCommand(message);
    // Handed to mViewCommands.beforeApply before any view is called, even when no view is attached.
    mViewCommands.beforeApply(command);

    // With mViews null or empty the views are skipped and mViewCommands.afterApply is never called
    // for this command.
    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showRemovePointsDialog(message);
      }

      // Reached only after every view in mViews has received the call.
      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Holds the message for replay; apply repeats the exact call the dispatcher made directly.
	 * OneExecutionStateStrategy removes it once a view has received it.
	 */
	public class RemovePointsDialogCommand extends ViewCommand<CartView> {

		public final String message;

		RemovePointsDialogCommand(
				String message) {
			super("showRemovePointsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showRemovePointsDialog(message);
    }
	} @Override
  public void showProgressDialog() {
    // There are no arguments to store; the command only marks that the call happened.
    ShowProgressDialogCommand command = new ShowProgressDialogCommand();
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showProgressDialog();
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Argument-free command; after one delivery it leaves the queue, so a view attached later gets
	 * no progress dialog from it.
	 */
	public class ShowProgressDialogCommand extends ViewCommand<CartView> {

		ShowProgressDialogCommand() {
			super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showProgressDialog();
    }
	} @Override
  public void setSwipeToRefresh(boolean isEnable) {
    // Each new value replaces any earlier swipe-to-refresh command in the queue; for example,
    // calls with false and then true leave only the true command, which a newly attached view
    // receives.
    SetSwipeToRefreshCommand command = new SetSwipeToRefreshCommand(isEnable);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.setSwipeToRefresh(isEnable);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Stores the flag so a view that attaches later gets the latest swipe-to-refresh setting.
	 */
	public class SetSwipeToRefreshCommand
			extends ViewCommand<CartView> {

		public final boolean isEnable;

		SetSwipeToRefreshCommand(boolean isEnable) {
			// Tagged with AddToEndSingleStrategy, as RedrawCommand is; the other commands here use
			// OneExecutionStateStrategy.
			super("setSwipeToRefresh", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.isEnable = isEnable;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.setSwipeToRefresh(isEnable);
    }
	} @Override
  public void showEmptyTimeSlotsDialog(
			String title,
			String description) {
		// Both strings are captured together so a replay shows the same title and description.
		ShowEmptyTimeSlotsDialogCommand command = new ShowEmptyTimeSlotsDialogCommand(title, description);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showEmptyTimeSlotsDialog(title, description);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Replays the empty-time-slots dialog with its stored title and description, in that order.
	 */
	public class ShowEmptyTimeSlotsDialogCommand extends ViewCommand<CartView> {

		public final String title;

		public final String description;

		ShowEmptyTimeSlotsDialogCommand(
				String title,
				String description) {
			super("showEmptyTimeSlotsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.title = title;
			this.description = description;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showEmptyTimeSlotsDialog(title, description);
    }
	} @Override
  public void showPromoCodeDialog() {
    // With no view attached, this command waits in the queue until a view attaches, then is
    // delivered once.
    ShowPromoCodeDialogCommand command = new ShowPromoCodeDialogCommand();
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showPromoCodeDialog();
      }

      mViewCommands.afterApply(command);
    }
  }
	public class ShowPromoCodeDialogCommand extends ViewCommand<CartView> {

		ShowPromoCodeDialogCommand() {
			super("showPromoCodeDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showPromoCodeDialog();
    }
	} @Override
  public void showAddProductToOrderNotificationSuccess(String message) {
    // The message reaches every attached view; if none is attached it is kept and shown on the
    // next view to attach.
    ShowAddProductToOrderNotificationSuccessCommand command = new ShowAddProductToOrderNotificationSuccessCommand(message);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showAddProductToOrderNotificationSuccess(message);
      }

      mViewCommands.afterApply(command);
    }
  }
	public class ShowAddProductToOrderNotificationSuccessCommand
			extends ViewCommand<CartView> {

		public final String message;

		ShowAddProductToOrderNotificationSuccessCommand(String message) {
			super("showAddProductToOrderNotificationSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showAddProductToOrderNotificationSuccess(message);
    }
	} @Override
  public void attachAppBarState(AppBarStateListener.State state) {
    // The app bar state is sent as a one-off command, so a view attached after delivery does not
    // receive it.
    AttachAppBarStateCommand command = new AttachAppBarStateCommand(state);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.attachAppBarState(state);
      }

      mViewCommands.afterApply(command);
    }
  }
	public class AttachAppBarStateCommand extends ViewCommand<CartView> {

		public final AppBarStateListener.State state;

		AttachAppBarStateCommand(AppBarStateListener.State state) {
			super("attachAppBarState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.attachAppBarState(state);
    }
	} @Override
  public void showRemovePromoCodeDialog(
			String promo) {
		// Captures the promo string shown in the removal dialog.
		ShowRemovePromoCodeDialogCommand command = new ShowRemovePromoCodeDialogCommand(promo);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showRemovePromoCodeDialog(promo);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Keeps the promo so the removal dialog can be replayed for the same code.
	 */
	public class ShowRemovePromoCodeDialogCommand extends ViewCommand<CartView> {

		public final String promo;

		ShowRemovePromoCodeDialogCommand(
				String promo) {
			super("showRemovePromoCodeDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.promo = promo;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showRemovePromoCodeDialog(promo);
    }
	} @Override
  public void scrollToTop() {
    // Scrolling is a one-time action; once delivered, it is not replayed to views that attach
    // later.
    ScrollToTopCommand command = new ScrollToTopCommand();
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.scrollToTop();
      }

      mViewCommands.afterApply(command);
    }
  }
	public class ScrollToTopCommand extends ViewCommand<CartView> {

		ScrollToTopCommand() {
			super("scrollToTop", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.scrollToTop();
    }
	} @Override
  public void animateUnavailableProductsView(
			boolean visible,
			boolean animate) {
		// The argument order is visible then animate, matching CartView; swapping them would show
		// or hide the view with the wrong animation flag.
		AnimateUnavailableProductsViewCommand command = new AnimateUnavailableProductsViewCommand(visible, animate);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.animateUnavailableProductsView(visible, animate);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Stores both flags; apply passes them back in the same order.
	 */
	public class AnimateUnavailableProductsViewCommand
			extends ViewCommand<CartView> {

		public final boolean visible;

		public final boolean animate;

		AnimateUnavailableProductsViewCommand(
				boolean visible,
				boolean animate) {
			super("animateUnavailableProductsView", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.visible = visible;
			this.animate = animate;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.animateUnavailableProductsView(visible, animate);
    }
	} @Override
  public void showNotificationError(
			String message) {
		// The error text is delivered once, to the views attached at that moment or, if there are
		// none, to the next view that attaches.
		ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(message);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showNotificationError(message);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * The message is kept for replay and removed from the queue once a view has shown it.
	 */
	public class ShowNotificationErrorCommand extends ViewCommand<CartView> {

		public final String message;

		ShowNotificationErrorCommand(String message) {
			super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showNotificationError(message);
    }
	} @Override
  public void redraw(CartState cart) {
    // The newest cart state replaces any queued redraw; for example, redraw(a) then redraw(b) with
    // no view attached leaves only b, so an attaching view draws once, with b.
    RedrawCommand command = new RedrawCommand(cart);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.redraw(cart);
      }

      mViewCommands.afterApply(command);
    }
  }
	public class RedrawCommand extends ViewCommand<CartView> {

		/**
		 * The CartState reference is kept as given; apply redraws from this same object.
		 */
		public final CartState cart;

		RedrawCommand(CartState cart) {
			// Tagged with AddToEndSingleStrategy, unlike most commands here, which use
			// OneExecutionStateStrategy.
			super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.cart = cart;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.redraw(cart);
    }
	} @Override
  public void showSpendPointsDialog(
			int pointsPerRuble,
			String maxSpendPoints,
			int maxPointsValue) {
		// All three values go into one command so the dialog is replayed with consistent limits.
		ShowSpendPointsDialogCommand command = new ShowSpendPointsDialogCommand(pointsPerRuble, maxSpendPoints, maxPointsValue);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showSpendPointsDialog(pointsPerRuble, maxSpendPoints, maxPointsValue);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * The field order follows CartView: points per ruble, the limit string, then the maximum
	 * value.
	 */
	public class ShowSpendPointsDialogCommand
			extends ViewCommand<CartView> {

		public final int pointsPerRuble;

		public final String maxSpendPoints;

		public final int maxPointsValue;

		ShowSpendPointsDialogCommand(
				int pointsPerRuble,
				String maxSpendPoints,
				int maxPointsValue) {
			super("showSpendPointsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.pointsPerRuble = pointsPerRuble;
			this.maxSpendPoints = maxSpendPoints;
			this.maxPointsValue = maxPointsValue;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showSpendPointsDialog(pointsPerRuble, maxSpendPoints, maxPointsValue);
    }
	} @Override
  public void hideProgressDialog() {
    // Hide is its own one-off command and does not remove a show command already in the queue; for
    // example, show then hide with no view attached queues both, and an attaching view gets show
    // followed by hide.
    HideProgressDialogCommand command = new HideProgressDialogCommand();
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.hideProgressDialog();
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Holds no state; apply just asks the view to hide its progress dialog.
	 */
	public class HideProgressDialogCommand extends ViewCommand<CartView> {

		HideProgressDialogCommand() {
			super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.hideProgressDialog();
    }
	} @Override
  public void showRepeatOrderNotification(String message) {
    // Same shape as the other message commands: one String, tagged with OneExecutionStateStrategy.
    ShowRepeatOrderNotificationCommand command = new ShowRepeatOrderNotificationCommand(message);
    mViewCommands.beforeApply(command);

    if ((mViews != null) && (! mViews.isEmpty())) {
      for (CartView viewObject : mViews) {
        viewObject.showRepeatOrderNotification(message);
      }

      mViewCommands.afterApply(command);
    }
  }
	/**
	 * Carries the repeat-order message; apply shows it as a notification on the view it is
	 * replayed to.
	 */
	public class ShowRepeatOrderNotificationCommand
			extends ViewCommand<CartView> {

		public final String message;

		ShowRepeatOrderNotificationCommand(String message) {
			super("showRepeatOrderNotification", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CartView viewObject) {
      viewObject.showRepeatOrderNotification(message);
    }
	}
}
