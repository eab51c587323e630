/*
 * Builds the display state for the order comment input from ExtraData. The comment is the value
 * and the phone destination is the label. The visibility codes depend on whether a comment exists,
 * and there is an error text when the phone destination error flag is set. All values are resolved
 * once in the constructor.
 */
package ru.cynetro.igooods.checkout.input;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.adapter.model.ExtraData;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class InputItem implements InputState {
    private final int clearButtonVisibility;
    private final int emptyVisibility;
    private final String errorText;
    private final String fillMessage;
    private final String label;
    private final String value;

    public InputItem(ExtraData data, ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.value = data.getOrderComment();
        this.label = data.getPhoneDestination();
        // A null or empty comment gives 0, so the empty-state view shows. Any text gives 4, which
        // hides it but keeps its space.
        this.emptyVisibility = (data.getOrderComment() == null || data.getOrderComment().length() <= 0) ? 0 : 4;
        // The clear button is gone (8) with no comment and visible (0) once there is text. For
        // example, "leave at door" gives 0.
        this.clearButtonVisibility = (data.getOrderComment() == null || data.getOrderComment().length() <= 0) ? 8 : 0;
        // Null while the flag is off. fillMessage below always holds the same fill_the_field text.
        this.errorText = data.isPhoneDestinationErrorVisible() ? resourceManager.getString(R.string.fill_the_field) : null;
        this.fillMessage = resourceManager.getString(R.string.fill_the_field);
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int getEmptyVisibility() {
        return this.emptyVisibility;
    }

    @Override
    public int getClearButtonVisibility() {
        return this.clearButtonVisibility;
    }

    @Override
    public String getErrorText() {
        return this.errorText;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String getFillMessage() {
        return this.fillMessage;
    }
}
