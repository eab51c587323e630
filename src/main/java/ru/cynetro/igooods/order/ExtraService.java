/*
 * Four enum constants, with no fields or behaviour of their own.
 */
package ru.cynetro.igooods.order;

public enum ExtraService {
    DELIVERY, PACKAGING, ASSEMBLY, OVERWEIGHT
}
