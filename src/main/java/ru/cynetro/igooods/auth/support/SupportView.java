/*
 * Screen operations for showing and hiding a progress dialog while support loads.
 */
package ru.cynetro.igooods.auth.support;

import com.arellomobile.mvp.MvpView;

public interface SupportView extends MvpView {
    void showProgressDialog();
    void hideProgressDialog();
}
