/*
 * Implements CategoryView by turning each call into a command stored through mViewCommands, so
 * calls made while no view is attached are kept and can be replayed on views attached later. Each
 * of the five nested command classes holds the call's argument in a public final value field and
 * repeats the same CategoryView method in apply. The strategy class each command passes to its
 * superclass decides how long it stays queued.
 */
package ru.cynetro.igooods.ui.category;

import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

/**
 * Each CategoryView call is wrapped in a command, handed to mViewCommands.beforeApply, forwarded to
 * every attached view, then handed to mViewCommands.afterApply.
 */
public class CategoryViewDispatcher extends MvpViewState<CategoryView> implements CategoryView {
    @Override
    public void showTitle(String title) {
        ShowTitleCommand command = new ShowTitleCommand(title);
        // This happens before the view check, so mViewCommands.beforeApply gets the command even
        // when no view is attached.
        mViewCommands.beforeApply(command);
        // With no attached views the method returns here, and mViewCommands.afterApply is never
        // called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        final Set<ru.cynetro.igooods.ui.category.CategoryView> currentViews = mViews;
        for (ru.cynetro.igooods.ui.category.CategoryView view : currentViews) {
            view.showTitle(title);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds a title so apply can repeat showTitle on a later view; under AddToEndSingleStrategy a
     * newer title command replaces the older one in the queue, so only the latest title is
     * replayed.
     */
    public class ShowTitleCommand extends ViewCommand<CategoryView> {
        /**
         * The argument apply passes on.
         */
        public final String value;

        ShowTitleCommand(String main) {
            // The title and sort-type commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class; the page-position and
            // sort-position commands pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("showTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.value = main;
        }

        @Override
        public void apply(CategoryView target) {
            target.showTitle(value);
        }
    }

    /**
     * Same flow as showTitle, so a view attached after several sort resets gets only the most
     * recent sort title.
     */
    @Override
    public void attachCurrentSortType(String type) {
        AttachSortTypeCommand command = new AttachSortTypeCommand(type);
        // The order matches showTitle: mViewCommands.beforeApply first, and
        // mViewCommands.afterApply is skipped when no view is attached.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        final Set<ru.cynetro.igooods.ui.category.CategoryView> currentViews = mViews;
        for (ru.cynetro.igooods.ui.category.CategoryView view : currentViews) {
            view.attachCurrentSortType(type);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replays attachCurrentSortType with the stored title.
     */
    public class AttachSortTypeCommand extends ViewCommand<CategoryView> {
        public final String value;

        AttachSortTypeCommand(String type) {
            super("attachCurrentSortType", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.value = type;
        }

        @Override
        public void apply(CategoryView target) {
            target.attachCurrentSortType(value);
        }
    }

    /**
     * Under OneExecutionStateStrategy the command leaves the queue in afterApply, so it reaches a
     * view once. Example: setPagePosition(2) with no view attached stays queued because afterApply
     * is skipped, and the next attached view gets page 2 once.
     */
    @Override
    public void setPagePosition(int position) {
        SetPagePositionCommand command = new SetPagePositionCommand(position);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        final Set<ru.cynetro.igooods.ui.category.CategoryView> currentViews = mViews;
        for (ru.cynetro.igooods.ui.category.CategoryView view : currentViews) {
            view.setPagePosition(position);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds a page index, which may be -1 when the presenter finds no matching child.
     */
    public class SetPagePositionCommand extends ViewCommand<CategoryView> {
        public final int value;

        SetPagePositionCommand(int position) {
            super("setPagePosition", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.value = position;
        }

        @Override
        public void apply(CategoryView target) {
            target.setPagePosition(value);
        }
    }

    /**
     * CategoryPresenter calls this after the base attach in attachView, so a view is present, the
     * command runs on it at once and then leaves the queue.
     */
    @Override
    public void updateSortViewPositionWithoutDuration(boolean sortEnabled) {
        SetSortPositionWithoutDurationCommand command = new SetSortPositionWithoutDurationCommand(sortEnabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        final Set<ru.cynetro.igooods.ui.category.CategoryView> currentViews = mViews;
        for (ru.cynetro.igooods.ui.category.CategoryView view : currentViews) {
            view.updateSortViewPositionWithoutDuration(sortEnabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replays updateSortViewPositionWithoutDuration with the stored flag.
     */
    public class SetSortPositionWithoutDurationCommand extends ViewCommand<CategoryView> {
        public final boolean value;

        SetSortPositionWithoutDurationCommand(boolean sortEnabled) {
            super("updateSortViewPositionWithoutDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.value = sortEnabled;
        }

        @Override
        public void apply(CategoryView target) {
            target.updateSortViewPositionWithoutDuration(value);
        }
    }

    /**
     * Reached only when the presenter sees a changed sort state; with no view attached the command
     * waits and runs once on the next view.
     */
    @Override
    public void updateSortViewPositionWithDuration(boolean sortEnabled) {
        SetSortPositionWithDurationCommand command = new SetSortPositionWithDurationCommand(sortEnabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        final Set<ru.cynetro.igooods.ui.category.CategoryView> currentViews = mViews;
        for (ru.cynetro.igooods.ui.category.CategoryView view : currentViews) {
            view.updateSortViewPositionWithDuration(sortEnabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Replays updateSortViewPositionWithDuration with the stored flag.
     */
    public class SetSortPositionWithDurationCommand extends ViewCommand<CategoryView> {
        public final boolean value;

        SetSortPositionWithDurationCommand(boolean sortEnabled) {
            super("updateSortViewPositionWithDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.value = sortEnabled;
        }

        @Override
        public void apply(CategoryView target) {
            target.updateSortViewPositionWithDuration(value);
        }
    }
}
