/*
 * Implements FragmentComponent by combining the ScreenModule's TimeSlotArgs with four AppComponent
 * services into a TimeSlotPresenter. inject passes that presenter, with the fragment, to
 * TimeSlotPresenterInjector.injectPresenter. Instances come from FragmentComponentBuilder.build,
 * which checks that both inputs are set.
 */
package ru.cynetro.igooods.di.component.timeslot;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.checkout.timeslot.repository.TimeSlotRepositoryImpl;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.timeslot.state.TimeSlotStateFactory;
import ru.cynetro.igooods.timeslot2.TimeSlotArgs;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.timeslot2.TimeSlotPresenter;
import ru.cynetro.igooods.timeslot2.TimeSlotPresenterInjector;

/**
 * Builds a fresh presenter, state factory and repository for each injected fragment.
 */
final class DaggerFragmentComponent implements FragmentComponent {
    private final ScreenModule screenModule;

    private final AppComponent appComponent;

    /**
     * Reads the builder's package-private fields directly; build verifies them before calling
     * this.
     */
    DaggerFragmentComponent(FragmentComponentBuilder builder) {
        this.screenModule = builder.screenModule;
        this.appComponent = builder.appComponent;
    }

    /**
     * All four AppComponent getters are fetched and checked in order before anything is
     * constructed, so a null one throws NullPointerException and no partial presenter is built.
     * The same args object goes to both the state factory and the repository.
     */
    private TimeSlotPresenter createPresenter() {
        TimeSlotArgs args = screenModule.provideTimeSlotArgs();
        ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
        CheckoutModel checkoutModel = Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
        CartRepository cartRepository = Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
        TimeSlotStore timeSlotStore = Preconditions.checkNotNull(appComponent.timeSlotStore(), "Cannot return null from a non-@Nullable component method");
        return new TimeSlotPresenter(
                new TimeSlotStateFactory(resourceProvider, args),
                new TimeSlotRepositoryImpl(checkoutModel, cartRepository, args),
                timeSlotStore
        );
    }

    @Override
    public void inject(TimeSlotFragment fragment) {
        // timeSlotStore is passed on as the AppComponent returns it, so presenters from separate
        // injections share it only if the AppComponent returns one instance.
        TimeSlotPresenterInjector.injectPresenter(fragment, createPresenter());
    }
}
