/*
 * Answers the preference flag by reading the add-to-order tutorial setting from PreferencesHelper
 * on each call, with no caching, so a change to the stored setting is seen on the next call.
 */
package ru.cynetro.igooods.data.repository.tutorial;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PreferenceFlagsImpl implements PreferenceFlags {

    private final PreferencesHelper preferencesHelper;

    public PreferenceFlagsImpl(PreferencesHelper preferencesHelper) {
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.preferencesHelper = preferencesHelper;
    }

    @Override
    public boolean isPreferenceEnabled() {
        return preferencesHelper.isAddToOrderTutorial();
    }
}
