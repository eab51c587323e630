/*
 * Binds RatingFlowNavigator by obtaining FragmentRatingFlowNavigator from its provider and passing
 * it through AppModule.provideRatingFlowNavigator. get() takes the argument from the stored
 * provider, and the static method performs the module call plus the non-null check, so code that
 * already holds the implementation can use the static method alone.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;

/**
 * Serves RatingFlowNavigator from AppModule.provideRatingFlowNavigator, taking FragmentRatingFlowNavigator from the injected provider on every get().
 */
public final class AppModule_ProvideRatingFlowNavigatorFactory implements Factory<RatingFlowNavigator> {
    private final AppModule module;
    /**
     * Resolved each time get() runs; the factory keeps no reference to an earlier result.
     */
    private final Provider<FragmentRatingFlowNavigator> fragmentRatingFlowNavigatorProvider;

    /**
     * Stores the arguments as given; nulls are not caught until get().
     */
    public AppModule_ProvideRatingFlowNavigatorFactory(AppModule module, Provider<FragmentRatingFlowNavigator> fragmentRatingFlowNavigatorProvider) {
        this.module = module;
        this.fragmentRatingFlowNavigatorProvider = fragmentRatingFlowNavigatorProvider;
    }

    @Override
    public RatingFlowNavigator get() {
        return provideRatingFlowNavigator(module, fragmentRatingFlowNavigatorProvider.get());
    }

    public static AppModule_ProvideRatingFlowNavigatorFactory create(AppModule module, Provider<FragmentRatingFlowNavigator> fragmentRatingFlowNavigatorProvider) {
        return new AppModule_ProvideRatingFlowNavigatorFactory(module, fragmentRatingFlowNavigatorProvider);
    }

    public static RatingFlowNavigator provideRatingFlowNavigator(AppModule instance, FragmentRatingFlowNavigator fragmentRatingFlowNavigator) {
        // A null from the module ends in NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRatingFlowNavigator(fragmentRatingFlowNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
