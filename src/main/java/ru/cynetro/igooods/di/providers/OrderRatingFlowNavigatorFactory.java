/*
 * Offers only a static route to AppModule.bindOrderRatingFlowNavigator: the caller passes a
 * FragmentRatingFlowNavigator it already holds, and a null result makes Preconditions.checkNotNull
 * throw NullPointerException.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;

public final class OrderRatingFlowNavigatorFactory {
    public static RatingFlowNavigator proxyBind(AppModule module, FragmentRatingFlowNavigator orderRatingFlowNavigator) {
        RatingFlowNavigator result = module.bindOrderRatingFlowNavigator(orderRatingFlowNavigator);
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }
}
