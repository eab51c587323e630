/*
 * Forwards Flutter analytics calls to the app's CartAnalyticsSender. "selectItem" sends an
 * impression for one product, and "viewItemList" sends a list-view event with optional advertising
 * fields. Both map the "from" name to a ScreenSource and reply with success even when no event was
 * sent. Other methods are reported as not implemented.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;

public final class ProductChannelHandler extends BaseChannelHandler {

	public ProductChannelHandler(MethodChannel channel) {
		super(channel);
		Intrinsics.checkNotNullParameter(channel, "channel");
	}

	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		return (call, result) -> {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(result, "result");
			String update = call.method;
			if (Intrinsics.areEqual(update, "selectItem")) {
				Product product = (Product) getArgument(call, "product", Product.class);
				String source = (String) call.argument("from");
				// Without "from", nothing is sent, but the call still succeeds.
				if (source != null) {
					source = source.toUpperCase(Locale.ROOT);
					Intrinsics.checkNotNullExpressionValue(source, "(this as java.lang.Strin\u2026.toUpperCase(Locale.ROOT)");
					// the Flutter source name is mapped to the enum constant name
					ScreenSource screenSource = ScreenSource.valueOf(StringsKt.replace(source, ' ', '_', false));
					// The source is resolved before this check, so an unknown from name throws
					// even when the product is missing.
					if (product != null) {
						getFavoriteRepository().sendProductImpression(product, screenSource);
					}
				}
				result.success(null);
			} else
				if (Intrinsics.areEqual(update, "viewItemList")) {
					// An absent or unconvertible list becomes empty, and the event is still sent
					// with no products.
					List<Product> products = getArgumentList(call, "products", Product.class);
					if (products == null) {
						products = new ArrayList<>();
					}
					String advertisingId = (String) call.argument("advertising_id");
					String advertisingName = (String) call.argument("advertising_name");
					String source2 = (String) call.argument("from");
					// Without "from", no event is sent and the advertising fields are ignored.
					if (source2 != null) {
						source2 = source2.toUpperCase(Locale.ROOT);
						Intrinsics.checkNotNullExpressionValue(source2, "(this as java.lang.Strin\u2026.toUpperCase(Locale.ROOT)");
						// Same mapping as in selectItem: "cart page" is looked up as "CART_PAGE".
						ScreenSource screenSource2 = ScreenSource.valueOf(StringsKt.replace(source2, ' ', '_', false));
						getFavoriteRepository().sendViewItemListEvent(products, screenSource2, advertisingId, advertisingName);
					}
					result.success(null);
				} else {
					result.notImplemented();
				}
		};
	}

	/**
	 * Fetched from the app component on every call.
	 */
	public final CartAnalyticsSender getFavoriteRepository() {
		return App.Companion.getInstance().getComponent().cartAnalyticsSender();
	}
}
