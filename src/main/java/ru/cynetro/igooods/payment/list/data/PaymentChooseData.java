/*
 * Immutable value behind one selectable payment row: an id, a card that may be null, a payment
 * type, title, subtitle and checked state. Equality covers every field, and PaymentChooseItem's
 * equals and hashCode delegate to it, so a change in any field makes two rows unequal.
 */
package ru.cynetro.igooods.payment.list.data;

import java.util.Objects;

import ru.cynetro.igooods.card.Card;
import ru.cynetro.igooods.model.payment.PaymentType;

public final class PaymentChooseData {
    private final long id;
    private final Card card;
    private final PaymentType paymentType;
    private final String title;
    private final String subtitle;
    private final boolean isChecked;

    /**
     * The name argument is stored as the title.
     */
    public PaymentChooseData(long id, Card card, PaymentType paymentType, String name, String subtitle, boolean isChecked) {
        this.id = id;
        this.card = card;
        this.paymentType = paymentType;
        this.title = name;
        this.subtitle = subtitle;
        this.isChecked = isChecked;
    }

    public Card getCard() {
        return card;
    }

    public long getId() {
        return id;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentChooseData)) {
            return false;
        }
        PaymentChooseData other = (PaymentChooseData) o;
        // paymentType is compared by reference; the other object fields use Objects.equals, so a
        // null card, title or subtitle is accepted here.
        return id == other.id
                && Objects.equals(card, other.card)
                && paymentType == other.paymentType
                && Objects.equals(title, other.title)
                && Objects.equals(subtitle, other.subtitle)
                && isChecked == other.isChecked;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31; a null card or subtitle adds 0, but paymentType and
        // title are dereferenced, so hashCode throws NullPointerException if either is null.
        // Example: id 1 starts result at 1, then the next step gives 31 plus the card's hash, or
        // 31 with no card.
        int result = Long.hashCode(id);
        result = 31 * result + (card == null ? 0 : card.hashCode());
        result = 31 * result + paymentType.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (subtitle == null ? 0 : subtitle.hashCode());
        // Checked adds 1 and unchecked 0, so toggling a row changes its hash.
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentChooseData(id=" + id + ", card=" + card + ", paymentType=" + paymentType + ", title=" + title
                + ", subtitle=" + subtitle + ", isChecked=" + isChecked + ")";
    }
}
