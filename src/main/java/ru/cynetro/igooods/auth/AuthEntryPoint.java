/*
 * Lists the three screens from which the sign-in flow can be entered.
 */
package ru.cynetro.igooods.auth;

public enum AuthEntryPoint {
    WELCOME,
    MENU,
    CHECKOUT
}
