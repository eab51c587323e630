/*
 * Builds the summary row for a delivery address from AddressData. The address is the title,
 * AddressFormatterKt.formatExtraAddress gives the value, and the note is the subtitle. Colors,
 * visibility codes and error text come from the three error flags (apartment, stage, porch). It
 * also computes an elevator charge: the stage string is parsed and passed with the order weight to
 * CheckoutModel.priceCalculator, and the result is formatted into priceText. State is fixed once
 * the constructor finishes.
 */
package ru.cynetro.igooods.checkout.delivery;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.YesNo;
import ru.cynetro.igooods.address3.AddressFormatterKt;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class DeliveryItem implements DeliveryItemState {
    private final ResourceProvider resourceManager;
    private final String text;
    private final String title;
    private final String value;
    private final String subtitle;
    private final String placeholder;
    private final int visibility;
    private final int valueVisibility;
    private final int emptyVisibility;
    private final int subtitleVisibility;
    private final int clearButtonVisibility;
    private final int hintVisibility;
    private final String fillMessage;
    private final int titleColor;
    private final int valueColor;
    private final String errorText;
    private final String priceText;

    public DeliveryItem(AddressData data, ResourceProvider resourceManager) {
        int i;
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        // Must be assigned before formatPrice runs at the end of the constructor, because
        // formatPrice reads this field.
        this.resourceManager = resourceManager;
        String formatExtraAddress = AddressFormatterKt.formatExtraAddress(data, resourceManager);
        this.text = formatExtraAddress;
        this.title = data.getAddress();
        this.value = formatExtraAddress;
        this.subtitle = data.getNote();
        this.placeholder = data.getApartmentStagePorchHint();
        // The price row shows (0) only when the stage parses above 3, the elevator is NO, and the
        // calculated price is at least 10. Otherwise it is gone (8). For example, stage "5" with
        // no elevator and a price of 12 gives 0, while stage "3" gives 8.
        this.visibility = (isCountAboveThree(data.getStage()) && data.getElevatorExist() == YesNo.NO && isHighPrice(data.getStage(), data.getOrderWeight())) ? 0 : 8;
        // The value view is visible (0) when the formatted extra address is empty and invisible
        // (4) otherwise. emptyVisibility below does the opposite, using 8 (gone) for the empty
        // case.
        this.valueVisibility = formatExtraAddress.length() == 0 ? 0 : 4;
        this.emptyVisibility = formatExtraAddress.length() == 0 ? 8 : 0;
        CharSequence note = data.getNote();
        if (note != null) {
            // i is 1 when the note has text and 0 when it is null or empty. It drives the two
            // visibilities below.
            i = note.length() > 0 ? 1 : 0;
        } else {
            i = 0;
        }
        // With no note, the subtitle is visible (0) and the clear button is gone (8). With a note,
        // the subtitle is invisible (4) and the clear button is visible (0).
        this.subtitleVisibility = i == 0 ? 0 : 4;
        this.clearButtonVisibility = i != 0 ? 0 : 8;
        this.hintVisibility = getFlagVisibility(data);
        this.fillMessage = resourceManager.getString(R.string.fill_the_field);
        // Any single error flag switches both the title and the value to the danger color. With no
        // flags, the title uses gray_60 and the value uses gray_90.
        this.titleColor = resourceManager.getColor((data.getApartmentErrorVisibility() || data.getStageErrorVisibility() || data.getPorchErrorVisibility()) ? R.color.danger : R.color.gray_60);
        this.valueColor = resourceManager.getColor((data.getApartmentErrorVisibility() || data.getStageErrorVisibility() || data.getPorchErrorVisibility()) ? R.color.danger : R.color.gray_90);
        // The error text appears only when all three flags are set. getFlagVisibility covers the
        // partial case, so the error text and the hint never show together.
        this.errorText = (data.getApartmentErrorVisibility() && data.getStageErrorVisibility() && data.getPorchErrorVisibility()) ? resourceManager.getString(R.string.fill_the_field) : null;
        this.priceText = formatPrice(data.getStage(), data.getOrderWeight());
    }

    // Visible only when some, but not all, of the error flags are set
    private final int getFlagVisibility(AddressData data) {
        // For example, only the stage flagged gives 0, while no flags or all three flags give 8.
        return ((!data.getApartmentErrorVisibility() || !data.getStageErrorVisibility() || !data.getPorchErrorVisibility()) && (data.getApartmentErrorVisibility() || data.getStageErrorVisibility() || data.getPorchErrorVisibility())) ? 0 : 8;
    }

    private final String formatPrice(String stage, int orderWeight) {
        // The formatted number is the calculated price, not the raw stage.
        return this.resourceManager.getFormattedInt(R.string.checkout_elevator_price, parseIntOrDefault(stage, orderWeight));
    }

    private final boolean isHighPrice(String stage, int orderWeight) {
        // Repeats the above-three check, so a null or non-numeric stage is never treated as a high
        // price.
        return isCountAboveThree(stage) && parseIntOrDefault(stage, orderWeight) >= 10;
    }

    private final boolean isCountAboveThree(String stage) {
        if (stage == null) {
            return false;
        }
        try {
            // A non-numeric stage such as "5a" counts as not above three instead of throwing.
            return Integer.parseInt(stage) > 3;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private final int parseIntOrDefault(String parseIntOrNull, int defaultValue) {
        Integer valueOf;
        // A null stage becomes 0 here. An unparseable stage becomes 0 in the catch. Either way
        // calculatePrice always receives an int.
        if (parseIntOrNull == null) {
            valueOf = null;
        } else {
            try {
                valueOf = Integer.parseInt(parseIntOrNull);
            } catch (Exception e) {
                valueOf = 0;
            }
        }
        // The order weight goes first and the parsed stage second. For example, a null stage with
        // weight 20 calls calculatePrice(20, 0).
        return CheckoutModel.priceCalculator.calculatePrice(defaultValue, valueOf != null ? valueOf.intValue() : 0);
    }

    @Override
    public int getSubtitleVisibility() {
        return this.subtitleVisibility;
    }

    @Override
    public int getClearButtonVisibility() {
        return this.clearButtonVisibility;
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public int getHintVisibility() {
        return this.hintVisibility;
    }

    @Override
    public int getTitleColor() {
        return this.titleColor;
    }

    @Override
    public int getEmptyVisibility() {
        return this.emptyVisibility;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getValueColor() {
        return this.valueColor;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String getPlaceholder() {
        return this.placeholder;
    }

    @Override
    public int getVisibility() {
        return this.visibility;
    }

    @Override
    public String getFillMessage() {
        return this.fillMessage;
    }

    @Override
    public int getValueVisibility() {
        return this.valueVisibility;
    }

    @Override
    public String getPriceText() {
        return this.priceText;
    }

    @Override
    public String getErrorText() {
        return this.errorText;
    }
}
