/*
 * Builds DeliveryAddressStore instances for dependency injection from four providers: a server
 * API, an address database repository, a time-slot repository and a preferences helper. The
 * constructor and create only keep the providers, and nothing is resolved until get or newInstance
 * runs. At that point one value is pulled from each provider and passed to the store constructor
 * in the order server API, address repository, time-slot repository, preferences.
 */
package ru.cynetro.igooods.address3;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class CheckoutModelFactory implements Provider<DeliveryAddressStore> {
    private final Provider<AddressDatabaseRepository> addressRepositoryProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ServerApi> profileProvider;
    private final Provider<TimeSlotRepository> timeSlotRepositoryProvider;

    public CheckoutModelFactory(Provider<ServerApi> profileProvider2, Provider<AddressDatabaseRepository> addressRepositoryProvider2, Provider<TimeSlotRepository> provider, Provider<PreferencesHelper> preferencesHelperProvider2) {
        this.profileProvider = profileProvider2;
        this.addressRepositoryProvider = addressRepositoryProvider2;
        this.timeSlotRepositoryProvider = provider;
        this.preferencesHelperProvider = preferencesHelperProvider2;
    }

    public static CheckoutModelFactory create(Provider<ServerApi> profileProvider2, Provider<AddressDatabaseRepository> addressRepositoryProvider2, Provider<TimeSlotRepository> provider, Provider<PreferencesHelper> preferencesHelperProvider2) {
        return new CheckoutModelFactory(profileProvider2, addressRepositoryProvider2, provider, preferencesHelperProvider2);
    }

    /**
     * Calls get on every provider each time, so whether two stores share a repository depends on
     * how each provider is scoped, not on this factory.
     */
    public static DeliveryAddressStore newInstance(Provider<ServerApi> profileProvider2, Provider<AddressDatabaseRepository> addressRepositoryProvider2, Provider<TimeSlotRepository> provider, Provider<PreferencesHelper> preferencesHelperProvider2) {
        return new DeliveryAddressStore(profileProvider2.get(), addressRepositoryProvider2.get(), provider.get(), preferencesHelperProvider2.get());
    }

    /**
     * Builds a new store on every call; this factory caches nothing.
     */
    @Override
    public DeliveryAddressStore get() {
        return newInstance(this.profileProvider, this.addressRepositoryProvider, this.timeSlotRepositoryProvider, this.preferencesHelperProvider);
    }
}
