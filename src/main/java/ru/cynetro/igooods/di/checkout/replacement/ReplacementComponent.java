/*
 * Creates a ReplacementPresenter for ReplacementProductFragment from a ReplacementParams module
 * and a parent AppComponent. injectMembers builds a ReplacementModel for the state side and a
 * DeliveryFormUpdater for the writing side, then passes the new presenter to
 * PresenterInjector.injectPresenter. Every AppComponent getter result is null-checked where it is
 * used, and the Builder requires both inputs before build.
 */
package ru.cynetro.igooods.di.checkout.replacement;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.replacement.PresenterInjector;
import ru.cynetro.igooods.replacement.ReplacementModel;
import ru.cynetro.igooods.replacement.ReplacementPresenter;
import ru.cynetro.igooods.replacement.ReplacementProductFragment;

/**
 * Wires ReplacementProductFragment. The replacement state reads the checkout model, and the choice
 * is written back through a DeliveryFormPresenter built on the same AppComponent repositories as
 * the checkout's note sheet.
 */
public final class ReplacementComponent {

    /**
     * Used only in createWriter, to hand the DeliveryFormPresenter out as a DeliveryFormUpdater.
     */
    private final ReplacementParams params;

    private final AppComponent appComponent;

    private ReplacementComponent(Builder builder) {
        this.params = builder.params;
        this.appComponent = builder.parentComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * checkoutModel() is also requested in createWriter, so the state and the writer share one
     * checkout model only if the AppComponent returns the same instance.
     */
    private ReplacementModel createState() {
        return new ReplacementModel(
                Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The DeliveryFormPresenter is built first from the checkout model, profile store and checkout
     * database repository, then routed through params.asWriter, whose result gets the same null
     * check as a module method.
     */
    private DeliveryFormUpdater createWriter() {
        return Preconditions.checkNotNull(params.asWriter(new DeliveryFormPresenter(
                Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.checkoutDatabaseRepository(), "Cannot return null from a non-@Nullable component method"))),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new presenter is made on every call, so the fragment gets a fresh state each injection.
     */
    public void injectMembers(ReplacementProductFragment instance) {
        // createState runs before createWriter, so a null from the checkout model getter surfaces
        // there first.
        PresenterInjector.injectPresenter(instance, new ReplacementPresenter(createState(), createWriter()));
    }

    public static final class Builder {

        private ReplacementParams params;

        private AppComponent parentComponent;

        private Builder() {
        }

        /**
         * Null is rejected at once with NullPointerException, so build only has to catch setters
         * that were never called.
         */
        public Builder setParams(ReplacementParams params) {
            this.params = Preconditions.checkNotNull(params);
            return this;
        }

        public Builder setParentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        public ReplacementComponent build() {
            if (params == null) {
                throw new IllegalStateException(ReplacementParams.class.getCanonicalName() + " must be set");
            }
            if (parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ReplacementComponent(this);
        }
    }
}
