package ru.cynetro.igooods.selectshop;

import c.c.a.m.a_2;
import c.c.a.m.b_2;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState;

/**
 * Every call is wrapped in a command. It is handed to a.b, forwarded to each view in b, then
 * handed to a.a. A command can replay its call on a view later through a(view).
 */
public class SelectShopViewCommands extends a_2<SelectShopView> implements SelectShopView {
    @Override
    public void showError(String error) {
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(error);
        a.b(command);
        // With no views in b, the call reaches no view and a.a is skipped, so only a.b has seen
        // the command.
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.showError(error);
            }
            a.a(command);
        }

    }
    @Override
    public void render(SelectShopState viewState) {
        RedrawCommand command = new RedrawCommand(viewState);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.render(viewState);
            }
            a.a(command);
        }

    }
    @Override
    public void hideDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.hideDialog();
            }
            a.a(command);
        }
    }

    @Override
    public void showDialog() {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.showDialog();
            }
            a.a(command);
        }
    }

    @Override
    public void showMissProducts(List<Product> shops) {
        ShowMissProductsDialogCommand command = new ShowMissProductsDialogCommand(shops);
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.showMissProducts(shops);
            }
            a.a(command);
        }
    }

    /**
     * This is how the presenter asks for confirmation of a shop switch: it sends the
     * confirm-switch command.
     */
    @Override
    public void onRetry() {
        ShowConfirmSwitchShopViewCommand command = new ShowConfirmSwitchShopViewCommand();
        a.b(command);
        if (b != null && !b.isEmpty()) {
            for (SelectShopView currentViews : b) {
                currentViews.onRetry();
            }
            a.a(command);
        }
    }
    public class RedrawCommand extends b_2<SelectShopView> {
        /**
         * The state is kept so it can be replayed on a view later.
         */
        public final SelectShopState viewState;

        RedrawCommand(SelectShopState viewState) {
            // Redraw is the only command built with c.c.a.m.d.a_2; every other command uses
            // c.c.a.m.d.c_2.
            super("redraw", c.c.a.m.d.a_2.class);
            this.viewState = viewState;
        }

        @Override
        public void a(SelectShopView view) {
            view.render(viewState);
        }
    }
    public class ShowNotificationErrorCommand extends b_2<SelectShopView> {
        /**
         * The message is kept so it can be replayed later.
         */
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", c.c.a.m.d.c_2.class);
            this.message = message;
        }

        @Override
        public void a(SelectShopView view) {
            view.showError(message);
        }
    }

    public class HideProgressDialogCommand extends b_2<SelectShopView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(SelectShopView view) {
            view.hideDialog();
        }
    }

    public class ShowProgressDialogCommand extends b_2<SelectShopView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(SelectShopView view) {
            view.showDialog();
        }
    }

    public class ShowConfirmSwitchShopViewCommand extends b_2<SelectShopView> {
        ShowConfirmSwitchShopViewCommand() {
            super("showConfirmSwitchShopView", c.c.a.m.d.c_2.class);
        }

        @Override
        public void a(SelectShopView view) {
            view.onRetry();
        }
    }

    public class ShowMissProductsDialogCommand extends b_2<SelectShopView> {
        /**
         * Holds the missing products that are replayed into the dialog.
         */
        public final List<Product> shops;

        ShowMissProductsDialogCommand(List<Product> shops) {
            super("showMissProductsDialog", c.c.a.m.d.c_2.class);
            this.shops = shops;
        }

        @Override
        public void a(SelectShopView view) {
            view.showMissProducts(shops);
        }
    }
}
