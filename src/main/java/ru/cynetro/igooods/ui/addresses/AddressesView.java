/*
 * Callbacks that AddressesPresenter uses to drive the address list screen, beyond those MvpView
 * declares; AddressesListActivity implements them.
 */
package ru.cynetro.igooods.ui.addresses;

import android.view.View;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.base.MvpView;

public interface AddressesView
        extends MvpView {

    void openAddressEditor(Address address);

    void openAddressCreator();

    void showAddressMenu(View view, long addressId);

    void showAddresses(List<Address> addresssList);

    void showError(String message);

    void onAddressDeleted(long addressId);
}
