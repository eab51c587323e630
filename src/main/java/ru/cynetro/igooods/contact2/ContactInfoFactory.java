package ru.cynetro.igooods.contact2;

import g.a.a_2;

import ru.cynetro.igooods.city3.CityRepository;

public final class ContactInfoFactory implements a_2<ContactInfoImpl> {
    private final a_2<CityRepository> cityRepositoryProvider;

    public ContactInfoFactory(a_2<CityRepository> cityRepositoryProvider2) {
        this.cityRepositoryProvider = cityRepositoryProvider2;
    }

    public static ContactInfoFactory create(a_2<CityRepository> cityRepositoryProvider2) {
        return new ContactInfoFactory(cityRepositoryProvider2);
    }

    public static ContactInfoImpl newInstance(a_2<CityRepository> cityRepositoryProvider2) {
        return new ContactInfoImpl(cityRepositoryProvider2.get());
    }

    @Override
    public ContactInfoImpl get() {
        // Builds a new ContactInfoImpl on each call; the phone comes from whichever repository the
        // provider returns.
        return newInstance(this.cityRepositoryProvider);
    }
}
