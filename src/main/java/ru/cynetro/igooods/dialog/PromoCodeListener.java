/*
 * Receives the promo code text entered in the promo code dialog.
 */
package ru.cynetro.igooods.dialog;

public interface PromoCodeListener {

    void onPromoCodeEntered(String promoCode);
}
