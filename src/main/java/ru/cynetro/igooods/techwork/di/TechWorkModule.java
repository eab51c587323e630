/*
 * Holds the TechWorkInfo passed at construction and binds two implementation types to their
 * interfaces by returning the given instance unchanged. The matching provider factories call these
 * methods and null-check their results.
 */
package ru.cynetro.igooods.techwork.di;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.g.c.techwork.TechWorkInfo;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigator;
import ru.cynetro.igooods.ui.techwork.launch.LaunchNavigatorImpl;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSource;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSourceImpl;

public final class TechWorkModule {
    private final TechWorkInfo techWorkInfo;

    public TechWorkModule(TechWorkInfo techWorkInfo) {
        Intrinsics.checkNotNullParameter(techWorkInfo, "techWorkInfo");
        this.techWorkInfo = techWorkInfo;
    }

    public final TechWorkInfo getTechWorkInfo() {
        return this.techWorkInfo;
    }

    public final LaunchNavigator provideNavigator(LaunchNavigatorImpl navigator) {
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        // Nothing is wrapped: the caller receives the very LaunchNavigatorImpl it passed, typed as
        // LaunchNavigator.
        return navigator;
    }

    public final TopicTechWorkFlagSource provideInteractor(TopicTechWorkFlagSourceImpl interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        return interactor;
    }
}
