/*
 * Supplies a CheckoutNavigator by pulling a CheckoutNavigatorImpl from the wrapped provider and
 * passing it through TimeSlotModule.navigator(). Each get() resolves the inner provider anew and
 * caches nothing itself; reuse comes from the DoubleCheck wrapper the component puts around this
 * factory.
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl;

public final class NavigatorFactory implements Provider<CheckoutNavigator> {
    private final TimeSlotModule module;

    private final Provider<CheckoutNavigatorImpl> navigatorProvider;

    public NavigatorFactory(TimeSlotModule module, Provider<CheckoutNavigatorImpl> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public CheckoutNavigator get() {
        return proxyProvideNavigator(module, navigatorProvider);
    }

    public static NavigatorFactory create(TimeSlotModule module,
                                          Provider<CheckoutNavigatorImpl> navigatorProvider) {
        return new NavigatorFactory(module, navigatorProvider);
    }

    public static CheckoutNavigator proxyProvideNavigator(TimeSlotModule instance,
                                                          Provider<CheckoutNavigatorImpl> navigatorProvider) {
        // The implementation is resolved at get() time, not when this factory is created, so
        // building the factory does not build a navigator.
        return provideNavigator(instance, navigatorProvider.get());
    }

    public static CheckoutNavigator provideNavigator(TimeSlotModule instance,
                                                     CheckoutNavigatorImpl checkoutNavigator) {
        // Throws NullPointerException with this message if the module method returns null,
        // enforcing its non-null contract.
        return Preconditions.checkNotNull(instance.navigator(checkoutNavigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
