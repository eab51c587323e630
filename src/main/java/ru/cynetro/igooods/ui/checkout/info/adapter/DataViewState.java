/*
 * Adapts a CheckoutInfoData to CheckoutInfoViewState by reading its picture, title and description
 * once at construction; the picture value is exposed as pictureRes.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class DataViewState implements CheckoutInfoViewState {
  private final String title;
  private final int pictureRes;
  private final String description;

  @Override
  public int getPictureRes() {
    return this.pictureRes;
  }

  @Override
  public String getDescription() {
    return this.description;
  }

  @Override
  public String getTitle() {
    return this.title;
  }

  /**
   * Holds the values and not the data object, so later reads never go back to it.
   */
  public DataViewState(CheckoutInfoData checkoutInfoData) {
    Intrinsics.checkNotNullParameter(checkoutInfoData, "checkoutInfoData");
    this.pictureRes = checkoutInfoData.getPicture();
    this.title = checkoutInfoData.getTitle();
    this.description = checkoutInfoData.getDescription();
  }
}
