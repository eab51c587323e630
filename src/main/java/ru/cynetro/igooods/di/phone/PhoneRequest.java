/*
 * Immutable holder of a phone number, its AuthEntryPoint and a timestamp, read by PhoneComponent's
 * three factories. The constructor rejects a null phone or from through Kotlin's parameter checks;
 * the primitive timestamp cannot be null.
 */
package ru.cynetro.igooods.di.phone;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.auth.AuthEntryPoint;

public final class PhoneRequest {

  private final String phone;

  private final AuthEntryPoint from;

  private final long timestamp;

  public PhoneRequest(String phone, AuthEntryPoint from, long timestamp) {
    Intrinsics.checkNotNullParameter(phone, "phone");
    Intrinsics.checkNotNullParameter(from, "from");
    this.phone = phone;
    this.from = from;
    this.timestamp = timestamp;
  }

  public final AuthEntryPoint getFrom() {
    return from;
  }

  public final String getPhone() {
    return phone;
  }

  public final long getTimestamp() {
    return timestamp;
  }
}
