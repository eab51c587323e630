/*
 * Operations EditAddressPresenter calls on its screen: suggestion and saved lists, the current
 * address text, returning the chosen address, loaders and error states.
 */
package ru.cynetro.igooods.ui.editaddress;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.base.MvpView;

public interface EditAddressView extends MvpView {

    void showSuggestions(List<Address> suggestions);

    void showAddresses(List<Address> addresses);

    void returnAddress(Address address);
    
    void clearErrors();

    void showAddress(String fullAddress);

    void showEmptyAddresses();

    void showUnknownError();

    void showNoBuildingError();

    void showOutOfDeliveryError();

    void showEmptyInputError();

    void hideLoader();
}
