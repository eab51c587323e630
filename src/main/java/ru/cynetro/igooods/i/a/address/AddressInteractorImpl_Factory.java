/*
 * Builds AddressInteractorImpl from eight javax.inject Providers. The constructor and create only
 * store the providers. Each get() call resolves all of them again through newInstance and returns
 * a new instance. Each such instance has its own cached city list.
 */
package ru.cynetro.igooods.i.a.address;

import android.content.Context;

import javax.inject.Provider;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.shop.ShopRepository;

public final class AddressInteractorImpl_Factory implements Provider<AddressInteractorImpl> {
   private final Provider<Context> contextProvider;
   private final Provider<CheckoutModel> deliveryInfoProvider;
   private final Provider<CityRepository> cityRepositoryProvider;
   private final Provider<AddressRepository> locationRepositoryProvider;
   private final Provider<ABTestRepository> abTestRepositoryProvider;
   private final Provider<ShopRepository> shopRepositoryProvider;
   private final Provider<DeliveryAnalytics> selectAnalyticsProvider;
   private final Provider<PropertyAnalytics> propertyAnalyticsProvider;

   /**
    * Nothing is resolved here; providers are read only when get() is called.
    */
   public AddressInteractorImpl_Factory(Provider<Context> contextProvider, Provider<CheckoutModel> deliveryInfoProvider, Provider<CityRepository> cityRepositoryProvider, Provider<AddressRepository> locationRepositoryProvider, Provider<ABTestRepository> abTestRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<DeliveryAnalytics> selectAnalyticsProvider, Provider<PropertyAnalytics> propertyAnalyticsProvider) {
      this.contextProvider = contextProvider;
      this.deliveryInfoProvider = deliveryInfoProvider;
      this.cityRepositoryProvider = cityRepositoryProvider;
      this.locationRepositoryProvider = locationRepositoryProvider;
      this.abTestRepositoryProvider = abTestRepositoryProvider;
      this.shopRepositoryProvider = shopRepositoryProvider;
      this.selectAnalyticsProvider = selectAnalyticsProvider;
      this.propertyAnalyticsProvider = propertyAnalyticsProvider;
   }

   @Override
   public AddressInteractorImpl get() {
      // Every call constructs a separate interactor rather than reusing one.
      return newInstance(this.contextProvider, this.deliveryInfoProvider, this.cityRepositoryProvider, this.locationRepositoryProvider, this.abTestRepositoryProvider, this.shopRepositoryProvider, this.selectAnalyticsProvider, this.propertyAnalyticsProvider);
   }

   /**
    * Static shortcut equivalent to calling the constructor with the same providers.
    */
   public static AddressInteractorImpl_Factory create(Provider<Context> contextProvider, Provider<CheckoutModel> deliveryInfoProvider, Provider<CityRepository> cityRepositoryProvider, Provider<AddressRepository> locationRepositoryProvider, Provider<ABTestRepository> abTestRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<DeliveryAnalytics> selectAnalyticsProvider, Provider<PropertyAnalytics> propertyAnalyticsProvider) {
      return new AddressInteractorImpl_Factory(contextProvider, deliveryInfoProvider, cityRepositoryProvider, locationRepositoryProvider, abTestRepositoryProvider, shopRepositoryProvider, selectAnalyticsProvider, propertyAnalyticsProvider);
   }

   public static AddressInteractorImpl newInstance(Provider<Context> contextProvider, Provider<CheckoutModel> deliveryInfoProvider, Provider<CityRepository> cityRepositoryProvider, Provider<AddressRepository> locationRepositoryProvider, Provider<ABTestRepository> abTestRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<DeliveryAnalytics> selectAnalyticsProvider, Provider<PropertyAnalytics> propertyAnalyticsProvider) {
      // Providers are read in constructor parameter order. If any yields null, the constructor's
      // null checks fail before the object is created.
      return new AddressInteractorImpl(contextProvider.get(), deliveryInfoProvider.get(), cityRepositoryProvider.get(), locationRepositoryProvider.get(), abTestRepositoryProvider.get(), shopRepositoryProvider.get(), selectAnalyticsProvider.get(), propertyAnalyticsProvider.get());
   }
}
