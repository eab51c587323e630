/*
 * Supplies the AuthEntryPoint stored in a PhoneRequest as a javax.inject Provider, which
 * PhoneComponent wraps in a memoizing provider. get() and both static methods end in
 * request.getFrom(), and a null result throws a NullPointerException with a fixed message.
 */
package ru.cynetro.igooods.di.phone;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.auth.AuthEntryPoint;

public final class FromFactory implements Provider<AuthEntryPoint> {

  private final PhoneRequest request;

  public FromFactory(PhoneRequest request) {
    this.request = request;
  }

  public static FromFactory create(PhoneRequest request) {
    return new FromFactory(request);
  }

  public static AuthEntryPoint provideFrom(PhoneRequest request) {
    return provideFromChecked(request);
  }

  public static AuthEntryPoint provideFromChecked(PhoneRequest request) {
    return Preconditions.checkNotNull(request.getFrom(), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthEntryPoint get() {
    return provideFrom(request);
  }
}
