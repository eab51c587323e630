/*
 * Keeps the result of the most recent check for each required field as a boolean that its isX
 * method reads. Each validate call overwrites only its own flag, and every flag starts false, so a
 * field that has never been validated reads as valid.
 */
package ru.cynetro.igooods.checkout;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.util.PhoneNumberUtils;

public final class DeliveryFormValidator {
    private boolean nameEmpty;
    private boolean phoneInvalid;
    private boolean apartmentEmpty;
    private boolean stageEmpty;
    private boolean porchEmpty;
    private boolean phoneDestinationEmpty;

    public final boolean isApartmentEmpty() {
        return this.apartmentEmpty;
    }

    public final boolean isNameEmpty() {
        return this.nameEmpty;
    }

    public final boolean isPhoneDestinationEmpty() {
        return this.phoneDestinationEmpty;
    }

    public final boolean isPhoneInvalid() {
        return this.phoneInvalid;
    }

    public final boolean isPorchEmpty() {
        return this.porchEmpty;
    }

    public final boolean isStageEmpty() {
        return this.stageEmpty;
    }

    public final void validateApartment(String apartment) {
        Intrinsics.checkNotNullParameter(apartment, "apartment");
        // Only length zero counts as empty: " " has length 1 and passes. Callers that want blank
        // input rejected must trim the value first.
        this.apartmentEmpty = apartment.length() == 0;
    }

    public final void validateName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.nameEmpty = name.length() == 0;
    }

    public final void validatePhoneDestination(String phoneDestination) {
        Intrinsics.checkNotNullParameter(phoneDestination, "phoneDestination");
        this.phoneDestinationEmpty = phoneDestination.length() == 0;
    }

    public final void validatePhone(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        // the phone is entered without the country code
        this.phoneInvalid = !PhoneNumberUtils.isValidPhone(Intrinsics.stringPlus("+7", phone));
    }

    public final void validatePorch(String porch) {
        Intrinsics.checkNotNullParameter(porch, "porch");
        this.porchEmpty = porch.length() == 0;
    }

    public final void validateStage(String stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.stageEmpty = stage.length() == 0;
    }
}
