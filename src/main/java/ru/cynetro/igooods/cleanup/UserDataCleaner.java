/*
 * Contract for a single clearAll call that resets stored user state.
 */
package ru.cynetro.igooods.cleanup;

public interface UserDataCleaner {
    void clearAll();
}
