/*
 * Assigns the presenter into the activity's package-private field from outside the activity.
 */
package ru.cynetro.igooods.ui.addorchangeaddress;

public final class AddOrChangeAddressPresenterBinder {

    public static void setPresenter(AddOrChangeAddressActivity activity, AddOrChangeAddressPresenter presenter) {
        activity.presenter = presenter;
    }

}
