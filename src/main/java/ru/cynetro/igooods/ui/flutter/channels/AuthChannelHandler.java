/*
 * Answers Flutter method-channel calls about the current user: device registration, the stored
 * token, the stored user id and the current endpoint. Registration is asynchronous. The channel
 * result is held by the subscription and completed in onUserRegistered only after the id and token
 * are saved to preferences, so later getUserToken and getUserId calls read the new values.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;

public final class AuthChannelHandler extends BaseChannelHandler {
	public AuthChannelHandler(MethodChannel channel) {
		super(channel);
	}
	
	/**
	 * A null method name and any unknown name both reply notImplemented, so unmatched calls still
	 * get an answer instead of leaving the Flutter side waiting.
	 */
	private static final void handleMethodCall(AuthChannelHandler this$0, MethodCall call, MethodChannel.Result result) {
		String str = call.method;
		if (str != null) {
			switch (str) {
				case "registerUserByDevice":
					// This case returns without replying. The reply is sent later from
					// onUserRegistered, or as an error reply if the registration fails.
					this$0.getAuthRepository().registerUserByDevice().subscribe(
							user -> onUserRegistered(this$0, result, user),
							error -> result.error("registerUserByDevice", error.getMessage(), null));
					return;
				case "getUserToken":
					result.success(this$0.getPreferencesHelper().getToken());
					return;
				case "getCurrentStand":
					result.success(this$0.getStandRepository().getEndpoint());
					return;
				case "getUserId":
					result.success(this$0.getPreferencesHelper().getUserId());
					return;
				default:
					result.notImplemented();
					return;
			}
		}
		result.notImplemented();
	}
	
	/**
	 * Writes the user id and token to preferences before replying, so the Flutter side never
	 * receives credentials that preferences do not yet hold. The reply is a map with the keys
	 * userId and token, for example {userId: 42, token: "abc"}.
	 */
	private static final void onUserRegistered(AuthChannelHandler this$0, MethodChannel.Result result, Registration registration) {
		PreferencesHelper preferences = this$0.getPreferencesHelper();
		User user = registration.getUser();
		preferences.setUserId(user.getId());
		this$0.getPreferencesHelper().setToken(registration.getToken());
		Map hashMap = new HashMap();
		hashMap.put("userId", registration.getUser().getId());
		hashMap.put("token", registration.getToken());
		result.success(hashMap);
	}
	
	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		AuthChannelHandler handler = this;
		return (call, result) -> handleMethodCall(handler, call, result);
	}
	
	/**
	 * Each getter looks the dependency up from the application component at call time, so the
	 * handler keeps no references of its own.
	 */
	public final AuthSession getAuthRepository() {
		return App.Companion.getInstance().getAppComponent().authSession();
	}
	
	public final EndpointStore getStandRepository() {
		return App.Companion.getInstance().getAppComponent().endpointStore();
	}
	
	public final PreferencesHelper getPreferencesHelper() {
		return App.Companion.getInstance().getAppComponent().preferencesHelper();
	}
}
