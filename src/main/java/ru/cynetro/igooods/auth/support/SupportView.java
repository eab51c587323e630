package ru.cynetro.igooods.auth.support;

import c.c.a.g_2;

/**
 * The view contract for support loading: show and hide a progress dialog.
 */
public interface SupportView extends g_2 {
    void showProgressDialog();
    void hideProgressDialog();
}
