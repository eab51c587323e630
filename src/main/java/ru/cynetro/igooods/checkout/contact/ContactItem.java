/*
 * Turns PersonalData into the display values for the contact row: the name as title, the phone as
 * value, and per-field error texts. Each error text is the shared fill_the_field string only when
 * its matching flag is set, and null otherwise, so the view shows no error. All strings are
 * resolved once through ResourceProvider in the constructor.
 */
package ru.cynetro.igooods.checkout.contact;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.adapter.model.PersonalData;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class ContactItem implements CheckoutPersonalState {
    private final String fillMessage;
    private final String hint;
    private final String note;
    private final String placeholder;
    private final String title;
    private final String value;

    public ContactItem(PersonalData data, ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.title = data.getName();
        this.value = data.getPhone();
        // hint carries the name error. It is null whenever getNameErrorVisibility is false.
        this.hint = data.getNameErrorVisibility() ? resourceManager.getString(R.string.fill_the_field) : null;
        // note carries the phone error in the same way, keyed on getPhoneErrorVisibility.
        this.note = data.getPhoneErrorVisibility() ? resourceManager.getString(R.string.fill_the_field) : null;
        // These two always hold the fill_the_field text, whatever the error flags say.
        this.fillMessage = resourceManager.getString(R.string.fill_the_field);
        this.placeholder = resourceManager.getString(R.string.fill_the_field);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public String getHint() {
        return this.hint;
    }

    @Override
    public String getFillMessage() {
        return this.note;
    }

    @Override
    public String getNote() {
        return this.fillMessage;
    }

    @Override
    public String getPlaceholder() {
        return this.placeholder;
    }
}
