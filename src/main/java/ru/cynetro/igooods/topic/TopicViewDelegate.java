/*
 * View state placed between TopicPresenter and the attached TopicViews. Each render call is queued
 * as a RedrawCommand and then forwarded to every attached view. A view that attaches later
 * receives the latest state replayed from the queue.
 */
package ru.cynetro.igooods.topic;

import java.util.Set;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import ru.cynetro.igooods.topic.state.TopicViewState;

public class TopicViewDelegate extends MvpViewState<TopicView> implements TopicView {
    @Override
    public void render(TopicViewState state) {
        RedrawCommand redrawCommand = new RedrawCommand(state);
        // The command is queued before any view is touched, so it is kept even when no view is
        // attached.
        this.mViewCommands.beforeApply(redrawCommand);
        Set<TopicView> views = this.mViews;
        // With no views attached, delivery and afterApply are skipped, and the queued command is
        // applied when a view attaches.
        if (views != null && !views.isEmpty()) {
            for (TopicView view : this.mViews) {
                view.render(state);
            }

            this.mViewCommands.afterApply(redrawCommand);
        }
    }

    public class RedrawCommand extends ViewCommand<TopicView> {
        public final TopicViewState state;

        RedrawCommand(TopicViewState state) {
            // SingleStateStrategy clears earlier commands when a new one arrives, so only the
            // latest redraw is replayed.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(TopicView view) {
            view.render(state);
        }
    }
}
