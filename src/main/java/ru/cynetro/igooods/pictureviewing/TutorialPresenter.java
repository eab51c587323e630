/*
 * Moxy presenter whose only action sends hideTutorial to its view state.
 */
package ru.cynetro.igooods.pictureviewing;

public final class TutorialPresenter extends com.arellomobile.mvp.MvpPresenter<TutorialView> {

    public TutorialPresenter() {
    }

    final public void dismissTutorial() {
        this.getViewState().hideTutorial();
    }

}
