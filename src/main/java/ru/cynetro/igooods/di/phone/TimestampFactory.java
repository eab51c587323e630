/*
 * Supplies a PhoneRequest's timestamp through a boxed Long Provider. provideTimestampPrimitive
 * reads the long and provideTimestamp boxes it with Long.valueOf; no null check is needed because
 * the field is primitive.
 */
package ru.cynetro.igooods.di.phone;

import javax.inject.Provider;

public final class TimestampFactory implements Provider<Long> {

  private final PhoneRequest request;

  public TimestampFactory(PhoneRequest request) {
    this.request = request;
  }

  public static TimestampFactory create(PhoneRequest request) {
    return new TimestampFactory(request);
  }

  public static Long provideTimestamp(PhoneRequest request) {
    return Long.valueOf(provideTimestampPrimitive(request));
  }

  public static long provideTimestampPrimitive(PhoneRequest request) {
    return request.getTimestamp();
  }

  @Override
  public Long get() {
    return provideTimestamp(request);
  }
}
