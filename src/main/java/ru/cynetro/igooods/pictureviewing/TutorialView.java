/*
 * Moxy view contract whose single command asks the view to hide the tutorial.
 */
package ru.cynetro.igooods.pictureviewing;

public interface TutorialView extends com.arellomobile.mvp.MvpView {
    void hideTutorial();
}
