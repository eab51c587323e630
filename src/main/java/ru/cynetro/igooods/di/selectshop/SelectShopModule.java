package ru.cynetro.igooods.di.selectshop;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.selectshop.ShopViewMode;

/**
 * Carries the fragment's arguments into the shop-choice graph: the screen that opened it
 * ("from_type") and the address to list shops for ("address"; null means the current delivery
 * day's address).
 */
public final class SelectShopModule {
  private final ShopViewMode fromType;

  private final Address address;

  public SelectShopModule(ShopViewMode fromType, Address address) {
    this.fromType = fromType;
    this.address = address;
  }

  public ShopViewMode provideFromType() {
    return fromType;
  }

  public Address provideAddress() {
    return address;
  }
}
