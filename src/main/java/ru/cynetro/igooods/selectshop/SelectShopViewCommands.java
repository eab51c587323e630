/*
 * Stands between SelectShopPresenter and the attached SelectShopView instances, so calls can be
 * kept and replayed on views that attach later. Each of the six view methods builds its own nested
 * command, which stores the call's arguments in public final fields and repeats the same call in
 * apply. The strategy class passed to each command's constructor tells the queue how to keep it.
 * In this library, AddToEndSingleStrategy keeps the latest redraw for later views, while
 * OneExecutionStateStrategy drops a command once it has been delivered.
 */
package ru.cynetro.igooods.selectshop;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState;

/**
 * Every call is wrapped in a command. It is handed to mViewCommands.beforeApply, forwarded to each
 * view in mViews, then handed to mViewCommands.afterApply. A command can replay its call on a view
 * later through apply(view).
 */
public class SelectShopViewCommands extends MvpViewState<SelectShopView> implements SelectShopView {
    @Override
    public void showError(String error) {
        ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(error);
        mViewCommands.beforeApply(command);
        // With no views in mViews, the call reaches no view and mViewCommands.afterApply is
        // skipped, so only mViewCommands.beforeApply has seen the command.
        if (mViews != null && !mViews.isEmpty()) {
            // Every attached view receives the same arguments, in the order mViews iterates.
            for (SelectShopView currentViews : mViews) {
                currentViews.showError(error);
            }
            // afterApply runs only after delivery, and that is where a OneExecutionStateStrategy
            // command is taken off the queue.
            mViewCommands.afterApply(command);
        }

    }
    /**
     * The state is stored by reference, so a replay renders the same SelectShopState instance the
     * presenter pushed.
     */
    @Override
    public void render(SelectShopState viewState) {
        RedrawCommand command = new RedrawCommand(viewState);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SelectShopView currentViews : mViews) {
                currentViews.render(viewState);
            }
            mViewCommands.afterApply(command);
        }

    }
    @Override
    public void hideDialog() {
        // The hide and show dialog commands carry no arguments; replaying them only repeats the
        // call.
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SelectShopView currentViews : mViews) {
                currentViews.hideDialog();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog() {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SelectShopView currentViews : mViews) {
                currentViews.showDialog();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMissProducts(List<Product> shops) {
        // The command keeps the list reference it was given, so a replay shows that same list of
        // products.
        ShowMissProductsDialogCommand command = new ShowMissProductsDialogCommand(shops);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SelectShopView currentViews : mViews) {
                currentViews.showMissProducts(shops);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onRetry() {
        // onRetry is recorded under the showConfirmSwitchShopView tag, and replay calls onRetry
        // again.
        ShowConfirmSwitchShopViewCommand command = new ShowConfirmSwitchShopViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (SelectShopView currentViews : mViews) {
                currentViews.onRetry();
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * Used by render; replay calls render with the stored state, so a view attached later draws
     * the latest list state.
     */
    public class RedrawCommand extends ViewCommand<SelectShopView> {
        public final SelectShopState viewState;

        RedrawCommand(SelectShopState viewState) {
            // Redraw is the only command built with com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy; every other command uses
            // com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.viewState = viewState;
        }

        @Override
        public void apply(SelectShopView view) {
            view.render(viewState);
        }
    }
    /**
     * Replays showError with the already resolved message text, so the text is not rebuilt from
     * the original throwable.
     */
    public class ShowNotificationErrorCommand extends ViewCommand<SelectShopView> {
        public final String message;

        ShowNotificationErrorCommand(String message) {
            super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectShopView view) {
            view.showError(message);
        }
    }

    /**
     * Paired with ShowProgressDialogCommand around the shop confirmation in SelectShopPresenter.
     */
    public class HideProgressDialogCommand extends ViewCommand<SelectShopView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectShopView view) {
            view.hideDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<SelectShopView> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectShopView view) {
            view.showDialog();
        }
    }

    public class ShowConfirmSwitchShopViewCommand extends ViewCommand<SelectShopView> {
        ShowConfirmSwitchShopViewCommand() {
            super("showConfirmSwitchShopView", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SelectShopView view) {
            view.onRetry();
        }
    }

    /**
     * Carries the products from the shop confirmation that the view lists as missing.
     */
    public class ShowMissProductsDialogCommand extends ViewCommand<SelectShopView> {
        public final List<Product> shops;

        ShowMissProductsDialogCommand(List<Product> shops) {
            super("showMissProductsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.shops = shops;
        }

        @Override
        public void apply(SelectShopView view) {
            view.showMissProducts(shops);
        }
    }
}
