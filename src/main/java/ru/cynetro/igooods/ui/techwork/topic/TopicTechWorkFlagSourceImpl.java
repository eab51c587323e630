package ru.cynetro.igooods.ui.techwork.topic;

import io.reactivex.Single;

import ru.cynetro.igooods.i.e.techwork.MapStateController;

public final class TopicTechWorkFlagSourceImpl implements TopicTechWorkFlagSource {
    private final MapStateController techWorkRepository;

    public TopicTechWorkFlagSourceImpl(MapStateController techWorkRepository) {
        this.techWorkRepository = techWorkRepository;
    }

    /**
     * The same check as the launch screen's: true while an active tech work matches this build
     * and city.
     */
    @Override
    public Single<Boolean> observeTechWork() {
        return techWorkRepository.observeBusy();
    }
}
