/*
 * Stands between a presenter and its ProductsView instances for the Moxy MVP library. Every
 * ProductsView call is wrapped in a command object that holds its arguments, is queued in
 * mViewCommands and is applied to each attached view. A view that attaches later receives the
 * commands still queued, replayed through each command's apply. What stays queued depends on the
 * strategy each command passes to ViewCommand. AddToEndSingleStrategy keeps only the latest
 * command of a kind, so state such as the filter icon is restored. OneExecutionStateStrategy drops
 * a command once applied, so one-off animations and notifications are not repeated.
 */
package ru.cynetro.igooods.productlist;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.filter.icon.FilterIcon;
import ru.cynetro.igooods.filter.state.ErrorViewState;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

import java.util.List;
import java.util.Set;

/**
 * Each view method follows one order. The command goes to mViewCommands.beforeApply first, then to
 * every view in mViews, then to mViewCommands.afterApply.
 */
public class ProductsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ProductsView> implements ProductsView {
	@Override
	public void submitProducts(androidx.paging.PagedList<ProductWrapper> pagedList) {
		// The command is built even with no view attached, because queuing it in beforeApply is
		// what lets the call reach a view later.
		SubmitProductsCommand command = new SubmitProductsCommand(pagedList);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		// With no view in mViews, only mViewCommands.beforeApply runs. The views and
		// mViewCommands.afterApply are skipped.
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.submitProducts(pagedList);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void redrawFilterState(FilterIcon filterState) {
		// Only the newest FilterIcon stays queued; queuing this command drops any earlier one of
		// the same kind.
		RedrawFilterStateCommand command = new RedrawFilterStateCommand(filterState);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.redrawFilterState(filterState);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void setFilterPosition(boolean isCartEmpty) {
		// Also uses AddToEndSingleStrategy, so a reattached view gets only the last isCartEmpty
		// value.
		SetFilterPositionCommand command = new SetFilterPositionCommand(isCartEmpty);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.setFilterPosition(isCartEmpty);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void updateProducts(List<Product> list) {
		// One-off: with no view attached, afterApply is skipped, so the command stays queued. It
		// runs on the next view that attaches and then leaves the queue.
		UpdateProductsCommand command = new UpdateProductsCommand(list);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.updateProducts(list);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void animateFilterToTop() {
		// Two calls made while no view is attached queue two commands, and both run in order once
		// a view attaches.
		AnimateFilterToTopCommand command = new AnimateFilterToTopCommand();
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.animateFilterToTop();
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void animateFilter(boolean visible, boolean animated) {
		// The animated argument is stored in the command's immediate field and passed back in the
		// same position, so the view receives it unchanged as its second parameter.
		AnimateFilterCommand command = new AnimateFilterCommand(visible, animated);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.animateFilter(visible, animated);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showNotificationError(String notificationError) {
		// Shown once: the notice reaches the attached views, or the first view to attach, and is
		// not shown again when a view reattaches.
		NotificationErrorCommand command = new NotificationErrorCommand(notificationError);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.showNotificationError(notificationError);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void showAddProductToOrderNotificationSuccess(String notificationError) {
		// Queued and applied once, in the same way as showNotificationError.
		AddProductNotificationCommand command = new AddProductNotificationCommand(notificationError);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.showAddProductToOrderNotificationSuccess(notificationError);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void redraw(ErrorViewState viewState) {
		// The latest ErrorViewState stays queued, so a recreated view redraws the last error
		// state.
		RedrawCommand command = new RedrawCommand(viewState);
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.redraw(viewState);
			}
			mViewCommands.afterApply(command);
		}
	}

	@Override
	public void animateFilterToBottom() {
		// Moving to the top and moving to the bottom are separate one-off commands, so a view that
		// attaches late may get both, in the order they were called.
		AnimateFilterToBottomCommand command = new AnimateFilterToBottomCommand();
		mViewCommands.beforeApply(command);
		Set<ProductsView> currentViews = mViews;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : mViews) {
				view.animateFilterToBottom();
			}
			mViewCommands.afterApply(command);
		}
	}

	public class RedrawFilterStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final FilterIcon filterState;

		RedrawFilterStateCommand(FilterIcon filterState) {
			// RedrawFilterState, SubmitProducts and Redraw pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, and all other
			// commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
			super("redrawFilterState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.filterState = filterState;
		}

		@Override
		public void apply(ProductsView view) {
			view.redrawFilterState(this.filterState);
		}
	}

	public class SetFilterPositionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final boolean isCartEmpty;

		SetFilterPositionCommand(boolean isCartEmpty) {
			// Like RedrawFilterStateCommand, this command uses AddToEndSingleStrategy.
			super("setFilterPosition", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.isCartEmpty = isCartEmpty;
		}

		@Override
		public void apply(ProductsView view) {
			view.setFilterPosition(this.isCartEmpty);
		}
	}

	public class UpdateProductsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final List<Product> list;

		UpdateProductsCommand(List<Product> list) {
			super("updateProducts", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.list = list;
		}

		@Override
		public void apply(ProductsView view) {
			view.updateProducts(this.list);
		}
	}

	public class AnimateFilterToTopCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		AnimateFilterToTopCommand() {
			super("animateFilterToTop", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ProductsView view) {
			view.animateFilterToTop();
		}
	}

	public class AnimateFilterCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final boolean visible;

		public final boolean immediate;

		/**
		 * Parameters keep the order of ProductsView.animateFilter, with visible first.
		 */
		AnimateFilterCommand(boolean visible, boolean immediate) {
			super("animateFilter", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.visible = visible;
			this.immediate = immediate;
		}

		@Override
		public void apply(ProductsView view) {
			view.animateFilter(this.visible, this.immediate);
		}
	}

	public class SubmitProductsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		/**
		 * Holds the PagedList passed in by reference, so a replay resubmits that same list object,
		 * which may have loaded more pages by then.
		 */
		public final androidx.paging.PagedList<ProductWrapper> pagedList;

		SubmitProductsCommand(androidx.paging.PagedList<ProductWrapper> pagedList) {
			super("submitProducts", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.pagedList = pagedList;
		}

		@Override
		public void apply(ProductsView view) {
			view.submitProducts(this.pagedList);
		}
	}

	public class NotificationErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final String notificationError;

		NotificationErrorCommand(String notificationError) {
			super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.notificationError = notificationError;
		}

		@Override
		public void apply(ProductsView view) {
			view.showNotificationError(this.notificationError);
		}
	}

	public class AddProductNotificationCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final String notificationError;

		AddProductNotificationCommand(String notificationError) {
			super("showAddProductToOrderNotificationSuccess", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.notificationError = notificationError;
		}

		@Override
		public void apply(ProductsView view) {
			view.showAddProductToOrderNotificationSuccess(this.notificationError);
		}
	}

	public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		public final ErrorViewState viewState;

		RedrawCommand(ErrorViewState viewState) {
			super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.viewState = viewState;
		}

		@Override
		public void apply(ProductsView view) {
			view.redraw(this.viewState);
		}
	}

	public class AnimateFilterToBottomCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ProductsView> {
		AnimateFilterToBottomCommand() {
			super("animateFilterToBottom", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ProductsView view) {
			view.animateFilterToBottom();
		}
	}
}
