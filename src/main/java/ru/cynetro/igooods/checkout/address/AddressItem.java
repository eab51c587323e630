/*
 * Builds a read-only view of one payment option from PaymentTypeData. The title and subtitle are
 * copied, the PAN is cut down to a short code, and the subtitle visibility depends on whether a
 * subtitle exists. Everything is computed once in the constructor, and the AddressState getters
 * only return the stored values.
 */
package ru.cynetro.igooods.checkout.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.adapter.model.PaymentTypeData;

public final class AddressItem implements AddressState {
    private final int subtitleVisibility;

    private final String shortCode;
    private final String subtitle;

    private final String title;

    public AddressItem(PaymentTypeData data) {
        int i;
        Intrinsics.checkNotNullParameter(data, "data");
        this.title = data.getPaymentTitle();
        // shortCode is null when PaymentTypeData has no PAN, so the view must handle a missing
        // code.
        this.shortCode = shortenPan(data.getPaymentPan());
        this.subtitle = data.getPaymentSubtitle();
        // A null subtitle gives 8 (Android View.GONE), so the row collapses. Any non-null
        // subtitle, even an empty one, gives 0 (View.VISIBLE).
        if (data.getPaymentSubtitle() == null) {
            i = 8;
        } else {
            i = 0;
        }
        this.subtitleVisibility = i;
    }

    // Returns null when there is no PAN or it can't be shortened
    private final String shortenPan(String pan) {
        if (pan == null) {
            return null;
        }
        try {
            // Keeps the last four characters, so "4111111111111111" becomes "1111". A PAN shorter
            // than four characters comes back whole.
            return kotlin.text.StringsKt.takeLast(pan, 4);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public String getShortCode() {
        return this.shortCode;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getSubtitleVisibility() {
        return this.subtitleVisibility;
    }
}
