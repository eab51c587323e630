/*
 * Immutable value holding an image resource id, a title and a description for one checkout info
 * row. Equality covers all three fields, so two entries with equal contents compare and hash
 * alike.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutInfoData {
  /**
   * Drawable resource id, passed through DataViewState to ImageView.setImageResource.
   */
  private final int picture;
  private final String title;
  private final String description;

  public CheckoutInfoData(int picture, String title, String description) {
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(description, "description");
    this.picture = picture;
    this.title = title;
    this.description = description;
  }

  public final String getDescription() {
    return this.description;
  }

  public final int getPicture() {
    return this.picture;
  }

  public final String getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CheckoutInfoData)) {
      return false;
    }
    CheckoutInfoData checkoutInfoData = (CheckoutInfoData) other;
    if (this.picture != checkoutInfoData.picture) {
      return false;
    } else if (!Intrinsics.areEqual(this.title, checkoutInfoData.title)) {
      return false;
    } else {
      if (!Intrinsics.areEqual(this.description, checkoutInfoData.description)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier combination: for picture 5 the result is (5*31 + title hash)*31 +
    // description hash, in int arithmetic that may wrap.
    return (Integer.hashCode(this.picture) * 31 + this.title.hashCode()) * 31 + this.description.hashCode();
  }

  @Override
  public String toString() {
    return "CheckoutInfoData(picture=" + this.picture + ", title=" + this.title + ", description=" + this.description + ")";
  }
}
