/*
 * Supplies ContactInfoImpl for injection from a CityRepository provider.
 */
package ru.cynetro.igooods.contact2;

import javax.inject.Provider;

import ru.cynetro.igooods.city3.CityRepository;

public final class ContactInfoFactory implements Provider<ContactInfoImpl> {
    private final Provider<CityRepository> cityRepositoryProvider;

    public ContactInfoFactory(Provider<CityRepository> cityRepositoryProvider2) {
        this.cityRepositoryProvider = cityRepositoryProvider2;
    }

    public static ContactInfoFactory create(Provider<CityRepository> cityRepositoryProvider2) {
        return new ContactInfoFactory(cityRepositoryProvider2);
    }

    /**
     * Resolves the city repository on each call and wraps it in a new ContactInfoImpl; no city is
     * asked for until getSupportPhone runs.
     */
    public static ContactInfoImpl newInstance(Provider<CityRepository> cityRepositoryProvider2) {
        return new ContactInfoImpl(cityRepositoryProvider2.get());
    }

    @Override
    public ContactInfoImpl get() {
        return newInstance(this.cityRepositoryProvider);
    }
}
