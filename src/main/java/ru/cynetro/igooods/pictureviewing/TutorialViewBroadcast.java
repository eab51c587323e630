package ru.cynetro.igooods.pictureviewing;

public class TutorialViewBroadcast extends com.arellomobile.mvp.viewstate.MvpViewState<TutorialView> implements TutorialView {
    @Override
    public void hideTutorial() {
        HideTutorialCommand viewCommand = new HideTutorialCommand();
        // a.b receives the command on every call, even when no view is attached.
        a.b(viewCommand);
        if (b != null && !b.isEmpty()) {
            for (TutorialView view : b) {
                view.hideTutorial();
            }
            // Runs only when b holds views, and only after each of them has run hideTutorial.
            a.a(viewCommand);
        }
    }

    public class HideTutorialCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TutorialView> {
        HideTutorialCommand() {
               super("hideTutorial", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void a(TutorialView view) {
            view.hideTutorial();
        }
    }
}
