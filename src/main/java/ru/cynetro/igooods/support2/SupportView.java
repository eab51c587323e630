/*
 * Operations SupportPresenter asks of the support screen through getViewState.
 */
package ru.cynetro.igooods.support2;

import com.arellomobile.mvp.MvpView;

import java.util.ArrayList;

import ru.cynetro.igooods.contact.ContactItem;

public interface SupportView extends MvpView {
    void redraw(ArrayList<ContactItem> supportItems);

    void hideProgressDialog();

    void showProgressDialog();

    void closeScreen();
}
