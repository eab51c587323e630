package ru.cynetro.igooods.sorttype;

import g.a.a_2;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class SortTypeStoreFactory implements a_2<SortTypeStoreImpl> {
    private final a_2<PreferencesHelper> preferencesHelperProvider;

    public SortTypeStoreFactory(a_2<PreferencesHelper> preferencesHelperProvider) {
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static SortTypeStoreFactory create(a_2<PreferencesHelper> preferencesHelperProvider2) {
        return new SortTypeStoreFactory(preferencesHelperProvider2);
    }

    public static SortTypeStoreImpl newInstance(a_2<PreferencesHelper> preferencesHelperProvider2) {
        return new SortTypeStoreImpl(preferencesHelperProvider2.get());
    }

    @Override
    public SortTypeStoreImpl get() {
        // Each call reads the provider and builds a new store with fresh subjects, so subscribers
        // on one store miss what is sent through another.
        return newInstance(this.preferencesHelperProvider);
    }
}
