/*
 * Supplies AddressDatabaseRepositoryImpl instances for dependency injection through
 * javax.inject.Provider, taking the DatabaseRepository from another provider. get() builds a new
 * instance on every call, with no caching. newAddressDatabaseRepositoryImpl builds one from a
 * ready DatabaseRepository without using any provider.
 */
package ru.cynetro.igooods.data.local.database.repository.address;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class AddressDatabaseRepositoryImpl_Factory implements Provider<AddressDatabaseRepositoryImpl> {

    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    public AddressDatabaseRepositoryImpl_Factory(Provider<DatabaseRepository> databaseRepositoryProvider) {
        this.databaseRepositoryProvider = databaseRepositoryProvider;
    }

    public static AddressDatabaseRepositoryImpl_Factory create(Provider<DatabaseRepository> databaseRepositoryProvider) {
        return new AddressDatabaseRepositoryImpl_Factory(databaseRepositoryProvider);
    }

    @Override
    public AddressDatabaseRepositoryImpl get() {
        return provideInstance(databaseRepositoryProvider);
    }

    public static AddressDatabaseRepositoryImpl provideInstance(Provider<DatabaseRepository> databaseRepositoryProvider) {
        // The DatabaseRepository provider is asked again on every call, so each instance gets
        // whatever that provider returns at that moment.
        return new AddressDatabaseRepositoryImpl(databaseRepositoryProvider.get());
    }

    public static AddressDatabaseRepositoryImpl newAddressDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        return new AddressDatabaseRepositoryImpl(databaseRepository);
    }
}
