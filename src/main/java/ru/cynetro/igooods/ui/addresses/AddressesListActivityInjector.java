/*
 * Sets the package-visible presenter and adapter fields of AddressesListActivity from outside the
 * class. onCreate uses both right after injectAddressesList, so they must be set by then.
 */
package ru.cynetro.igooods.ui.addresses;

public final class AddressesListActivityInjector {
    public static void injectPresenter(AddressesListActivity activity,
                                       AddressesPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectAdapter(AddressesListActivity activity,
                                     AddressesAdapter adapter) {
        activity.adapter = adapter;
    }
}
