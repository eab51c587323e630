/*
 * Immutable value behind a section header row: an id and a title, equal only when both match.
 */
package ru.cynetro.igooods.payment.list.data;

import java.util.Objects;

public final class PaymentHeaderData {
    private final long id;
    private final String title;

    public PaymentHeaderData(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentHeaderData)) {
            return false;
        }
        PaymentHeaderData other = (PaymentHeaderData) o;
        return id == other.id && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold over id then title; title must be non-null here although equals
        // accepts null. Long.hashCode mixes the high and low 32 bits, e.g. id 5 gives 5.
        return Long.hashCode(id) * 31 + title.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentHeaderData(id=" + id + ", title=" + title + ")";
    }
}
