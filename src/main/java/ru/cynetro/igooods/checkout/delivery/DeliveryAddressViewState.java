/*
 * Snapshot of the editable delivery address form, built from AddressData. Plain fields (address,
 * apartment, stage, porch, note, entrance type, elevator) are copied as they are. The note decides
 * whether the note input or the note text is visible. The apartment, stage and porch errors become
 * the fill_the_field string only when their flag is set. The three *Default getters return that
 * same text unconditionally, so the view has a message ready even when no flag is on. All values
 * are fixed in the constructor.
 */
package ru.cynetro.igooods.checkout.delivery;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class DeliveryAddressViewState implements CheckoutAddressViewState {
    private final String address;
    private final String apartment;
    private final String stage;
    private final String porch;
    private final String note;
    private final AddressType entrance;
    private final YesNo elevatorExist;
    private final String porchHint;
    private final int hintVisibility;
    private final int emptyVisibility;
    private final String apartmentError;
    private final String stageError;
    private final String porchError;
    private final String entranceError;
    private final String fillMessage;
    private final String commentError;
    private final int orderWeight;

    public DeliveryAddressViewState(AddressData data, ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.address = data.getAddress();
        this.apartment = data.getApartment();
        this.stage = data.getStage();
        this.porch = data.getPorch();
        this.note = data.getNote();
        this.entrance = data.getEntrance();
        this.elevatorExist = data.getElevatorExist();
        this.porchHint = data.getPorchHint();
        // A null or empty note gives 0 (View.VISIBLE), so the input shows. Any text gives 4
        // (View.INVISIBLE), which hides the input but keeps its space. For example, the note "ring
        // twice" gives 4.
        this.hintVisibility = (data.getNote() == null || data.getNote().length() <= 0) ? 0 : 4;
        // This is the opposite of the line above, but an empty note gives 8 (View.GONE), so the
        // text view takes no space. null or "" gives 8, and "ring twice" gives 0.
        this.emptyVisibility = (data.getNote() == null || data.getNote().length() <= 0) ? 8 : 0;
        // Each error field is null while its flag is off, so a non-null value itself signals an
        // error.
        this.apartmentError = data.getApartmentErrorVisibility() ? resourceManager.getString(R.string.fill_the_field) : null;
        this.stageError = data.getStageErrorVisibility() ? resourceManager.getString(R.string.fill_the_field) : null;
        this.porchError = data.getPorchErrorVisibility() ? resourceManager.getString(R.string.fill_the_field) : null;
        // These three always hold fill_the_field. They back getApartmentErrorDefault,
        // getStageErrorDefault and getPorchErrorDefault.
        this.entranceError = resourceManager.getString(R.string.fill_the_field);
        this.fillMessage = resourceManager.getString(R.string.fill_the_field);
        this.commentError = resourceManager.getString(R.string.fill_the_field);
        // getFloor returns this value unchanged.
        this.orderWeight = data.getOrderWeight();
    }

    @Override
    public AddressType getEntranceType() {
        return this.entrance;
    }

    @Override
    public String getPorch() {
        return this.porch;
    }

    @Override
    public int getNoteInputVisibility() {
        return this.hintVisibility;
    }

    @Override
    public int getNoteTextVisibility() {
        return this.emptyVisibility;
    }

    @Override
    public String getNote() {
        return this.note;
    }

    @Override
    public int getFloor() {
        return this.orderWeight;
    }

    @Override
    public String getStageErrorDefault() {
        return this.fillMessage;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getPorchHint() {
        return this.porchHint;
    }

    @Override
    public String getPorchError() {
        return this.porchError;
    }

    @Override
    public String getStageError() {
        return this.stageError;
    }

    @Override
    public String getApartment() {
        return this.apartment;
    }

    @Override
    public YesNo getElevatorExistence() {
        return this.elevatorExist;
    }

    @Override
    public String getApartmentError() {
        return this.apartmentError;
    }

    @Override
    public String getApartmentErrorDefault() {
        return this.entranceError;
    }

    @Override
    public String getPorchErrorDefault() {
        return this.commentError;
    }

    @Override
    public String getStage() {
        return this.stage;
    }
}
