/*
 * Exposes CategoryRepository by feeding CategoryRepositoryImpl, taken from its provider, to
 * AppModule.provideCategoryRepository. The module and provider are fixed at construction, and
 * create does the same as calling the constructor.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.category.CategoryRepository;
import ru.cynetro.igooods.category.CategoryRepositoryImpl;

/**
 * Serves CategoryRepository from AppModule.provideCategoryRepository, taking CategoryRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCategoryRepositoryFactory implements Factory<CategoryRepository> {
    private final AppModule module;
    private final Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;

    public AppModule_ProvideCategoryRepositoryFactory(AppModule module, Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider) {
        this.module = module;
        this.categoryRepositoryImplProvider = categoryRepositoryImplProvider;
    }

    @Override
    public CategoryRepository get() {
        // The provider is asked first, so the module method receives a finished
        // CategoryRepositoryImpl, and its return value is what the injected CategoryRepository
        // becomes.
        return provideCategoryRepository(module, categoryRepositoryImplProvider.get());
    }

    public static AppModule_ProvideCategoryRepositoryFactory create(AppModule module, Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider) {
        return new AppModule_ProvideCategoryRepositoryFactory(module, categoryRepositoryImplProvider);
    }

    public static CategoryRepository provideCategoryRepository(AppModule instance, CategoryRepositoryImpl categoryRepositoryImpl) {
        // checkNotNull turns a null return into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCategoryRepository(categoryRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
