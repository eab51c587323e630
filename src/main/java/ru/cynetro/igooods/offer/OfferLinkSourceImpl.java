/*
 * Returns the offer link as a fixed string wrapped in Single.just, so the Single succeeds
 * immediately with the same value on every subscription.
 */
package ru.cynetro.igooods.offer;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class OfferLinkSourceImpl implements OfferLinkSource {
    @java.lang.Override
    public Single<String> getOfferLink() {
        Single<String> link = Single.just("https://grocery.example/offer.pdf");
        Intrinsics.checkNotNullExpressionValue(link, "just(BuildConfig.SERVICE_OFFER_LINK)");
        return link;
    }
}
