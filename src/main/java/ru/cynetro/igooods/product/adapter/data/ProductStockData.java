/*
 * Immutable value pairing a product id with a stock title, with field-by-field equality, hashing
 * and a readable toString. equals uses Objects.equals for the title, so a null title is allowed.
 */
package ru.cynetro.igooods.product.adapter.data;

import java.util.Objects;

public final class ProductStockData {
    private final long id;
    private final String title;

    public ProductStockData(long id, String title) {
        this.id = id;
        this.title = title;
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
        if (!(other instanceof ProductStockData)) return false;
        ProductStockData productStockData = (ProductStockData) other;
        // The id is checked before the title.
        if (this.id != productStockData.id) return false;
        if (!Objects.equals(this.title, productStockData.title)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is id·31 plus the title's hash, or plus 0 for a null title; for example, id 3
        // with a null title gives 93.
        int result = Long.hashCode(this.id) * 31;
        String str = this.title;
        return (str == null ? 0 : str.hashCode()) + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductStockData(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(')');
        return sb.toString();
    }
}
