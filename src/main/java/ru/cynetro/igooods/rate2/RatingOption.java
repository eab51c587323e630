/*
 * Four rating levels, declared in the order NO, MIN, MIDDLE, BIG.
 */
package ru.cynetro.igooods.rate2;

public enum RatingOption {
    NO, MIN, MIDDLE, BIG;
}
