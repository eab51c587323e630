/*
 * Builds the single reply for Flutter's getFullProfile call from the user profile, the selected
 * city and the selected shop. Each is converted with the base class's parcelableToMap and nested
 * under its own key.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class UserProfileChannelHandler extends BaseChannelHandler {
	public UserProfileChannelHandler(MethodChannel channel) {
		super(channel);
	}
	
	private static final void handleMethodCall(UserProfileChannelHandler this$0, MethodCall call, MethodChannel.Result result) {
		String str = call.method;
		// Only getFullProfile is handled. Any other name, or a null name, replies notImplemented.
		if (str != null && str.equals("getFullProfile")) {
			// A key is added only when its source exists and converts to a non-null map, so the
			// reply may be partial or empty. For example, with no city chosen it holds only user
			// and shop.
			HashMap<String, Object> map = new HashMap<>();
			// The profile goes straight to parcelableToMap. A null conversion result simply leaves
			// the user key out.
			Map<String, Object> parcelableToMap = this$0.parcelableToMap(this$0.getUserRepository().getProfile());
			if (parcelableToMap != null) {
				map.put("user", parcelableToMap);
			}
			
			City city = this$0.getCityRepository().getCity();
			if (city != null) {
				Map<String, Object> parcelableToMap2 = this$0.parcelableToMap(city);
				if (parcelableToMap2 != null) {
					map.put("city", parcelableToMap2);
				}
			}
			
			Shop shop = this$0.getShopRepository().getSelectedShop();
			if (shop != null) {
				Map<String, Object> parcelableToMap3 = this$0.parcelableToMap(shop);
				if (parcelableToMap3 != null) {
					map.put("shop", parcelableToMap3);
				}
			}
			
			// The map is sent even if no key was added, so Flutter must handle a missing user,
			// city or shop.
			result.success(map);
			return;
		}
		result.notImplemented();
	}
	
	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		UserProfileChannelHandler handler = this;
		return (call, result) -> handleMethodCall(handler, call, result);
	}
	
	public final CityRepository getCityRepository() {
		return App.Companion.getInstance().getAppComponent().cityRepository();
	}
	
	public final ShopRepository getShopRepository() {
		return App.Companion.getInstance().getAppComponent().shopRepository();
	}
	
	public final ProfileStore getUserRepository() {
		return App.Companion.getInstance().getAppComponent().profileStore();
	}
}
