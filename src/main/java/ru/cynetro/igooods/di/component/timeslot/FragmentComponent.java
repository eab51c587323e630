/*
 * Declares the injection point for TimeSlotFragment and the builder that creates
 * DaggerFragmentComponent. Callers set a ScreenModule and an AppComponent, call build, then call
 * inject.
 */
package ru.cynetro.igooods.di.component.timeslot;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;

/**
 * Injects TimeSlotFragment with a TimeSlotPresenter built from the screen arguments and the
 * app-wide stores.
 */
public interface FragmentComponent {

    void inject(TimeSlotFragment fragment);

    /**
     * Returns a new builder each time, so no settings carry over between components.
     */
    static FragmentComponentBuilder builder() {
        return new FragmentComponentBuilder();
    }

    final class FragmentComponentBuilder {
        /**
         * Package-private so that DaggerFragmentComponent can read these fields directly; both
         * stay null until their setters run.
         */
        ScreenModule screenModule;

        AppComponent appComponent;

        FragmentComponentBuilder() {
        }

        public FragmentComponentBuilder screenModule(ScreenModule screenModule) {
            // Null is rejected here with NullPointerException, leaving the IllegalStateException
            // in build for a setter that was never called.
            this.screenModule = Preconditions.checkNotNull(screenModule);
            return this;
        }

        public FragmentComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Both the module and the app component are required.
         */
        public FragmentComponent build() {
            if (screenModule == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }
    }
}
