/*
 * Immutable value holding a product's id and its calories, proteins, fats and carbohydrates as
 * strings, with field-by-field equality, hashing and a readable toString. equals compares all five
 * fields, and the nutrient strings go through Objects.equals.
 */
package ru.cynetro.igooods.product.adapter.data;

import java.util.Objects;

public final class ProductParametersData {
    private final String calories;
    private final String carbohydrates;
    private final String fats;
    private final long id;
    private final String proteins;

    public ProductParametersData(long id, String calories, String proteins, String fats, String carbohydrates) {
        this.id = id;
        this.calories = calories;
        this.proteins = proteins;
        this.fats = fats;
        this.carbohydrates = carbohydrates;
    }

    public final String getCalories() {
        return this.calories;
    }

    public final String getCarbohydrates() {
        return this.carbohydrates;
    }

    public final String getFats() {
        return this.fats;
    }

    public final long getId() {
        return this.id;
    }

    public final String getProteins() {
        return this.proteins;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductParametersData)) return false;
        ProductParametersData productParametersData = (ProductParametersData) other;
        // The id is checked before the four string comparisons, the cheaper test first.
        if (this.id != productParametersData.id) return false;
        if (!Objects.equals(this.calories, productParametersData.calories)) return false;
        if (!Objects.equals(this.proteins, productParametersData.proteins)) return false;
        if (!Objects.equals(this.fats, productParametersData.fats)) return false;
        if (!Objects.equals(this.carbohydrates, productParametersData.carbohydrates)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds id, calories, proteins, fats and carbohydrates in that order, multiplying the
        // running value by 31 before each next field is added, so the id term is weighted by 31⁴;
        // for example, id 1 contributes 923521 before the string hashes.
        int result = Long.hashCode(this.id);
        int hashCode = this.calories.hashCode();
        int hashCode2 = this.proteins.hashCode();
        return this.carbohydrates.hashCode() + ((this.fats.hashCode() + ((hashCode2 + ((hashCode + (result * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductParametersData(id=");
        sb.append(this.id);
        sb.append(", calories=");
        sb.append(this.calories);
        sb.append(", proteins=");
        sb.append(this.proteins);
        sb.append(", fats=");
        sb.append(this.fats);
        sb.append(", carbohydrates=");
        sb.append(this.carbohydrates);
        sb.append(')');
        return sb.toString();
    }
}
