/*
 * Three enum constants, including UNKNOWN, with no fields or behaviour.
 */
package ru.cynetro.igooods.advertising;

public enum ProductSortType {
    POPULARITY, SALE, UNKNOWN
}
