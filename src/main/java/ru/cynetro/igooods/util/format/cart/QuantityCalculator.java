/*
 * Converts the quantity shown in the cart into the value used for the product: weighed goods
 * become a total weight, and everything else stays a count.
 */
package ru.cynetro.igooods.util.format.cart;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.UnitType;

/**
 * Утилита для расчета количества товара для корзины
 */
public final class QuantityCalculator {

    public static final QuantityCalculator INSTANCE = new QuantityCalculator();

    private QuantityCalculator() { }

    /**
     * Рассчитывает финальное количество товара в зависимости от типа единицы
     */
    public final long calculateQuantity(Product product, int displayedQuantity) {
        Intrinsics.checkNotNullParameter(product, "product");
        UnitType type = product.getType();
        // Products with no unit type are treated as counted items.
        if (type == null) {
            return displayedQuantity;
        }
        switch (type) {
            case WEIGHT:
                // Displayed units times item weight, so 3 units of a 500 g item give 1500.
                return (displayedQuantity * product.getItemWeight());
            case PACK:
            case PIECE:
                return displayedQuantity;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
