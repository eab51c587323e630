/*
 * Extends the library MvpView with progress-dialog calls and calls that switch between content,
 * loading and error.
 */
package ru.cynetro.igooods.base;


/**
 * The MVP view.
 *
 */
public interface MvpView extends com.arellomobile.mvp.MvpView {

    void showDialog();

    void hideDialog();

    void showError();

    void showContent();

    void showLoading();
}
