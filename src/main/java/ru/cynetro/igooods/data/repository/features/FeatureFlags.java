/*
 * Contract for boolean switches that turn app features on or off.
 */
package ru.cynetro.igooods.data.repository.features;

import ru.cynetro.igooods.data.Clearable;

public interface FeatureFlags extends Clearable {
    boolean isIntegrationEnabled();
    boolean isFlutterAdvertisingEnabled();
    boolean isFlutterCategoryEnabled();
    boolean isFavoritesTabEnabled();
    boolean isTabSyncSkipped();
}
