/*
 * Common marker type that the action and event classes here implement; it declares no members.
 */
package ru.cynetro.igooods.action;

public interface Action {
}
