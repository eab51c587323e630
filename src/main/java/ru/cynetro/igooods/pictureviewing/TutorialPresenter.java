package ru.cynetro.igooods.pictureviewing;

public final class TutorialPresenter extends c.c.a.d_2<TutorialView> {

    public TutorialPresenter() {
    }

    /**
     * No state is kept here, so every call sends hideTutorial again.
     */
    final public void dismissTutorial() {
        this.n0().hideTutorial();
    }

}
