/*
 * Assigns the presenter straight to the activity's field, the same assignment the Moxy binding
 * performs in bind.
 */
package ru.cynetro.igooods.ui.home;

public final class HomePresenterInjector {
    public static void injectPresenter(HomeActivity homeActivity, HomePresenter homePresenter) {
        homeActivity.presenter = homePresenter;
    }
}
