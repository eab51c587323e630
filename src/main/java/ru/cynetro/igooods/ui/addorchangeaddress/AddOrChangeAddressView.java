/*
 * Callbacks the address presenter uses to drive the screen: filling the form, title, suggestion
 * dropdown, keyboard, errors and success dialog; title and message take string resource ids.
 */
package ru.cynetro.igooods.ui.addorchangeaddress;

import java.util.List;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.base.MvpView;

public interface AddOrChangeAddressView extends MvpView {

    void showAddress(Address address);

    void hideSuggestions();

    void showTitle(int title);

    void showSuggestions(List<Address> suggestions);

    void showError(String error);

    void hideKeyboard();

    void showSuccessDialog(int message);
}
