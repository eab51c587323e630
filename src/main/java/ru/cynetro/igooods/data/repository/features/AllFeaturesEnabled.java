package ru.cynetro.igooods.data.repository.features;

/**
 * Ignores any stored state: every flag is always true.
 */
public final class AllFeaturesEnabled implements FeatureFlags{
    @Override
    public boolean isFeatureOne() {
        return true;
    }

    @Override
    public boolean isFeatureTwo() {
        return true;
    }

    @Override
    public boolean isFeatureThree() {
        return true;
    }
}
