/*
 * Two enum constants, ALWAYS and ONCE, with no fields or behaviour.
 */
package ru.cynetro.igooods.repeat;

public enum RepeatMode {
    ALWAYS, ONCE
}
