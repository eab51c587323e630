package ru.cynetro.igooods.base;

import c.c.a.g_2;

/**
 * The MVP view.
 *
 */
public interface MvpView extends g_2 {

    void showDialog();

    void hideDialog();

    /**
     * In StatefulActivity each of these three leaves exactly one of content, error and loading
     * visible.
     */
    void showError();

    void showContent();

    void showLoading();
}
