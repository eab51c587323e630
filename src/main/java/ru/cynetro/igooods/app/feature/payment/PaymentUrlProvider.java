/*
 * Builds the return addresses used after a payment. Both addresses share a base derived from the
 * stored endpoint, and the success address also carries the id of the order now in the cart. The
 * endpoint and the cart are read on every call, so each result follows their latest state.
 */
package ru.cynetro.igooods.app.feature.payment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.network.EndpointConfig;
import ru.cynetro.igooods.order.cart.CartRepository;

public final class PaymentUrlProvider {
    private final EndpointStore endpointRepository;
    private final CartRepository cartRepository;

    public PaymentUrlProvider(EndpointStore endpointRepository, CartRepository cartRepository) {
        Intrinsics.checkNotNullParameter(endpointRepository, "endpointRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        this.endpointRepository = endpointRepository;
        this.cartRepository = cartRepository;
    }

    private final String apiBaseUrl() {
        String endpoint = endpointRepository.getEndpoint();
        String normalized = EndpointConfig.Companion.create(endpoint);
        // String.replace removes every "/api/" occurrence, so a normalized value ending in "/api/"
        // loses that suffix and its slash before a path is appended.
        return normalized.replace("/api/", "");
    }

    public final String failureUrl() {
        return Intrinsics.stringPlus(apiBaseUrl(), "/tinkoff/payment/failure");
    }

    public final String successUrl() {
        // Example: if the cart order has id 42, the result is the base, then the success path,
        // then "?orderId=42".
        return apiBaseUrl() + "/tinkoff/payment/success?orderId=" + cartRepository.getOrder().getId();
    }
}
