package ru.cynetro.igooods.ui.techwork.topic;

import io.reactivex.Single;

/**
 * Whether tech work is going on now.
 */
public interface TopicTechWorkFlagSource {
    Single<Boolean> observeTechWork();
}
