package ru.cynetro.igooods.offer;

import f.c.p;

/**
 * Source of the service offer link as a p stream.
 */
public interface OfferLinkSource {
    public abstract p<String> getOfferLink();
}
