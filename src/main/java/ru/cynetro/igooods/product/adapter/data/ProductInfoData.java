/*
 * Immutable value holding a product's id, title and description, with field-by-field equality,
 * hashing and a readable toString. equals compares all three fields with Objects.equals for the
 * strings.
 */
package ru.cynetro.igooods.product.adapter.data;

import java.util.Objects;

public final class ProductInfoData {
    private final String description;
    private final long id;
    private final String title;

    public ProductInfoData(long id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductInfoData)) return false;
        ProductInfoData productInfoData = (ProductInfoData) other;
        // The id is checked before the string fields, the cheaper test first.
        if (this.id != productInfoData.id) return false;
        if (!Objects.equals(this.title, productInfoData.title)) return false;
        if (!Objects.equals(this.description, productInfoData.description)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds id, title and description as (id·31 + title)·31 + description; for example, id 1
        // gives (31 + h(title))·31 + h(description).
        int hashCode = this.title.hashCode();
        return this.description.hashCode() + ((hashCode + (Long.hashCode(this.id) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductInfoData(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(')');
        return sb.toString();
    }
}
