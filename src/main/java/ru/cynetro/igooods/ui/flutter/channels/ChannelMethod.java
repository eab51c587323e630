/*
 * Enum pairing each constant with the channel method name string that getMethod returns.
 */
package ru.cynetro.igooods.ui.flutter.channels;

public enum ChannelMethod {
	GET_PRODUCT_DATA("getProductData"),

	FAVORITE_TAP("favoriteTap"),

	ADD_TO_CART("addToCart"),

	ADD_TO_ORDER("addToOrder");

	private final String method;

	ChannelMethod(String method) {
		this.method = method;
	}

	public final String getMethod() {
		return this.method;
	}
}
