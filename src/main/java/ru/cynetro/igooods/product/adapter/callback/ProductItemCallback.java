/*
 * Receives favorite, share and picture clicks from picture rows.
 */
package ru.cynetro.igooods.product.adapter.callback;

public interface ProductItemCallback {

    void onFavoriteClick();

    void onShareClick();

    void onPictureClick();
}
