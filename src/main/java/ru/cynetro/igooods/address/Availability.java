/*
 * Three enum constants with no fields or behaviour of their own.
 */
package ru.cynetro.igooods.address;

public enum Availability {
    AVAILABLE, NOT_AVAILABLE, ENDING
}
