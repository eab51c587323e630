/*
 * Declares getter and setter pairs for the delivery-address fields. CheckoutModel extends it, and
 * its default methods store the elevator flag through getCity and setCity and read the address
 * note through getComment.
 */
package ru.cynetro.igooods.address3;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;

public interface DeliveryAddress {
    AddressType getEntrance();

    String getComment();

    void setAddressNote(String note);

    YesNo getCity();

    String getHouse();

    void setApartment(String apartment);

    void setEntrance(AddressType addressType);

    void setPorch(String porch);

    void setStage(String stage);

    void setCity(YesNo yesNo);

    String getApartment();

    String getPorch();

    String getStage();

    void setComment(String comment);
}
