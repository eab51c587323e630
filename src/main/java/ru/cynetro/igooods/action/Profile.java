package ru.cynetro.igooods.action;

/**
 * Data-free action; handlers react to its type alone.
 */
public final class Profile implements Action {
}
