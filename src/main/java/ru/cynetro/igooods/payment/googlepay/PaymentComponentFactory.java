package ru.cynetro.igooods.payment.googlepay;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

/**
 * Field names do not match the types they hold; the type parameters decide what each provider
 * supplies.
 */
public final class PaymentComponentFactory implements a_2<PaymentPresenter> {
  private final a_2<PaymentCardRepository> apiProvider;

  private final a_2<CheckoutDatabaseRepository> databaseProvider;

  private final a_2<PaymentRepository> preferencesProvider;

  private final a_2<ResourceProvider> cartProvider;

  private final a_2<DeliveryFormUpdater> profileRepositoryProvider;

  private final a_2<PaymentGateway> orderProvider;

  private final a_2<ShopRepository> settingsProvider;

  public PaymentComponentFactory(
      a_2<PaymentCardRepository> apiProvider,
      a_2<CheckoutDatabaseRepository> databaseProvider,
      a_2<PaymentRepository> preferencesProvider,
      a_2<ResourceProvider> cartProvider,
      a_2<DeliveryFormUpdater> profileRepositoryProvider,
      a_2<PaymentGateway> orderProvider,
      a_2<ShopRepository> settingsProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.cartProvider = cartProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.orderProvider = orderProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Every get() resolves all seven providers and builds a new PaymentPresenter; no instance is
   * kept.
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
   * Only wraps the providers; nothing is resolved until get().
   */
  public static PaymentComponentFactory create(
      a_2<PaymentCardRepository> apiProvider,
      a_2<CheckoutDatabaseRepository> databaseProvider,
      a_2<PaymentRepository> preferencesProvider,
      a_2<ResourceProvider> cartProvider,
      a_2<DeliveryFormUpdater> profileRepositoryProvider,
      a_2<PaymentGateway> orderProvider,
      a_2<ShopRepository> settingsProvider) {
    return new PaymentComponentFactory(
        apiProvider,
        databaseProvider,
        preferencesProvider,
        cartProvider,
        profileRepositoryProvider,
        orderProvider,
        settingsProvider);
  }

  public static PaymentPresenter newInstance(
      a_2<PaymentCardRepository> apiProvider,
      a_2<CheckoutDatabaseRepository> databaseProvider,
      a_2<PaymentRepository> preferencesProvider,
      a_2<ResourceProvider> cartProvider,
      a_2<DeliveryFormUpdater> profileRepositoryProvider,
      a_2<PaymentGateway> orderProvider,
      a_2<ShopRepository> settingsProvider) {
    // Arguments follow the PaymentPresenter constructor order, and the providers are resolved left
    // to right at this call.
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
