package ru.cynetro.igooods.catalog.result;

/**
 * Declaration order fixes ordinal values, so append new constants at the end.
 */
public enum BlockType {
    TITLE, CLICKABLE_TITLE, ADVERTISING, DISCOUNT, BIG_CATEGORY, CATEGORY
}
