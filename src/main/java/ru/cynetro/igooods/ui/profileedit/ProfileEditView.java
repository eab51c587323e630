/*
 * Calls the presenter makes on the edit screen: fill, error, close.
 */
package ru.cynetro.igooods.ui.profileedit;

import ru.cynetro.igooods.base.MvpView;

public interface ProfileEditView extends MvpView {

    void showProfile(String name, String email);

    void showError(String error);

    void close();
}
