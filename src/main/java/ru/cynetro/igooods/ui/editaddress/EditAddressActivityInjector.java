/*
 * Static setters that place the presenter and the saved-addresses adapter into package-private
 * fields of EditAddressActivity, which lives in the same package.
 */
package ru.cynetro.igooods.ui.editaddress;

import ru.cynetro.igooods.ui.addresses.AddressesAdapter;

public final class EditAddressActivityInjector {

    public static void injectPresenter(EditAddressActivity target, EditAddressPresenter editAddressPresenter) {
        target.presenter = editAddressPresenter;
    }

    public static void injectAddressesPresenter(EditAddressActivity target, AddressesAdapter addressesAdapter) {
        target.savedAddressesAdapter = addressesAdapter;
    }
}
