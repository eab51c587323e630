package ru.cynetro.igooods.pictureviewing;

public class TutorialViewBroadcast extends com.arellomobile.mvp.viewstate.MvpViewState<TutorialView> implements TutorialView {
    @Override
    public void hideTutorial() {
        HideTutorialCommand viewCommand = new HideTutorialCommand();
        // mViewCommands.beforeApply receives the command on every call, even when no view is
        // attached.
        mViewCommands.beforeApply(viewCommand);
        if (mViews != null && !mViews.isEmpty()) {
            for (TutorialView view : mViews) {
                view.hideTutorial();
            }
            // Runs only when mViews holds views, and only after each of them has run hideTutorial.
            mViewCommands.afterApply(viewCommand);
        }
    }

    public class HideTutorialCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TutorialView> {
        HideTutorialCommand() {
               super("hideTutorial", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TutorialView view) {
            view.hideTutorial();
        }
    }
}
