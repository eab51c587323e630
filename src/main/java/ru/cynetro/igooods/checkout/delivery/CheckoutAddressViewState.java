package ru.cynetro.igooods.checkout.delivery;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;

/**
 * What the editable address row renders. Error texts are null when the field has no error; the
 * default errors are the texts shown when a field is left empty on focus loss. The two
 * visibilities are View constants: the note input shows while there is no note, the note text
 * while there is one. floor is the base the elevator price is computed from.
 */
public interface CheckoutAddressViewState {
    String getAddress();

    String getApartment();

    String getStage();

    String getPorch();

    String getNote();

    AddressType getEntranceType();

    YesNo getElevatorExistence();

    String getPorchHint();

    int getNoteInputVisibility();

    int getNoteTextVisibility();

    String getApartmentError();

    String getStageError();

    String getPorchError();

    String getApartmentErrorDefault();

    String getStageErrorDefault();

    String getPorchErrorDefault();

    int getFloor();
}
