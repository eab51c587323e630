/*
 * Queues SortView2 commands in Moxy's view state and forwards them to the attached views, so a
 * view that attaches later can still receive them. Both commands use AddToEndSingleStrategy, under
 * which a new command replaces any earlier command of the same class and moves to the end of the
 * queue.
 */
package ru.cynetro.igooods.screens.sort;

import java.util.List;
import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.sorting.SortData;

/**
 * Relays SortView2 calls to the views in mViews as commands.
 */
public class SortView extends MvpViewState<SortView2> implements SortView2 {

    /**
     * Keeps the list it was created with and replays it through showItems.
     */
    public class RedrawCommand extends ViewCommand<SortView2> {
        public final List<SortData> items;

        RedrawCommand(List<SortData> list) {
            // With this strategy only the latest redraw stays queued, so a view that reattaches
            // gets only the most recent items.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public void apply(SortView2 sortView2) {
            sortView2.showItems(this.items);
        }
    }

    public class FinishCommand extends ViewCommand<SortView2> {
        FinishCommand() {
            // Uses the same strategy, so a second close replaces the first in the queue.
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override // com.arellomobile.mvp.viewstate.ViewCommand
        public void apply(SortView2 sortView2) {
            sortView2.close();
        }
    }

    /**
     * The command always goes to mViewCommands.beforeApply. Views are called, and
     * mViewCommands.afterApply invoked, only when mViews holds at least one view. With mViews null
     * or empty, only mViewCommands.beforeApply receives it.
     */
    @Override // ru.cynetro.igooods.screens.sort.SortView2
    public void showItems(List<SortData> list) {
        RedrawCommand redrawCommand = new RedrawCommand(list);
        this.mViewCommands.beforeApply(redrawCommand);
        Set<SortView2> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (SortView2 sortView2 : this.mViews) {
                // The views are called directly with the same list rather than through the
                // command's apply.
                sortView2.showItems(list);
            }
            this.mViewCommands.afterApply(redrawCommand);
        }
    }

    @Override // ru.cynetro.igooods.screens.sort.SortView2
    public void close() {
        FinishCommand finishCommand = new FinishCommand();
        this.mViewCommands.beforeApply(finishCommand);
        Set<SortView2> set = this.mViews;
        if (set != null && !set.isEmpty()) {
            for (SortView2 sortView2 : this.mViews) {
                sortView2.close();
            }
            this.mViewCommands.afterApply(finishCommand);
        }
    }
}
