/*
 * Read-only contract from which a CheckoutInfoView takes its image resource and two texts.
 */
package ru.cynetro.igooods.ui.checkout.info.adapter;

public interface CheckoutInfoViewState {

  int getPictureRes();

  String getDescription();

  String getTitle();
}
