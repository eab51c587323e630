package ru.cynetro.igooods.checkout.note;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Wraps each render call as a command and forwards it to the views held in mViews.
 */
public class NoteViewState extends MvpViewState<NoteMvpView> implements NoteMvpView {

    public class RenderCommand extends ViewCommand<NoteMvpView> {
        public final NoteTextModel model;

        RenderCommand(NoteTextModel val2) {
            super("redraw", OneExecutionStateStrategy.class);
            this.model = val2;
        }

        @Override
        public void apply(NoteMvpView noteMvpView) {
            noteMvpView.render(this.model);
        }
    }

    @Override
    public void render(NoteTextModel noteTextModel) {
        // The command is passed to mViewCommands.beforeApply before any view is called. It is
        // passed to mViewCommands.afterApply only after the loop, and only when mViews holds at
        // least one view.
        ViewCommand<NoteMvpView> val = new RenderCommand(noteTextModel);
        mViewCommands.beforeApply(val);
        if (this.mViews != null) {
            if (!this.mViews.isEmpty()) {
                for (Object next : this.mViews) {
                    ((NoteMvpView) next).render(noteTextModel);
                }
                mViewCommands.afterApply(val);
            }
        }
    }
}
