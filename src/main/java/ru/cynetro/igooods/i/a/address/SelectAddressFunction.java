/*
 * RxJava function that drops its input and emits the held address. apply casts the input to Long,
 * so any other type fails.
 */
package ru.cynetro.igooods.i.a.address;

import io.reactivex.functions.Function;

import ru.cynetro.igooods.address.Address;

public final class SelectAddressFunction implements Function {
   public final Address address;

   public SelectAddressFunction(Address address) {
      this.address = address;
   }

   @Override
   public final Object apply(Object value) {
      return AddressInteractorImpl.mapToAddress(this.address, (Long)value);
   }
}
