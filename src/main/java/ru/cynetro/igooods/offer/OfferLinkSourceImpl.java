package ru.cynetro.igooods.offer;

import f.c.p;

import app.reflect.collections.k_2;

/**
 * The link is a fixed literal, not fetched from the network. Each call builds a new p over it.
 */
public final class OfferLinkSourceImpl implements OfferLinkSource {
    @java.lang.Override
    public p<String> getOfferLink() {
        p<String> link = p.u("https://grocery.example/offer.pdf");
        k_2.f(link, "just(BuildConfig.SERVICE_OFFER_LINK)");
        return link;
    }
}
