package ru.cynetro.igooods.data;

/**
 * A holder of user state that can be dropped, for example on logout. Holders that keep nothing to
 * drop leave clear() as the empty default.
 */
public interface Clearable {
    default void clear() {
    }
}
