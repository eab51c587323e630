/*
 * FeatureFlags implementation in which every flag is the constant true, so with it each gated
 * feature is on and the tab-sync step is skipped.
 */
package ru.cynetro.igooods.data.repository.features;

public final class AllFeaturesEnabled implements FeatureFlags{
    @Override
    public boolean isIntegrationEnabled() {
        return true;
    }

    @Override
    public boolean isFlutterAdvertisingEnabled() {
        return true;
    }

    @Override
    public boolean isFlutterCategoryEnabled() {
        return true;
    }

    @Override
    public boolean isFavoritesTabEnabled() {
        return true;
    }

    @Override
    public boolean isTabSyncSkipped() {
        return true;
    }
}
