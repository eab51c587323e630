/*
 * Dependency-injection provider that builds a new TopicNavigatorImpl on every get. It resolves the
 * CurrentActivityProvider from its own provider at that moment.
 */
package ru.cynetro.igooods.topic.navigation;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;

public final class TopicNavigatorFactory implements Provider<TopicNavigatorImpl> {
    private final Provider<CurrentActivityProvider> providerActivityRepository;

    public TopicNavigatorFactory(Provider<CurrentActivityProvider> providerActivityRepository) {

        this.providerActivityRepository = providerActivityRepository;
    }

    public static TopicNavigatorFactory create(Provider<CurrentActivityProvider> providerActivityRepository) {
        return new TopicNavigatorFactory(providerActivityRepository);
    }

    /**
     * Calls get on the supplied provider each time, so every navigator receives the instance that
     * provider returns at creation.
     */
    public static TopicNavigatorImpl newInstance(Provider<CurrentActivityProvider> providerActivityRepository) {
        return new TopicNavigatorImpl(providerActivityRepository.get());
    }

    @Override
    public TopicNavigatorImpl get() {
        return newInstance(this.providerActivityRepository);
    }
}
