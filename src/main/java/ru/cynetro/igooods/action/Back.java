/*
 * Action with no data; handlers react to its type alone.
 */
package ru.cynetro.igooods.action;

public final class Back implements Action {
}
