package ru.cynetro.igooods.productlist;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.filter.icon.FilterIcon;
import ru.cynetro.igooods.filter.state.ErrorViewState;
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper;

import java.util.List;
import java.util.Set;

/**
 * Each view method follows one order. The command goes to a.b first, then to every view in b, then
 * to a.a.
 */
public class ProductsViewState extends c.c.a.m.a_2<ProductsView> implements ProductsView {
	@Override
	public void submitProducts(b.q.g_2<ProductWrapper> pagedList) {
		SubmitProductsCommand command = new SubmitProductsCommand(pagedList);
		a.b(command);
		Set<ProductsView> currentViews = b;
		// With no view in b, only a.b runs. The views and a.a are skipped.
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.submitProducts(pagedList);
			}
			a.a(command);
		}
	}

	@Override
	public void redrawFilterState(FilterIcon filterState) {
		RedrawFilterStateCommand command = new RedrawFilterStateCommand(filterState);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.redrawFilterState(filterState);
			}
			a.a(command);
		}
	}

	@Override
	public void setFilterPosition(boolean bottom) {
		SetFilterPositionCommand command = new SetFilterPositionCommand(bottom);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.setFilterPosition(bottom);
			}
			a.a(command);
		}
	}

	@Override
	public void updateProducts(List<Product> list) {
		UpdateProductsCommand command = new UpdateProductsCommand(list);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.updateProducts(list);
			}
			a.a(command);
		}
	}

	@Override
	public void animateFilterToTop() {
		AnimateFilterToTopCommand command = new AnimateFilterToTopCommand();
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.animateFilterToTop();
			}
			a.a(command);
		}
	}

	@Override
	public void animateFilter(boolean visible, boolean animated) {
		AnimateFilterCommand command = new AnimateFilterCommand(visible, animated);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.animateFilter(visible, animated);
			}
			a.a(command);
		}
	}

	@Override
	public void showNotificationError(String notificationError) {
		NotificationErrorCommand command = new NotificationErrorCommand(notificationError);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.showNotificationError(notificationError);
			}
			a.a(command);
		}
	}

	@Override
	public void showAddProductToOrderNotificationSuccess(String notificationError) {
		AddProductNotificationCommand command = new AddProductNotificationCommand(notificationError);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.showAddProductToOrderNotificationSuccess(notificationError);
			}
			a.a(command);
		}
	}

	@Override
	public void redraw(ErrorViewState viewState) {
		RedrawCommand command = new RedrawCommand(viewState);
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.redraw(viewState);
			}
			a.a(command);
		}
	}

	@Override
	public void animateFilterToBottom() {
		AnimateFilterToBottomCommand command = new AnimateFilterToBottomCommand();
		a.b(command);
		Set<ProductsView> currentViews = b;
		if (currentViews != null && !currentViews.isEmpty()) {
			for (ProductsView view : b) {
				view.animateFilterToBottom();
			}
			a.a(command);
		}
	}

	/**
	 * Each command stores its arguments and applies them to whichever view a(view) receives.
	 */
	public class RedrawFilterStateCommand extends c.c.a.m.b_2<ProductsView> {
		public final FilterIcon filterState;

		RedrawFilterStateCommand(FilterIcon filterState) {
			// RedrawFilterState, SubmitProducts and Redraw pass c.c.a.m.d.a_2, and all other
			// commands pass c.c.a.m.d.c_2.
			super("redrawFilterState", c.c.a.m.d.a_2.class);
			this.filterState = filterState;
		}

		@Override
		public void a(ProductsView view) {
			view.redrawFilterState(this.filterState);
		}
	}

	public class SetFilterPositionCommand extends c.c.a.m.b_2<ProductsView> {
		public final boolean bottom;

		SetFilterPositionCommand(boolean bottom) {
			super("setFilterPosition", c.c.a.m.d.a_2.class);
			this.bottom = bottom;
		}

		@Override
		public void a(ProductsView view) {
			view.setFilterPosition(this.bottom);
		}
	}

	public class UpdateProductsCommand extends c.c.a.m.b_2<ProductsView> {
		public final List<Product> list;

		UpdateProductsCommand(List<Product> list) {
			super("updateProducts", c.c.a.m.d.c_2.class);
			this.list = list;
		}

		@Override
		public void a(ProductsView view) {
			view.updateProducts(this.list);
		}
	}

	public class AnimateFilterToTopCommand extends c.c.a.m.b_2<ProductsView> {
		AnimateFilterToTopCommand() {
			super("animateFilterToTop", c.c.a.m.d.c_2.class);
		}

		@Override
		public void a(ProductsView view) {
			view.animateFilterToTop();
		}
	}

	public class AnimateFilterCommand extends c.c.a.m.b_2<ProductsView> {
		public final boolean visible;

		/**
		 * Holds the value given as the animated argument.
		 */
		public final boolean immediate;

		AnimateFilterCommand(boolean visible, boolean immediate) {
			super("animateFilter", c.c.a.m.d.c_2.class);
			this.visible = visible;
			this.immediate = immediate;
		}

		@Override
		public void a(ProductsView view) {
			view.animateFilter(this.visible, this.immediate);
		}
	}

	public class SubmitProductsCommand extends c.c.a.m.b_2<ProductsView> {
		public final b.q.g_2<ProductWrapper> pagedList;

		SubmitProductsCommand(b.q.g_2<ProductWrapper> pagedList) {
			super("submitProducts", c.c.a.m.d.a_2.class);
			this.pagedList = pagedList;
		}

		@Override
		public void a(ProductsView view) {
			view.submitProducts(this.pagedList);
		}
	}

	public class NotificationErrorCommand extends c.c.a.m.b_2<ProductsView> {
		public final String notificationError;

		NotificationErrorCommand(String notificationError) {
			super("showNotificationError", c.c.a.m.d.c_2.class);
			this.notificationError = notificationError;
		}

		@Override
		public void a(ProductsView view) {
			view.showNotificationError(this.notificationError);
		}
	}

	public class AddProductNotificationCommand extends c.c.a.m.b_2<ProductsView> {
		public final String notificationError;

		AddProductNotificationCommand(String notificationError) {
			super("showAddProductToOrderNotificationSuccess", c.c.a.m.d.c_2.class);
			this.notificationError = notificationError;
		}

		@Override
		public void a(ProductsView view) {
			view.showAddProductToOrderNotificationSuccess(this.notificationError);
		}
	}

	public class RedrawCommand extends c.c.a.m.b_2<ProductsView> {
		public final ErrorViewState viewState;

		RedrawCommand(ErrorViewState viewState) {
			super("redraw", c.c.a.m.d.a_2.class);
			this.viewState = viewState;
		}

		@Override
		public void a(ProductsView view) {
			view.redraw(this.viewState);
		}
	}

	public class AnimateFilterToBottomCommand extends c.c.a.m.b_2<ProductsView> {
		AnimateFilterToBottomCommand() {
			super("animateFilterToBottom", c.c.a.m.d.c_2.class);
		}

		@Override
		public void a(ProductsView view) {
			view.animateFilterToBottom();
		}
	}
}
