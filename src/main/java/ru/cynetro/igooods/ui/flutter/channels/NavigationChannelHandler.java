/*
 * Carries navigation commands from Flutter: switching the shared back-navigation state between
 * disabled and enabled, and showing or hiding the home screen's bottom bar. Route changes go the
 * other way through notifyRouteChanged.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.ui.home.HomeActivity;

public final class NavigationChannelHandler extends BaseChannelHandler {
	public NavigationChannelHandler(MethodChannel channel) {
		super(channel);
	}
	
	/**
	 * Each known command replies success with null. A null or unknown name replies with error code
	 * "404" instead of notImplemented.
	 */
	private static final void handleMethodCall(NavigationChannelHandler this$0, MethodCall call, MethodChannel.Result result) {
		String str = call.method;
		if (str != null) {
			switch (str) {
				case "enableSystemBack":
					App.Companion.getInstance().getAppComponent().backNavigationState().setSystemBackDisabled(false);
					result.success(null);
					return;
				case "hideBottomBar":
					Activity activity = this$0.getActivity();
					// The bar is changed only when the current activity is a HomeActivity.
					// Otherwise the call is still acknowledged with success, so Flutter cannot
					// tell that nothing happened.
					HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity) activity : null;
					if (homeActivity != null) {
						homeActivity.hideBottomNavigation();
					}
					
					result.success(null);
					return;
				case "disableSystemBack":
					App.Companion.getInstance().getAppComponent().backNavigationState().setSystemBackDisabled(true);
					result.success(null);
					return;
				case "showBottomBar":
					Activity activity2 = this$0.getActivity();
					HomeActivity homeActivity2 = activity2 instanceof HomeActivity ? (HomeActivity) activity2 : null;
					if (homeActivity2 != null) {
						homeActivity2.showBottomNavigation();
					}
					
					result.success(null);
					return;
				default:
					break;
			}
		}
		result.error("404", "There is no such route!", null);
	}
	
	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		NavigationChannelHandler handler = this;
		return (call, result) -> handleMethodCall(handler, call, result);
	}
	
	/**
	 * Passes method "routeChanged" to the base class's invokeMethod with a one-entry map, for
	 * example route "cart" gives {route: "cart"}.
	 */
	public final void notifyRouteChanged(String route) {
		invokeMethod("routeChanged", MapsKt.mapOf(TuplesKt.to("route", route)));
	}
}
