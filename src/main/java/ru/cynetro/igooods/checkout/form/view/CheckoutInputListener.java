package ru.cynetro.igooods.checkout.form.view;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;

/**
 * setEntrance, setApartment, the validate methods and checkAllFieldsFilled share names and
 * argument types with CheckoutPresenter.
 */
public interface CheckoutInputListener {
    void setEntrance(AddressType addressType);

    void setElevatorExistence(YesNo yesNo);

    void validateApartment(String str);

    void setApartment(String str);

    void setStage(String str);

    void saveDraft();

    void checkAllFieldsFilled(String str, String str2, String str3);

    void submitCheckout();

    void setPorch(String str);

    void validatePorch(String str);

    void validateStage(String str);

    /** A tap on the read-only address opens the map to change the address. */
    void openMapScreen();

    /** A tap on the read-only comment opens the note editor. */
    void openNoteEditor();
}
