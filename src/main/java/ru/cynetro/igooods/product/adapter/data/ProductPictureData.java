/*
 * Immutable value holding a product's id, large picture URL and its favorite, favorite-visible and
 * availability flags, with field-by-field equality, hashing and a readable toString. Equality and
 * hashing use all five fields, so a change to any flag makes two instances differ.
 */
package ru.cynetro.igooods.product.adapter.data;

import java.util.Objects;

public final class ProductPictureData {
    private final long id;
    private final boolean isAvailable;
    private final boolean isFavorite;
    private final boolean isFavoriteVisible;
    private final String largePictureUrl;

    public ProductPictureData(long id, String largePictureUrl, boolean isFavorite, boolean isFavoriteVisible, boolean isAvailable) {
        this.id = id;
        this.largePictureUrl = largePictureUrl;
        this.isFavorite = isFavorite;
        this.isFavoriteVisible = isFavoriteVisible;
        this.isAvailable = isAvailable;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLargePictureUrl() {
        return this.largePictureUrl;
    }

    public final boolean isAvailable() {
        return this.isAvailable;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final boolean isFavoriteVisible() {
        return this.isFavoriteVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductPictureData)) return false;
        ProductPictureData productPictureData = (ProductPictureData) other;
        // The id is checked first, then the URL via Objects.equals so a null URL is allowed, then
        // the three flags.
        if (this.id != productPictureData.id) return false;
        if (!Objects.equals(this.largePictureUrl, productPictureData.largePictureUrl)) return false;
        if (this.isFavorite != productPictureData.isFavorite) return false;
        if (this.isFavoriteVisible != productPictureData.isFavoriteVisible) return false;
        return this.isAvailable == productPictureData.isAvailable;
    }

    @Override
    public int hashCode() {
        // Folds id, URL, isFavorite, isFavoriteVisible, isAvailable in that order, multiplying by
        // 31 after each of the first four; for example, id 2, null URL, favorite and visible true,
        // available false gives 62, then 1922, then 59613, then 1848034, then 1848034.
        int result = Long.hashCode(this.id) * 31;
        String str = this.largePictureUrl;
        int hashCode = str == null ? 0 : str.hashCode();
        result = (result + hashCode) * 31;
        // Each boolean counts as 1 when true and 0 when false.
        result = (result + (this.isFavorite ? 1 : 0)) * 31;
        result = (result + (this.isFavoriteVisible ? 1 : 0)) * 31;
        return result + (this.isAvailable ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductPictureData(id=");
        sb.append(this.id);
        sb.append(", largePictureUrl=");
        sb.append(this.largePictureUrl);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
        sb.append(", isFavoriteVisible=");
        sb.append(this.isFavoriteVisible);
        sb.append(", isAvailable=");
        sb.append(this.isAvailable);
        sb.append(')');
        return sb.toString();
    }
}
