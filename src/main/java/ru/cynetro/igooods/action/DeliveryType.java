/*
 * Lists the two delivery types, PICKER and COURIER, as a plain enum.
 */
package ru.cynetro.igooods.action;

public enum DeliveryType {
    PICKER,
    COURIER
}
