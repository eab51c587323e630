/*
 * Stores the given presenter directly in the fragment's field, with no check.
 */
package ru.cynetro.igooods.pictureviewing;

public final class TutorialPresenterInjector {

    public static void injectPresenter(PictureViewingFragment target, TutorialPresenter presenterObject) {
        target.presenter=presenterObject;
    }
}
