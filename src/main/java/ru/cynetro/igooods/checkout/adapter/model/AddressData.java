/*
 * Immutable value for the checkout address form. It holds the address string, apartment, stage,
 * porch and note; an AddressType and a YesNo choice; three hint strings; three error-visibility
 * flags; and an int orderWeight. Changes are made by building new instances with copy or
 * copy$default, so every field stays final. equals, hashCode and toString cover all fourteen
 * fields, so instances built from the same values compare equal and hash alike.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.address.YesNo;

public final class AddressData {
    /**
     * address is required non-null. apartment, stage, porch and note may be null; hashCode maps a
     * null to 0, and equals treats a null as equal only to another null.
     */
    private final String address;
    private final String apartment;
    private final String stage;
    private final String porch;
    private final String note;
    /**
     * entrance and elevatorExist are checked non-null in the constructor, so hashCode calls their
     * hashCode without a null guard.
     */
    private final AddressType entrance;
    private final YesNo elevatorExist;
    /**
     * The three hint strings are likewise required non-null.
     */
    private final String porchHint;
    private final String porchHintWithoutStar;
    private final String apartmentStagePorchHint;
    private final boolean apartmentErrorVisibility;
    private final boolean stageErrorVisibility;
    private final boolean porchErrorVisibility;
    /**
     * Added last in hashCode through Integer.hashCode, which returns the int itself. Two objects
     * that differ only in orderWeight, 1 versus 2, therefore have hashes exactly 1 apart.
     */
    private final int orderWeight;

    /**
     * Applies the same six Intrinsics.checkNotNullParameter calls as the constructor, so copies
     * follow the same non-null rules.
     */
    public final AddressData copy(String address, String apartment, String stage, String porch, String note, AddressType entrance, YesNo elevatorExist, String porchHint, String porchHintWithoutStar, String apartmentStagePorchHint, boolean apartmentErrorVisibility, boolean stageErrorVisibility, boolean porchErrorVisibility, int orderWeight) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(elevatorExist, "elevatorExist");
        Intrinsics.checkNotNullParameter(porchHint, "porchHint");
        Intrinsics.checkNotNullParameter(porchHintWithoutStar, "porchHintWithoutStar");
        Intrinsics.checkNotNullParameter(apartmentStagePorchHint, "apartmentStagePorchHint");
        return new AddressData(address, apartment, stage, porch, note, entrance, elevatorExist, porchHint, porchHintWithoutStar, apartmentStagePorchHint, apartmentErrorVisibility, stageErrorVisibility, porchErrorVisibility, orderWeight);
    }

    // Each set bit of mask takes the matching argument from data instead.
    public static AddressData copy$default(AddressData data, String address, String apartment, String stage, String porch, String note, AddressType entrance, YesNo elevatorExist, String porchHint, String porchHintWithoutStar, String apartmentStagePorchHint, boolean apartmentErrorVisibility, boolean stageErrorVisibility, boolean porchErrorVisibility, int orderWeight, int mask, Object marker) {
        // Example: a mask of 8191 sets bits 1 through 4096, so thirteen fields come from data and
        // only orderWeight comes from the argument, giving a copy that differs in that one field.
        // Because copy runs the non-null checks, a null address argument fails when bit 1 is
        // clear. When bit 1 is set, data.address replaces it first.
        return data.copy((mask & 1) != 0 ? data.address : address, (mask & 2) != 0 ? data.apartment : apartment, (mask & 4) != 0 ? data.stage : stage, (mask & 8) != 0 ? data.porch : porch, (mask & 16) != 0 ? data.note : note, (mask & 32) != 0 ? data.entrance : entrance, (mask & 64) != 0 ? data.elevatorExist : elevatorExist, (mask & 128) != 0 ? data.porchHint : porchHint, (mask & 256) != 0 ? data.porchHintWithoutStar : porchHintWithoutStar, (mask & 512) != 0 ? data.apartmentStagePorchHint : apartmentStagePorchHint, (mask & 1024) != 0 ? data.apartmentErrorVisibility : apartmentErrorVisibility, (mask & 2048) != 0 ? data.stageErrorVisibility : stageErrorVisibility, (mask & 4096) != 0 ? data.porchErrorVisibility : porchErrorVisibility, (mask & 8192) != 0 ? data.orderWeight : orderWeight);
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, and prints enums through their
        // toString.
        return "AddressData(address=" + this.address + ", apartment=" + this.apartment + ", stage=" + this.stage + ", porch=" + this.porch + ", note=" + this.note + ", entrance=" + this.entrance + ", elevatorExist=" + this.elevatorExist + ", porchHint=" + this.porchHint + ", porchHintWithoutStar=" + this.porchHintWithoutStar + ", apartmentStagePorchHint=" + this.apartmentStagePorchHint + ", apartmentErrorVisibility=" + this.apartmentErrorVisibility + ", stageErrorVisibility=" + this.stageErrorVisibility + ", porchErrorVisibility=" + this.porchErrorVisibility + ", orderWeight=" + this.orderWeight + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with a multiply-by-31 step, and int overflow
        // simply wraps. Nullable strings contribute 0 when null, and the booleans contribute 1 or
        // 0.
        int result = this.address.hashCode() * 31;
        result = (result + (this.apartment != null ? this.apartment.hashCode() : 0)) * 31;
        result = (result + (this.stage != null ? this.stage.hashCode() : 0)) * 31;
        result = (result + (this.porch != null ? this.porch.hashCode() : 0)) * 31;
        result = (result + (this.note != null ? this.note.hashCode() : 0)) * 31;
        result = ((((result + this.entrance.hashCode()) * 31 + this.elevatorExist.hashCode()) * 31 + this.porchHint.hashCode()) * 31 + this.porchHintWithoutStar.hashCode()) * 31 + this.apartmentStagePorchHint.hashCode();
        result = result * 31 + (this.apartmentErrorVisibility ? 1 : 0);
        result = result * 31 + (this.stageErrorVisibility ? 1 : 0);
        result = result * 31 + (this.porchErrorVisibility ? 1 : 0);
        return result * 31 + Integer.hashCode(this.orderWeight);
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first. Anything that is not an AddressData returns false at the
        // bottom, null included, since instanceof is false for null.
        if (this != other) {
            if (other instanceof AddressData) {
                AddressData data = (AddressData) other;
                // Enums are compared by identity and the strings with Intrinsics.areEqual. This
                // covers the same fourteen fields as hashCode, which keeps equal objects at equal
                // hashes.
                if (Intrinsics.areEqual(this.address, data.address) && Intrinsics.areEqual(this.apartment, data.apartment) && Intrinsics.areEqual(this.stage, data.stage) && Intrinsics.areEqual(this.porch, data.porch) && Intrinsics.areEqual(this.note, data.note) && this.entrance == data.entrance && this.elevatorExist == data.elevatorExist && Intrinsics.areEqual(this.porchHint, data.porchHint) && Intrinsics.areEqual(this.porchHintWithoutStar, data.porchHintWithoutStar) && Intrinsics.areEqual(this.apartmentStagePorchHint, data.apartmentStagePorchHint) && this.apartmentErrorVisibility == data.apartmentErrorVisibility && this.stageErrorVisibility == data.stageErrorVisibility && this.porchErrorVisibility == data.porchErrorVisibility && this.orderWeight == data.orderWeight) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Six references are checked non-null before any field is set. The four nullable strings and
     * the primitive fields are stored as given.
     */
    public AddressData(String address, String apartment, String stage, String porch, String note, AddressType entrance, YesNo elevatorExist, String porchHint, String porchHintWithoutStar, String apartmentStagePorchHint, boolean apartmentErrorVisibility, boolean stageErrorVisibility, boolean porchErrorVisibility, int orderWeight) {
        super();
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        Intrinsics.checkNotNullParameter(elevatorExist, "elevatorExist");
        Intrinsics.checkNotNullParameter(porchHint, "porchHint");
        Intrinsics.checkNotNullParameter(porchHintWithoutStar, "porchHintWithoutStar");
        Intrinsics.checkNotNullParameter(apartmentStagePorchHint, "apartmentStagePorchHint");
        this.address = address;
        this.apartment = apartment;
        this.stage = stage;
        this.porch = porch;
        this.note = note;
        this.entrance = entrance;
        this.elevatorExist = elevatorExist;
        this.porchHint = porchHint;
        this.porchHintWithoutStar = porchHintWithoutStar;
        this.apartmentStagePorchHint = apartmentStagePorchHint;
        this.apartmentErrorVisibility = apartmentErrorVisibility;
        this.stageErrorVisibility = stageErrorVisibility;
        this.porchErrorVisibility = porchErrorVisibility;
        this.orderWeight = orderWeight;
    }

    /**
     * The getters return the stored values directly. getAddress, getEntrance, getElevatorExist and
     * the three hint getters never return null.
     */
    public final String getAddress() {
        return this.address;
    }

    public final String getApartment() {
        return this.apartment;
    }

    public final boolean getApartmentErrorVisibility() {
        return this.apartmentErrorVisibility;
    }

    public final String getApartmentStagePorchHint() {
        return this.apartmentStagePorchHint;
    }

    public final YesNo getElevatorExist() {
        return this.elevatorExist;
    }

    public final AddressType getEntrance() {
        return this.entrance;
    }

    public final String getNote() {
        return this.note;
    }

    public final int getOrderWeight() {
        return this.orderWeight;
    }

    public final String getPorch() {
        return this.porch;
    }

    public final boolean getPorchErrorVisibility() {
        return this.porchErrorVisibility;
    }

    public final String getPorchHint() {
        return this.porchHint;
    }

    public final String getPorchHintWithoutStar() {
        return this.porchHintWithoutStar;
    }

    public final String getStage() {
        return this.stage;
    }

    public final boolean getStageErrorVisibility() {
        return this.stageErrorVisibility;
    }
}
