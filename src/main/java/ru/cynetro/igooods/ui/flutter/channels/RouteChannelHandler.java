/*
 * Opens native screens on request from Flutter: the catalog, the cart or the map. The method name
 * is first matched by hash code and then confirmed with equals, so an unrelated name with a
 * colliding hash still falls through to the "404" error reply. The catalog path depends on the
 * integration feature flag.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import android.app.Activity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.map.MapActivity;

public final class RouteChannelHandler extends BaseChannelHandler {
	public RouteChannelHandler(MethodChannel channel) {
		super(channel);
	}
	
	private static final void handleMethodCall(RouteChannelHandler this$0, MethodCall call, MethodChannel.Result result) {
		String str = call.method;
		if (str != null) {
			// Route names are dispatched by their hash codes first
			int hashCode = str.hashCode();
			if (hashCode != -1263211854) {
				if (hashCode != -505159542) {
					if (hashCode == 358877807 && str.equals("openCatalog")) {
						// With integration enabled, the catalog opens through the main navigator
						// inside the current screen, and the bottom bar is shown if the activity
						// is a HomeActivity. With it disabled, a new HomeActivity is started
						// instead.
						if (this$0.getIntegrationRepository().isIntegrationEnabled()) {
							this$0.getCatalogRouter().openProfile();
							Activity activity = this$0.getActivity();
							HomeActivity homeActivity = activity instanceof HomeActivity ? (HomeActivity) activity : null;
							if (homeActivity != null) {
								homeActivity.showBottomNavigation();
							}
							
						} else {
							this$0.getActivity().startActivity(HomeActivity.Companion.createIntent(this$0.getActivity()));
						}
						
						// Success is sent after either branch has started navigation. Flutter gets
						// no signal about which path was taken.
						result.success(null);
						return;
					}
				} else if (str.equals("openCart")) {
					this$0.getActivity().startActivity(CartContainerActivity.companion.createIntent(this$0.getActivity()));
					result.success(null);
					return;
				}
			} else if (str.equals("openMap")) {
				// The AppTheme style is applied to the current activity before the map starts. The
				// map is opened with the DEFAULT profile kind.
				this$0.getActivity().setTheme(R.style.AppTheme);
				this$0.getActivity().startActivity(MapActivity.Companion.createIntent(this$0.getActivity(), ProfileKind.DEFAULT));
				result.success(null);
				return;
			}
		}
		result.error("404", "There is no such route!", null);
	}
	
	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		RouteChannelHandler handler = this;
		return (call, result) -> handleMethodCall(handler, call, result);
	}
	
	public final MainNavigator getCatalogRouter() {
		return App.Companion.getInstance().getAppComponent().mainNavigator();
	}
	
	public final FeatureFlags getIntegrationRepository() {
		return App.Companion.getInstance().getAppComponent().featureFlags();
	}
}
