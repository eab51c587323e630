/*
 * Supplies the phone string of a PhoneRequest as a Provider for PhoneComponent. Every get()
 * rereads request.getPhone(), and the null check throws with a fixed message, although
 * PhoneRequest's constructor already rejects a null phone.
 */
package ru.cynetro.igooods.di.phone;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneFactory implements Provider<String> {

  private final PhoneRequest request;

  public PhoneFactory(PhoneRequest request) {
    this.request = request;
  }

  public static PhoneFactory create(PhoneRequest request) {
    return new PhoneFactory(request);
  }

  public static String providePhone(PhoneRequest request) {
    return providePhoneChecked(request);
  }

  public static String providePhoneChecked(PhoneRequest request) {
    return Preconditions.checkNotNull(request.getPhone(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return providePhone(request);
  }
}
