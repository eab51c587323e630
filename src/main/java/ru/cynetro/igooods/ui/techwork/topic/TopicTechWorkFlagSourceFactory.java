/*
 * Supplies a TopicTechWorkFlagSourceImpl on each get, built around the MapStateController the
 * wrapped provider returns at that moment, so that provider is asked once per call; create is the
 * static form of the constructor.
 */
package ru.cynetro.igooods.ui.techwork.topic;

import ru.cynetro.igooods.i.e.techwork.MapStateController;

public final class TopicTechWorkFlagSourceFactory implements javax.inject.Provider<TopicTechWorkFlagSourceImpl> {
    private final javax.inject.Provider<MapStateController> techWorkRepositoryProvider;

    public TopicTechWorkFlagSourceFactory(javax.inject.Provider<MapStateController> techWorkRepositoryProvider) {
        this.techWorkRepositoryProvider = techWorkRepositoryProvider;
    }

    @Override
    public TopicTechWorkFlagSourceImpl get() {
        return new TopicTechWorkFlagSourceImpl(techWorkRepositoryProvider.get());
    }

    public static TopicTechWorkFlagSourceFactory create(javax.inject.Provider<MapStateController> techWorkRepositoryProvider) {
        return new TopicTechWorkFlagSourceFactory(techWorkRepositoryProvider);
    }
}
