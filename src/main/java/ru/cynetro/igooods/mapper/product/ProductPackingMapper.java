/*
 * Converts between UnitType values and the packing type strings found in product transfer objects,
 * in both directions. Null or unmatched input maps to null either way.
 */
package ru.cynetro.igooods.mapper.product;

import ru.cynetro.igooods.product.UnitType;

public final class ProductPackingMapper {
    private static final String PIECE = "piece";
    private static final String PACK = "pack";
    private static final String WEIGHT = "weight";

    /**
     * The switch labels are UnitType constants, and each return value is the string constant of
     * the same name, so UnitType.PACK gives "pack".
     */
    public static final String productPackingTypeToString(UnitType productPackingType) {
        if (productPackingType == null) return null;
        else
            switch (productPackingType) {
                case PIECE:
                    return PIECE;
                case PACK:
                    return PACK;
                case WEIGHT:
                    return WEIGHT;
                default:
                    return null;
            }
    }

    /**
     * Matching is exact and case-sensitive. ProductMapper depends on this, and "Piece" or any
     * other text yields null rather than an exception.
     */
    public static final UnitType stringToProductPackingType(String value) {
        if (value != null)
            switch (value) {
                case PIECE:
                    return UnitType.PIECE;
                case PACK:
                    return UnitType.PACK;
                case WEIGHT:
                    return UnitType.WEIGHT;
            }

        return null;
    }
}
