/*
 * Provides Subjects from AppModule.provideSubjects, feeding it a SubjectsImpl obtained from the
 * provider on every get() and refusing null. No result is stored between calls.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.subjects.SubjectsImpl;

/**
 * Serves Subjects from AppModule.provideSubjects, taking SubjectsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideSubjectsFactory implements Factory<Subjects> {
    private final AppModule module;
    /**
     * Source of the SubjectsImpl, queried once per get() and not in the constructor.
     */
    private final Provider<SubjectsImpl> subjectsImplProvider;

    /**
     * Arguments are kept as given, without checks.
     */
    public AppModule_ProvideSubjectsFactory(AppModule module, Provider<SubjectsImpl> subjectsImplProvider) {
        this.module = module;
        this.subjectsImplProvider = subjectsImplProvider;
    }

    @Override
    public Subjects get() {
        // Two get() calls mean two provider lookups and two module calls.
        return provideSubjects(module, subjectsImplProvider.get());
    }

    public static AppModule_ProvideSubjectsFactory create(AppModule module, Provider<SubjectsImpl> subjectsImplProvider) {
        return new AppModule_ProvideSubjectsFactory(module, subjectsImplProvider);
    }

    public static Subjects provideSubjects(AppModule instance, SubjectsImpl subjectsImpl) {
        // A null from the module raises NullPointerException instead of being returned.
        return Preconditions.checkNotNull(instance.provideSubjects(subjectsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
