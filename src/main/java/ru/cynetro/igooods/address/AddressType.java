/*
 * Two enum constants, YARD and STREET, with no fields or behaviour.
 */
package ru.cynetro.igooods.address;

public enum AddressType {
    YARD, STREET
}
