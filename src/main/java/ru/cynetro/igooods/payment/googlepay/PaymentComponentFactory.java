/*
 * Provider that assembles a PaymentPresenter from seven injected dependencies. The constructor and
 * create only store the providers, and nothing is resolved until get or newInstance runs.
 * newInstance calls each provider's get once, in field order, and passes the results positionally
 * to the PaymentPresenter constructor. Every get therefore produces a new presenter, built from
 * whatever the providers return at that time.
 */
package ru.cynetro.igooods.payment.googlepay;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class PaymentComponentFactory implements Provider<PaymentPresenter> {
  /**
   * Each provider field feeds exactly one PaymentPresenter argument, in declaration order; go by
   * the type parameter, not the field name, to see which dependency it supplies.
   */
  private final Provider<PaymentCardRepository> apiProvider;

  private final Provider<CheckoutDatabaseRepository> databaseProvider;

  private final Provider<PaymentRepository> preferencesProvider;

  private final Provider<ResourceProvider> cartProvider;

  private final Provider<DeliveryFormUpdater> profileRepositoryProvider;

  private final Provider<PaymentGateway> orderProvider;

  private final Provider<ShopRepository> settingsProvider;

  public PaymentComponentFactory(
      Provider<PaymentCardRepository> apiProvider,
      Provider<CheckoutDatabaseRepository> databaseProvider,
      Provider<PaymentRepository> preferencesProvider,
      Provider<ResourceProvider> cartProvider,
      Provider<DeliveryFormUpdater> profileRepositoryProvider,
      Provider<PaymentGateway> orderProvider,
      Provider<ShopRepository> settingsProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.cartProvider = cartProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.orderProvider = orderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Delegates to newInstance with the stored providers, so injected and manual construction build
   * the presenter the same way.
   */
  @Override
  public PaymentPresenter get() {
    return newInstance(
        apiProvider,
        databaseProvider,
        preferencesProvider,
        cartProvider,
        profileRepositoryProvider,
        orderProvider,
        settingsProvider);
  }

  /**
   * Static equivalent of the constructor, returning a factory that holds the same seven providers
   * without resolving any of them.
   */
  public static PaymentComponentFactory create(
      Provider<PaymentCardRepository> apiProvider,
      Provider<CheckoutDatabaseRepository> databaseProvider,
      Provider<PaymentRepository> preferencesProvider,
      Provider<ResourceProvider> cartProvider,
      Provider<DeliveryFormUpdater> profileRepositoryProvider,
      Provider<PaymentGateway> orderProvider,
      Provider<ShopRepository> settingsProvider) {
    return new PaymentComponentFactory(
        apiProvider,
        databaseProvider,
        preferencesProvider,
        cartProvider,
        profileRepositoryProvider,
        orderProvider,
        settingsProvider);
  }

  /**
   * Resolves all seven providers immediately, so if any provider throws, the exception surfaces
   * here before the presenter is constructed.
   */
  public static PaymentPresenter newInstance(
      Provider<PaymentCardRepository> apiProvider,
      Provider<CheckoutDatabaseRepository> databaseProvider,
      Provider<PaymentRepository> preferencesProvider,
      Provider<ResourceProvider> cartProvider,
      Provider<DeliveryFormUpdater> profileRepositoryProvider,
      Provider<PaymentGateway> orderProvider,
      Provider<ShopRepository> settingsProvider) {
    // Argument order must match the PaymentPresenter constructor: card repository, checkout
    // database, payment repository, resources, form updater, gateway, shop repository.
    return new PaymentPresenter(
        apiProvider.get(),
        databaseProvider.get(),
        preferencesProvider.get(),
        cartProvider.get(),
        profileRepositoryProvider.get(),
        orderProvider.get(),
        settingsProvider.get());
  }
}
