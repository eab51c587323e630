/*
 * Handles the Flutter "addProducts" call. It reads the products and required fields, maps the
 * source name to a ScreenSource, and converts each product together with its list position. It
 * then passes everything to the app's CartUpdater and answers Flutter from that updater's success
 * or error callback. Other methods are reported as not implemented.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.dto.ProductDTO;
import ru.cynetro.igooods.mapper.product.ProductMapper;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.cart.add.CartUpdater;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class CartChannelHandler extends BaseChannelHandler {

	public CartChannelHandler(MethodChannel channel) {
		super(channel);
		Intrinsics.checkNotNullParameter(channel, "channel");
	}

	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		return (call, result) -> {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(result, "result");
			String update = call.method;
			if (Intrinsics.areEqual(update, "addProducts")) {
				List<ProductDTO> products = getArgumentList(call, "products", ProductDTO.class);
				// A missing list and a list with an unconvertible element both become an empty
				// list, and the update still runs with no products.
				if (products == null) {
					products = new ArrayList<>();
				}
				String from = (String) call.argument("from");
				String operation = (String) call.argument("operation");
				Boolean isFromProductPage = (Boolean) call.argument("is_from_product_page");
				String advertisingId = (String) call.argument("advertising_id");
				String advertisingName = (String) call.argument("advertising_name");
				// The same code and message are sent whichever of the three required fields is
				// missing.
				if (from == null || operation == null || isFromProductPage == null) {
					result.error("600", "from field required", null);
				} else {
					CartUpdater cartUpdater = getCartRepository();
					String upperFrom = from.toUpperCase(Locale.ROOT);
					Intrinsics.checkNotNullExpressionValue(upperFrom, "(this as java.lang.Strin\u2026.toUpperCase(Locale.ROOT)");
					// the Flutter source name is mapped to the enum constant name
					ScreenSource screenSource = ScreenSource.valueOf(StringsKt.replace(upperFrom, ' ', '_', false));
					List<Product> mappedProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
					// The running index gives each product its zero-based position, so the third
					// product is mapped with 2; the negative check catches int overflow.
					int index = 0;
					for (ProductDTO product : products) {
						int nextIndex = index + 1;
						if (index < 0) {
							CollectionsKt.throwIndexOverflow();
							throw null;
						}
						mappedProducts.add(ProductMapper.toDAO(product, index));
						index = nextIndex;
					}
					// Flutter is answered only here or in onError, once the updater calls back,
					// not when this handler returns.
					Function1<List<? extends ProductAnalyticsResult>, Unit> onSuccess = it -> {
						Intrinsics.checkNotNullParameter(it, "it");
						result.success(null);
						return Unit.INSTANCE;
					};
					// Shows a red popup on the attached activity and also sends the resolved
					// message to Flutter under code "600".
					Function1<Throwable, Unit> onError = it -> {
						Intrinsics.checkNotNullParameter(it, "it");
						CartChannelHandler.this.showError(it);
						result.error("600", ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null), null);
						return Unit.INSTANCE;
					};
					cartUpdater.updateCart(screenSource, operation, mappedProducts, advertisingId, advertisingName, isFromProductPage,
							onSuccess, onError);
					// Logged right after the update starts, whatever its outcome.
					Log.d("ADD_PRODUCTS_TO_CART_ACTION", "BUTTON_WAS_PRESSED");
				}
			} else {
				result.notImplemented();
			}
		};
	}

	/**
	 * Fetched from the app component on every call rather than cached.
	 */
	public final CartUpdater getCartRepository() {
		return App.Companion.getInstance().getComponent().cartUpdater();
	}
}
