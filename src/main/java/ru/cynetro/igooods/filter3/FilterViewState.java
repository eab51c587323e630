/*
 * Stands between FilterPresenter and its views. Each FilterView call is wrapped in a command,
 * recorded in the Moxy command queue, and then run on every attached view. The queue replays
 * recorded commands to views that attach later, so a recreated screen receives the latest list and
 * button state.
 */
package ru.cynetro.igooods.filter3;

import java.util.List;

import ru.cynetro.igooods.item.FilterItem;
import ru.cynetro.igooods.filter.sections.FilterCategoryItem;

public class FilterViewState extends com.arellomobile.mvp.viewstate.MvpViewState<FilterView> implements FilterView {

    @Override
    public void setItems(List<? extends FilterItem> items, boolean animated) {
        // Each call builds a new command and passes it to mViewCommands.beforeApply before any view
        // is touched.
        SetItemsCommand command = new SetItemsCommand(items, animated);
        mViewCommands.beforeApply(command);

        // With no views in mViews, the method returns early and mViewCommands.afterApply is never
        // called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FilterView v : mViews) {
            v.setItems(items, animated);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void redraw(FilterCategoryItem model) {
        RedrawCommand command = new RedrawCommand(model);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FilterView v : mViews) {
            v.redraw(model);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void dismissFlow() {
        // OneExecutionStateStrategy runs this command once. With no view attached, afterApply is
        // skipped, so the command stays queued and runs when a view next attaches.
        DismissFlowCommand command = new DismissFlowCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (FilterView v : mViews) {
            v.dismissFlow();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Keeps the exact list and flag, so apply replays the same call on a view later.
     */
    public class SetItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FilterView> {
        public final List<? extends FilterItem> items;
        public final boolean animated;

        SetItemsCommand(List<? extends FilterItem> items, boolean animated) {
            // AddToEndSingleStrategy keeps only the newest setItems command in the queue, so a
            // replay shows the last list rather than each earlier one.
            super("setItems", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
            this.animated = animated;
        }

        @Override
        public void apply(FilterView v) {
            v.setItems(items, animated);
        }
    }

    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FilterView> {
        public final FilterCategoryItem model;

        RedrawCommand(FilterCategoryItem model) {
            // Uses the same strategy as setItems, so a replay delivers only the most recent button
            // model.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.model = model;
        }

        @Override
        public void apply(FilterView v) {
            v.redraw(model);
        }
    }

    public class DismissFlowCommand extends com.arellomobile.mvp.viewstate.ViewCommand<FilterView> {

        DismissFlowCommand() {
            super("dismissFlow", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FilterView v) {
            v.dismissFlow();
        }
    }
}
