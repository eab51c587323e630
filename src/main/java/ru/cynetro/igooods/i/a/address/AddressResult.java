/*
 * Pairs a required address with an optional LocationException. Only the address is null-checked,
 * so getError may return null.
 */
package ru.cynetro.igooods.i.a.address;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.Address;

public final class AddressResult {
   private final Address address;
   private final LocationException error;

   public AddressResult(Address address, LocationException error) {
      Intrinsics.checkNotNullParameter(address, "address");
      this.address = address;
      this.error = error;
   }

   public final Address getAddress() {
      return this.address;
   }

   public final LocationException getError() {
      return this.error;
   }
}
