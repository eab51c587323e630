/*
 * A single enum constant, DELIVERY, with no fields or behaviour.
 */
package ru.cynetro.igooods.model.delivery;

public enum FulfillmentType {
    DELIVERY
}
