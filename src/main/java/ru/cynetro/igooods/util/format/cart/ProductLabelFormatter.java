/*
 * Produces the product text shown in the cart. formatLabel chooses by unit type: pieces and
 * untyped products get their item weight with a unit from CartTextFormatter, packs get a pack
 * prefix, a tilde and the weight, and weighed goods get a fixed resource string. formatPricePerKg
 * builds a separate price-per-unit line. Weights of 1000 and up are passed through PriceFormatter
 * as kilograms; lighter ones appear as the raw number.
 */
package ru.cynetro.igooods.util.format.cart;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.util.format.PriceFormatter;

public final class ProductLabelFormatter {

    private final ResourceProvider resourceManager;

    public ProductLabelFormatter(ResourceProvider resourceManager) {
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        this.resourceManager = resourceManager;
    }

    /**
     * Форматирует лейбл для товара в зависимости от типа единицы
     */
    public final String formatLabel(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        UnitType type = product.getType();
        // A product with no unit type is labelled like a piece.
        if (type == null) {
            return formatUnitLabel(product);
        }
        switch (type) {
            case PIECE:
                return formatUnitLabel(product);
            case PACK:
                return formatPackLabel(product);
            case WEIGHT:
                return resourceManager.getString(R.string.product_weight_type);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Форматирует лейбл для единичных товаров
     */
    private final String formatUnitLabel(Product product) {
        // isKg travels with the text so the appended unit matches its scale: 1500 is rendered as
        // formatWeight(1.5) with isKg true, while 750 stays "750" with isKg false.
        boolean isKg = isKilogramRange(product.getItemWeight());
        String weightText = isKg ? 
            PriceFormatter.INSTANCE.formatWeight(product.getItemWeight() / 1000.0) :
            String.valueOf(product.getItemWeight());
        return CartTextFormatter.appendUnit(weightText, product, isKg);
    }

    /**
     * Форматирует лейбл для товаров в упаковке
     */
    private final String formatPackLabel(Product product) {
        boolean isKg = isKilogramRange(product.getItemWeight());
        String weightText = isKg ?
            PriceFormatter.INSTANCE.formatWeight(product.getItemWeight() / 1000.0) :
            String.valueOf(product.getItemWeight());
        return buildPackLabel(product, isKg, weightText);
    }

    /**
     * Строит текст метки для упакованного товара
     */
    private final String buildPackLabel(Product product, boolean isKg, String weightText) {
        String packType = resourceManager.getString(R.string.product_pack_type);
        String tilde = resourceManager.getString(R.string.tilde);
        String unitLabel = CartTextFormatter.unitLabel(product, isKg);
        // For a 500 g pack the result is the pack string, a space, the tilde directly followed by
        // "500", a space, and the unit label.
        return packType + " " + tilde + weightText + " " + unitLabel;
    }

    /**
     * Форматирует строку цены за кг
     */
    public final String formatPricePerKg(Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        // A price per kg of exactly 0 is treated as absent and gives an empty string instead of a
        // zero price.
        if (product.getPricePerKg() == 0.0d) {
            return "";
        }
        String formattedPrice = PriceFormatter.INSTANCE.formatPriceWith(product.getPricePerKg(), "rur", false);
        String unit = product.getUnitInPricePerKg();
        // The product's own unit text takes precedence; the kilogram resource is used only when it
        // is null.
        if (unit == null) {
            unit = resourceManager.getString(R.string.kilogramme);
        }
        return formattedPrice + " / " + unit;
    }

    /**
     * Проверяет, находится ли вес в диапазоне килограммов
     */
    private final boolean isKilogramRange(int itemWeight) {
        // The threshold is inclusive: 999 stays as grams, and 1000 switches to kilograms.
        return itemWeight >= 1000;
    }
}
