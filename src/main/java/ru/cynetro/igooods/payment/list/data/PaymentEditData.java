/*
 * Immutable value behind an editable payment row, holding an id, a title and a shortChange text,
 * compared field by field for PaymentEditItem's equality.
 */
package ru.cynetro.igooods.payment.list.data;

import java.util.Objects;

public final class PaymentEditData {
    private final long id;
    private final String title;
    private final String shortChange;

    public PaymentEditData(long id, String title, String shortChange) {
        this.id = id;
        this.title = title;
        this.shortChange = shortChange;
    }

    public long getId() {
        return id;
    }

    public String getShortChange() {
        return shortChange;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentEditData)) {
            return false;
        }
        PaymentEditData other = (PaymentEditData) o;
        // Objects.equals lets title and shortChange be null in this comparison.
        return id == other.id
                && Objects.equals(title, other.title)
                && Objects.equals(shortChange, other.shortChange);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // title is dereferenced, so hashCode needs it non-null, while a null shortChange
        // contributes 0.
        result = 31 * result + title.hashCode();
        result = 31 * result + (shortChange == null ? 0 : shortChange.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PaymentEditData(id=" + id + ", title=" + title + ", shortChange=" + shortChange + ")";
    }
}
