/*
 * Immutable value holding a product's id, title, subtitle and price-per-kg text, with
 * field-by-field equality, hashing and a readable toString. equals checks all four fields and uses
 * Objects.equals, so null strings compare equal to each other instead of throwing.
 */
package ru.cynetro.igooods.product.adapter.data;

import java.util.Objects;

public final class ProductContentData {
    private final String pricePerKg;
    private final String subtitle;
    private final String title;
    private final long id;

    public ProductContentData(long id, String title, String subtitle, String pricePerKg) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.pricePerKg = pricePerKg;
    }

    public final long getId() {
        return this.id;
    }

    public final String getPricePerKg() {
        return this.pricePerKg;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductContentData)) return false;
        ProductContentData productContentData = (ProductContentData) other;
        // The primitive id is checked first, the cheapest test, before any string comparison.
        if (this.id != productContentData.id) return false;
        if (!Objects.equals(this.title, productContentData.title)) return false;
        if (!Objects.equals(this.subtitle, productContentData.subtitle)) return false;
        if (!Objects.equals(this.pricePerKg, productContentData.pricePerKg)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds fields in the order id, title, subtitle, pricePerKg as ((id·31 + title)·31 +
        // subtitle)·31 + pricePerKg, where a null subtitle or pricePerKg adds 0; for example, id 2
        // with both of them null gives (62 + h(title))·961.
        int result = Long.hashCode(this.id);
        int hashCode = this.title.hashCode();
        int hashCode2 = this.subtitle == null ? 0 : this.subtitle.hashCode();
        int hashCode3 = this.pricePerKg == null ? 0 : this.pricePerKg.hashCode();
        return hashCode3 + ((hashCode2 + ((hashCode + (result * 31)) * 31)) * 31);
    }

    /**
     * Prints every field by name, with null strings shown as "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductContentData(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", pricePerKg=");
        sb.append(this.pricePerKg);
        sb.append(')');
        return sb.toString();
    }
}
