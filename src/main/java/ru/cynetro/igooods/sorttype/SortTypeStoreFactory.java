/*
 * Supplies SortTypeStoreImpl for injection from a PreferencesHelper provider.
 */
package ru.cynetro.igooods.sorttype;

import javax.inject.Provider;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class SortTypeStoreFactory implements Provider<SortTypeStoreImpl> {
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public SortTypeStoreFactory(Provider<PreferencesHelper> preferencesHelperProvider) {
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static SortTypeStoreFactory create(Provider<PreferencesHelper> preferencesHelperProvider2) {
        return new SortTypeStoreFactory(preferencesHelperProvider2);
    }

    /**
     * Pulls the preferences helper on each call and wraps it in a new store. Each store gets its
     * own pair of subjects, so emitters and subscribers must share one instance to see each
     * other's events.
     */
    public static SortTypeStoreImpl newInstance(Provider<PreferencesHelper> preferencesHelperProvider2) {
        return new SortTypeStoreImpl(preferencesHelperProvider2.get());
    }

    @Override
    public SortTypeStoreImpl get() {
        return newInstance(this.preferencesHelperProvider);
    }
}
