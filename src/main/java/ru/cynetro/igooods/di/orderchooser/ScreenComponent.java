/*
 * Assembles the order chooser's presenter from two inputs fixed at build time: the module's order
 * list and the app-wide component. Builder must receive both before build() succeeds. inject then
 * creates the presenter and hands it to the dialog through PresenterInjector.
 */
package ru.cynetro.igooods.di.orderchooser;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.orderchooser.OrderChooserDialog;
import ru.cynetro.igooods.orderchooser.OrderChooserPresenter;
import ru.cynetro.igooods.orderchooser.PresenterInjector;

/**
 * Wires the order chooser dialog. The orders come from OrderChooserModule; the resource provider
 * and the cart repository are read from AppComponent on each injection, which builds a new
 * presenter.
 */
public final class ScreenComponent {
    private final OrderChooserModule module;

    private final AppComponent appComponent;

    private ScreenComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private OrderChooserPresenter createPresenter() {
        // Arguments are evaluated left to right. The order list is fetched first and passed
        // without a null check. A null resource provider then throws NullPointerException before
        // cartRepository() is ever called.
        return new OrderChooserPresenter(
                module.getOrders(),
                Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(OrderChooserDialog dialog) {
        // The presenter is built eagerly at this point, so a missing AppComponent binding shows up
        // as a NullPointerException during injection, not later in the dialog.
        PresenterInjector.setPresenter(dialog, createPresenter());
    }

    public static final class Builder {
        private OrderChooserModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder module(OrderChooserModule module) {
            // Null fails here with NullPointerException. A builder on which module(...) was simply
            // never called fails later in build() with IllegalStateException instead.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException if the module or the app component was never set.
         */
        public ScreenComponent build() {
            // Checked before appComponent, so a builder missing both reports the module.
            if (module == null) {
                throw new IllegalStateException(OrderChooserModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ScreenComponent(this);
        }
    }
}
