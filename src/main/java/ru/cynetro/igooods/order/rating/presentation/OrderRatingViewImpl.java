/*
 * Records each OrderRatingView call, so views can be brought up to date when they attach, and
 * forwards the call to the views attached right now. Each call becomes one nested ViewCommand that
 * stores its arguments and a strategy class. The inherited mViewCommands keeps or drops commands
 * according to that strategy, and mViews holds the attached views. With AddToEndStrategy a command
 * stays queued and is applied again to a view that attaches later. With OneExecutionStateStrategy
 * it is removed once it has been applied.
 */
package ru.cynetro.igooods.order.rating.presentation;

import java.util.Set;

/**
 * Forwards every OrderRatingView call to the views in mViews and wraps each call in a command that
 * carries the method name and the arguments. Every method keeps the same order: build the command,
 * pass it to mViewCommands.beforeApply, call the views, then pass the same command to
 * mViewCommands.afterApply.
 */
public class OrderRatingViewImpl extends com.arellomobile.mvp.viewstate.MvpViewState<OrderRatingView> implements OrderRatingView {
    @Override
    public void showAddCommentButton() {
        // mViewCommands.beforeApply receives the command even when mViews is null or empty, so the
        // call is recorded with no view attached.
        OrderRatingViewImpl.ShowAddCommentButtonCommand command = new OrderRatingViewImpl.ShowAddCommentButtonCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        // mViewCommands.afterApply is reached only after at least one view was called; with no
        // views, both the loop and mViewCommands.afterApply are skipped.
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showAddCommentButton();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEditCommentButton() {
        // Paired with showAddCommentButton: updateComment calls exactly one of the two per comment
        // change. Both use AddToEndStrategy, so a replay applies them in call order and the latest
        // choice is applied last.
        OrderRatingViewImpl.ShowEditCommentButtonCommand command = new OrderRatingViewImpl.ShowEditCommentButtonCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showEditCommentButton();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showCommentDialog(String comment) {
        // The command captures the comment as passed, null included, and mViewCommands.afterApply
        // gets that same instance.
        OrderRatingViewImpl.ShowCommentDialogCommand command = new OrderRatingViewImpl.ShowCommentDialogCommand(comment);
        // Under the one-execution strategy, beforeApply queues the command and afterApply removes
        // it. Because afterApply runs only with views attached, a dialog requested while no view
        // is attached waits in the queue for the next view. Once applied, it is not shown again.
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showCommentDialog(comment);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showCourierTitle() {
        // The presenter calls showCourierTitle or showPickerTitle according to its final isPicker
        // flag, so one presenter queues only one kind of title command.
        OrderRatingViewImpl.ShowCourierTitleCommand command = new OrderRatingViewImpl.ShowCourierTitleCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showCourierTitle();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setSoSoButtonUnselected() {
        // updateRate makes three button calls per choice, and AddToEndStrategy replaces nothing.
        // Picking Bad and then Good queues six commands, and a view that attaches later replays
        // all six in order, ending with Good selected and the other two unselected.
        OrderRatingViewImpl.SetSoSoButtonUnselectedCommand command = new OrderRatingViewImpl.SetSoSoButtonUnselectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setSoSoButtonUnselected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showLeaveTipButton() {
        // Issued when the employee has a leave-tip URL, and hideLeaveTipButton otherwise. Each
        // showEmployee call issues one of the two, so a replay restores that choice.
        OrderRatingViewImpl.ShowLeaveTipButtonCommand command = new OrderRatingViewImpl.ShowLeaveTipButtonCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showLeaveTipButton();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showCourierDescription() {
        // Follows the same rule as the titles: each call issues one of the courier and picker
        // pair, chosen by isPicker.
        OrderRatingViewImpl.ShowCourierDescriptionCommand command = new OrderRatingViewImpl.ShowCourierDescriptionCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showCourierDescription();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showGooglePlayRedirectMessage() {
        // Like ShowCommentDialogCommand, this command is built with com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy rather than AddToEndStrategy.
        OrderRatingViewImpl.ShowGooglePlayRedirectMessageCommand command = new OrderRatingViewImpl.ShowGooglePlayRedirectMessageCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        // The presenter calls this just before saveLastShownTime and rateApp. With no view
        // attached, the message is held in the queue until a view attaches, while rateApp runs at
        // once.
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showGooglePlayRedirectMessage();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setGoodButtonUnselected() {
        // Unselected states are commands of their own, so a replay includes them and clears a
        // button that an earlier command selected.
        OrderRatingViewImpl.SetGoodButtonUnselectedCommand command = new OrderRatingViewImpl.SetGoodButtonUnselectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setGoodButtonUnselected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setBadButtonUnselected() {
        // Called together with the other two button commands in updateRate, always in the order
        // Bad, So-so, Good.
        OrderRatingViewImpl.SetBadButtonUnselectedCommand command = new OrderRatingViewImpl.SetBadButtonUnselectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setBadButtonUnselected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showPickerTitle() {
        // The null check and the isEmpty check both mean that no view is attached. In either case
        // the command is only handed to beforeApply.
        OrderRatingViewImpl.ShowPickerTitleCommand command = new OrderRatingViewImpl.ShowPickerTitleCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showPickerTitle();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setSoSoButtonSelected() {
        // The selected and unselected calls for one button are separate commands with different
        // tags, so the queue keeps both kinds. The state a view ends with depends on which came
        // last.
        OrderRatingViewImpl.SetSoSoButtonSelectedCommand command = new OrderRatingViewImpl.SetSoSoButtonSelectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setSoSoButtonSelected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setGoodButtonSelected() {
        // Issued through updateRate by onGoodCLicked, and by restoreState when the saved value is
        // 5.
        OrderRatingViewImpl.SetGoodButtonSelectedCommand command = new OrderRatingViewImpl.SetGoodButtonSelectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setGoodButtonSelected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEmployeeName(String employeeName) {
        // The presenter passes an empty string for a missing name, so on its path this command
        // never captures null.
        OrderRatingViewImpl.ShowEmployeeNameCommand command = new OrderRatingViewImpl.ShowEmployeeNameCommand(employeeName);
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showEmployeeName(employeeName);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showPickerDescription() {
        // For a picker presenter this is issued alongside showPickerTitle; the same presenter
        // never issues the courier pair.
        OrderRatingViewImpl.ShowPickerDescriptionCommand command = new OrderRatingViewImpl.ShowPickerDescriptionCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showPickerDescription();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setBadButtonSelected() {
        // updateRate issues this only for the value 1. Other known values select So-so or Good,
        // and a null or unmatched rate issues no button command at all.
        OrderRatingViewImpl.SetBadButtonSelectedCommand command = new OrderRatingViewImpl.SetBadButtonSelectedCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.setBadButtonSelected();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideLeaveTipButton() {
        // Mirrors showLeaveTipButton. The presenter issues it when getLeaveTipUrl returns null,
        // which is the same case in which onLeaveTipButtonCLicked does nothing.
        OrderRatingViewImpl.HideLeaveTipButtonCommand command = new OrderRatingViewImpl.HideLeaveTipButtonCommand();
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.hideLeaveTipButton();
            }

            this.mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showEmployeePhoto(String url) {
        // The presenter calls this only with a non-null picture. With no picture no command is
        // queued, so the view keeps its own initial photo.
        OrderRatingViewImpl.ShowEmployeePhotoCommand command = new OrderRatingViewImpl.ShowEmployeePhotoCommand(url);
        this.mViewCommands.beforeApply(command);
        Set<OrderRatingView> views = this.mViews;
        if (views != null && !views.isEmpty()) {
            for (OrderRatingView view : this.mViews) {
                view.showEmployeePhoto(url);
            }

            this.mViewCommands.afterApply(command);
        }

    }

    /**
     * Each command passes its method name as the first super argument and repeats the call in
     * apply().
     * The tag must match the method name. A new view method needs both a command class and a
     * forwarding method in this class.
     */
    public class ShowAddCommentButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        /**
         * Package-private, so only code in this package can create commands. The forwarding
         * methods build a new instance for every call.
         */
        ShowAddCommentButtonCommand() {
            super("showAddCommentButton", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        /**
         * apply() acts on whichever view it is given; the command holds no view of its own.
         */
        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showAddCommentButton();
        }
    }

    /**
     * Holds no arguments, so two instances differ only by identity, and the queue keeps each
     * appended instance.
     */
    public class ShowEditCommentButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowEditCommentButtonCommand() {
            super("showEditCommentButton", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showEditCommentButton();
        }
    }

    /**
     * Built with com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy. Only this command and ShowGooglePlayRedirectMessageCommand use it;
     * all others use AddToEndStrategy.
     */
    public class ShowCommentDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        /**
         * Final, so every call to apply() passes the comment captured at construction.
         */
        public final String comment;

        /**
         * The comment may be null when nothing was saved, because onCommentButtonCLicked passes
         * the presenter's field as it is.
         */
        ShowCommentDialogCommand(String comment) {
            super("showCommentDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showCommentDialog(this.comment);
        }
    }

    /**
     * A non-static inner class, so every command keeps a reference to the OrderRatingViewImpl that
     * created it for as long as it stays queued.
     */
    public class ShowCourierTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowCourierTitleCommand() {
            super("showCourierTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showCourierTitle();
        }
    }

    public class SetSoSoButtonUnselectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetSoSoButtonUnselectedCommand() {
            super("setSoSoButtonUnselected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setSoSoButtonUnselected();
        }
    }

    /**
     * Has no counterpart argument; hideLeaveTipButton is a separate command, and the later of the
     * two in the queue decides a replayed view's state.
     */
    public class ShowLeaveTipButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowLeaveTipButtonCommand() {
            super("showLeaveTipButton", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showLeaveTipButton();
        }
    }

    public class ShowCourierDescriptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowCourierDescriptionCommand() {
            super("showCourierDescription", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showCourierDescription();
        }
    }

    /**
     * The second user of OneExecutionStateStrategy; see ShowCommentDialogCommand.
     */
    public class ShowGooglePlayRedirectMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowGooglePlayRedirectMessageCommand() {
            // Removed by afterApply once applied, so a view that attaches after the message has
            // been shown does not receive it again.
            super("showGooglePlayRedirectMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showGooglePlayRedirectMessage();
        }
    }

    /**
     * Carries no data; the button it targets is fixed by the class itself.
     */
    public class SetGoodButtonUnselectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetGoodButtonUnselectedCommand() {
            super("setGoodButtonUnselected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setGoodButtonUnselected();
        }
    }

    public class SetBadButtonUnselectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetBadButtonUnselectedCommand() {
            super("setBadButtonUnselected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setBadButtonUnselected();
        }
    }

    public class ShowPickerTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowPickerTitleCommand() {
            super("showPickerTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showPickerTitle();
        }
    }

    /**
     * apply makes a single call on the given view and touches no other state, so replaying it
     * issues no presenter calls or store writes.
     */
    public class SetSoSoButtonSelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetSoSoButtonSelectedCommand() {
            super("setSoSoButtonSelected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setSoSoButtonSelected();
        }
    }

    public class SetGoodButtonSelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetGoodButtonSelectedCommand() {
            super("setGoodButtonSelected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setGoodButtonSelected();
        }
    }

    public class ShowEmployeeNameCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        /**
         * Captured once; every call to apply() passes this same value.
         */
        public final String employeeName;

        /**
         * Takes the name exactly as the presenter passed it, with an empty string already standing
         * in for a missing name.
         */
        ShowEmployeeNameCommand(String employeeName) {
            super("showEmployeeName", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.employeeName = employeeName;
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showEmployeeName(this.employeeName);
        }
    }

    public class ShowPickerDescriptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        ShowPickerDescriptionCommand() {
            super("showPickerDescription", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showPickerDescription();
        }
    }

    /**
     * Queued for each Bad choice, including one restored from a saved value of 1.
     */
    public class SetBadButtonSelectedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        SetBadButtonSelectedCommand() {
            super("setBadButtonSelected", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.setBadButtonSelected();
        }
    }

    /**
     * Like its show counterpart, it carries no data and is replayed in the order it was issued.
     */
    public class HideLeaveTipButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        HideLeaveTipButtonCommand() {
            super("hideLeaveTipButton", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.hideLeaveTipButton();
        }
    }

    public class ShowEmployeePhotoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OrderRatingView> {
        /**
         * Captured once; every call to apply() passes this same URL.
         */
        public final String photoUrl;

        /**
         * The field is named photoUrl, but it holds the url argument given to showEmployeePhoto,
         * which apply passes back unchanged.
         */
        ShowEmployeePhotoCommand(String photoUrl) {
            super("showEmployeePhoto", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.photoUrl = photoUrl;
        }

        @Override
        public void apply(OrderRatingView mvpView) {
            mvpView.showEmployeePhoto(this.photoUrl);
        }
    }
}
