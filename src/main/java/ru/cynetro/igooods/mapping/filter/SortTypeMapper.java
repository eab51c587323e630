/*
 * Turns a SortField into the string used for it in sort parameters; this direction is the only
 * one.
 */
package ru.cynetro.igooods.mapping.filter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.sort.SortField;

public final class SortTypeMapper {

    /**
     * Each of the four fields maps to one constant, and any other constant throws
     * NoWhenBranchMatchedException. PRICE_PER_KG is written as "price_per_kg_vl", not as its
     * lowercase enum name.
     */
    public static final String sortToString(SortField sortField) {
        Intrinsics.checkNotNullParameter(sortField, "<this>");
        String type;
        switch (sortField) {
            case PRICE:
                type = PRICE;
                break;
            case LETTER:
                type = LETTER;
                break;
            case POPULARITY:
                type = POPULARITY;
                break;
            case PRICE_PER_KG:
                type = PRICE_PER_KG;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return type;
    }

    private static final String LETTER = "letter";
    private static final String POPULARITY = "popularity";
    private static final String PRICE = "price";
    private static final String PRICE_PER_KG = "price_per_kg_vl";

}
