/*
 * Adapts TechWorkModule.provideInteractor into a Provider of TopicTechWorkFlagSource. get pulls a
 * TopicTechWorkFlagSourceImpl from the wrapped provider, passes it through the module and
 * null-checks the result. It keeps no cache, so each get asks the inner provider again;
 * DaggerTechWorkComponent wraps it in DoubleCheck to get one instance.
 */
package ru.cynetro.igooods.techwork.di;

import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSource;
import ru.cynetro.igooods.ui.techwork.topic.TopicTechWorkFlagSourceImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TechWorkModuleProvideInteractorFactory implements javax.inject.Provider<TopicTechWorkFlagSource> {
    private final TechWorkModule module;

    private final javax.inject.Provider<TopicTechWorkFlagSourceImpl> interactorProvider;

    public TechWorkModuleProvideInteractorFactory(TechWorkModule module,
            javax.inject.Provider<TopicTechWorkFlagSourceImpl> interactorProvider) {

        this.module = module;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public TopicTechWorkFlagSource get() {
        return provideInteractor(module, interactorProvider);
    }

    public static TechWorkModuleProvideInteractorFactory create(TechWorkModule module,
            javax.inject.Provider<TopicTechWorkFlagSourceImpl> interactorProvider) {
        return new TechWorkModuleProvideInteractorFactory(module, interactorProvider);
    }

    public static TopicTechWorkFlagSource provideInteractor(TechWorkModule module,
            javax.inject.Provider<TopicTechWorkFlagSourceImpl> interactorProvider) {
        // The inner provider is resolved here, once per call, before the module sees the value.
        return proxyProvideInteractor(module, interactorProvider.get());
    }

    public static TopicTechWorkFlagSource proxyProvideInteractor(TechWorkModule module,
            TopicTechWorkFlagSourceImpl interactor) {
        // A null from the module becomes a NullPointerException with the quoted message.
        return dagger.internal.Preconditions.checkNotNull(module.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
