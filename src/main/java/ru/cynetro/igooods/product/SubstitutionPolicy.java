/*
 * Four enum constants, with no fields or behaviour of their own.
 */
package ru.cynetro.igooods.product;

public enum SubstitutionPolicy {
    REPLACE_OR_REMOVE, REPLACE, PERSONAL_DECISION, REMOVE
}
