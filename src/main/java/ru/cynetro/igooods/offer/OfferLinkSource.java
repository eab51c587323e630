/*
 * Supplies the service offer link as a single asynchronous string.
 */
package ru.cynetro.igooods.offer;

import io.reactivex.Single;

public interface OfferLinkSource {
    public abstract Single<String> getOfferLink();
}
