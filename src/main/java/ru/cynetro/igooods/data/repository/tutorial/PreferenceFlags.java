/*
 * Reports whether a single preference-backed flag is set.
 */
package ru.cynetro.igooods.data.repository.tutorial;

import ru.cynetro.igooods.data.Clearable;

public interface PreferenceFlags extends Clearable {
    boolean isPreferenceEnabled();
}
