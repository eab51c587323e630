/*
 * Three enum constants, ACCEPTED, DECLINED and WAITING, with no attached data.
 */
package ru.cynetro.igooods.model.payment;

public enum ResponseStatus {
    ACCEPTED, DECLINED, WAITING
}
