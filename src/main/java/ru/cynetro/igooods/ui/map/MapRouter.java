/*
 * Records and forwards every MapView2 call, so a presenter can drive the map screen through one
 * object whether or not a view is attached. Each of the thirteen interface methods has a
 * ViewCommand subclass that stores the call's arguments and replays the same method in apply. A
 * matching public method builds one of these and passes it to mViewCommands around the direct
 * calls. Each command's tag is the name of the method it replays. AddToEndSingleStrategy keeps
 * only the latest command of each kind for views that attach later, while
 * OneExecutionStateStrategy is meant to run a command once.
 */
package ru.cynetro.igooods.ui.map;

import java.util.List;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import ru.cynetro.igooods.address.Coordinate;
import ru.cynetro.igooods.model.delivery.Shop;

/**
 * Same pattern as LaunchRouter: each call builds a command, passes it to mViewCommands.beforeApply,
 * forwards the call to every view in mViews, and then passes it to mViewCommands.afterApply.
 */
public class MapRouter
        extends com.arellomobile.mvp.viewstate.MvpViewState<MapView2>
        implements MapView2 {
    /**
     * Keeps the list reference as given, not a copy, so a replay hands views whatever the list
     * holds at that moment.
     */
    public class ShowShopsCommand extends ViewCommand<MapView2> {
        public final List<Shop> shops;
        ShowShopsCommand(List<Shop> shops) {
            super("showShops", AddToEndSingleStrategy.class);
            this.shops = shops;
        }

        @Override
        public void apply(MapView2 view) {
            view.showShops(shops);
        }
    }
    @Override
    public void showShops(List<Shop> shops) {
        // A new command is built per call. Under AddToEndSingleStrategy, a second showShops call
        // replaces the first call's queued list instead of adding to it.
        ShowShopsCommand command = new ShowShopsCommand(shops);
        mViewCommands.beforeApply(command);
        // With no view attached, the method returns before mViewCommands.afterApply and no view
        // gets the shops directly.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showShops(shops);
        }
        // Skipped if a view throws in the loop above, because nothing here catches the exception.
        mViewCommands.afterApply(command);
    }


    /**
     * Carries no data, so every instance replays the same call.
     */
    public class ShowLoadingViewCommand extends ViewCommand<MapView2> {
        ShowLoadingViewCommand() {
            super("showLoadingView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showLoadingView();
        }
    }
    @Override
    public void showLoadingView() {
        ShowLoadingViewCommand command = new ShowLoadingViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showLoadingView();
        }
        mViewCommands.afterApply(command);
    }


    /**
     * Loading, content and the three error views are separate command kinds, so the keep-latest
     * rule never makes one of them replace another.
     */
    public class ShowContentViewCommand extends ViewCommand<MapView2> {
        ShowContentViewCommand() {
            super("showContentView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showContentView();
        }
    }
    @Override
    public void showContentView() {
        ShowContentViewCommand command = new ShowContentViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showContentView();
        }
        mViewCommands.afterApply(command);
    }


    public class ShowNotFullAddressErrorViewCommand extends ViewCommand<MapView2> {
        ShowNotFullAddressErrorViewCommand() {
            super("showNotFullAddressErrorView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showNotFullAddressErrorView();
        }
    }
    @Override
    public void showNotFullAddressErrorView() {
        ShowNotFullAddressErrorViewCommand command = new ShowNotFullAddressErrorViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showNotFullAddressErrorView();
        }
        mViewCommands.afterApply(command);
    }


    /**
     * A different kind from ShowShopsCommand, so queuing a clear leaves a queued shop list in
     * place. Example: showShops, then clearShops, queues [showShops, clearShops]. A further
     * showShops drops the old one and appends, giving [clearShops, showShops].
     */
    public class ClearShopsCommand extends ViewCommand<MapView2> {
        ClearShopsCommand() {
            super("clearShops", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.clearShops();
        }
    }
    @Override
    public void clearShops() {
        ClearShopsCommand command = new ClearShopsCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.clearShops();
        }
        mViewCommands.afterApply(command);
    }


    public class HideProgressDialogCommand extends ViewCommand<MapView2> {
        HideProgressDialogCommand() {
            // The two progress dialog commands and the permissions command pass
            // OneExecutionStateStrategy.class; every other MapRouter command passes
            // AddToEndSingleStrategy.class.
            super("hideProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.hideProgressDialog();
        }
    }
    /**
     * hideProgressDialog and showProgressDialog are independent commands; MapRouter neither pairs
     * them nor lets one cancel the other.
     */
    @Override
    public void hideProgressDialog() {
        HideProgressDialogCommand command = new HideProgressDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.hideProgressDialog();
        }
        mViewCommands.afterApply(command);
    }


    public class ShowProgressDialogCommand extends ViewCommand<MapView2> {
        ShowProgressDialogCommand() {
            super("showProgressDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showProgressDialog();
        }
    }
    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showProgressDialog();
        }
        mViewCommands.afterApply(command);
    }


    /**
     * The count is a primitive copied at construction, so the replayed value is fixed at call
     * time. Zero and negative counts pass through unchecked.
     */
    public class ShowShopsCountCommand extends ViewCommand<MapView2> {
        public final int shopsCount;
        ShowShopsCountCommand(int shopsCount) {
            super("showShopsCount", AddToEndSingleStrategy.class);
            this.shopsCount = shopsCount;
        }

        @Override
        public void apply(MapView2 view) {
            view.showShopsCount(shopsCount);
        }
    }
    @Override
    public void showShopsCount(int shopsCount) {
        ShowShopsCountCommand command = new ShowShopsCountCommand(shopsCount);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showShopsCount(shopsCount);
        }
        mViewCommands.afterApply(command);
    }


    public class ShowPermissionsDialogCommand extends ViewCommand<MapView2> {
        ShowPermissionsDialogCommand() {
            super("showPermissionsDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showPermissionsDialog();
        }
    }
    /**
     * Takes no arguments and checks nothing, so repeated calls each issue their own permissions
     * dialog command.
     */
    @Override
    public void showPermissionsDialog() {
        ShowPermissionsDialogCommand command = new ShowPermissionsDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showPermissionsDialog();
        }
        mViewCommands.afterApply(command);
    }


    public class ShowOutOfDeliveryErrorViewCommand extends ViewCommand<MapView2> {
        ShowOutOfDeliveryErrorViewCommand() {
            super("showOutOfDeliveryErrorView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showOutOfDeliveryErrorView();
        }
    }
    @Override
    public void showOutOfDeliveryErrorView() {
        ShowOutOfDeliveryErrorViewCommand command = new ShowOutOfDeliveryErrorViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showOutOfDeliveryErrorView();
        }
        mViewCommands.afterApply(command);
    }


    /**
     * Stores the address as passed; null is forwarded to views and replayed unchanged.
     */
    public class ShowAddressCommand extends ViewCommand<MapView2> {
        public final String address;
        ShowAddressCommand(String address) {
            super("showAddress", AddToEndSingleStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(MapView2 view) {
            view.showAddress(address);
        }
    }
    @Override
    public void showAddress(String address) {
        ShowAddressCommand command = new ShowAddressCommand(address);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showAddress(address);
        }
        mViewCommands.afterApply(command);
    }


    /**
     * Carries no detail about the error; the call alone selects the general error view.
     */
    public class ShowErrorViewCommand extends ViewCommand<MapView2> {
        ShowErrorViewCommand() {
            super("showErrorView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MapView2 view) {
            view.showErrorView();
        }
    }
    @Override
    public void showErrorView() {
        ShowErrorViewCommand command = new ShowErrorViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.showErrorView();
        }
        mViewCommands.afterApply(command);
    }


    public class MoveCameraCommand extends ViewCommand<MapView2> {
        public final Coordinate position;
        MoveCameraCommand(Coordinate position) {
            super("moveCamera", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(MapView2 view) {
            view.moveCamera(position);
        }
    }
    /**
     * Passes the Coordinate through without converting or checking it, so views get the same
     * object the command stores.
     */
    @Override
    public void moveCamera(Coordinate position) {
        MoveCameraCommand command = new MoveCameraCommand(position);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (MapView2 view : mViews) {
            view.moveCamera(position);
        }
        mViewCommands.afterApply(command);
    }

}
