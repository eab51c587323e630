/*
 * Hands a presenter to a ProfileEditActivity by writing its presenter field directly.
 */
package ru.cynetro.igooods.ui.profileedit;

public final class ProfileEditBinder {

    public static void bindPresenter(ProfileEditActivity activity, ProfileEditPresenter presenter) {
        activity.presenter = presenter;
    }
}
