/*
 * Two enum constants, NO_ANSWER and DECLINED_BY_USER, with no attached data.
 */
package ru.cynetro.igooods.order;

public enum ConfirmationResult {
    NO_ANSWER, DECLINED_BY_USER
}
