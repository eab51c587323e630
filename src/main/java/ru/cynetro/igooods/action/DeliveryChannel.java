/*
 * Channels a confirmation can be requested through, held by Confirmation.Requested.
 */
package ru.cynetro.igooods.action;

public enum DeliveryChannel {
    SMS,
    PUSH,
    ;
}
