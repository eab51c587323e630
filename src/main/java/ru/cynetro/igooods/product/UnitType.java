package ru.cynetro.igooods.product;

/**
 * Ordinals follow declaration order: PIECE is 0, PACK is 1, WEIGHT is 2.
 */
public enum UnitType {
    PIECE, PACK, WEIGHT // шт, упак, кило
    ;


}
