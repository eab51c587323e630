/*
 * Two enum constants, REPLACED and ENDED, with no attached data.
 */
package ru.cynetro.igooods.product;

public enum SubstitutionState {
    REPLACED, ENDED
}
