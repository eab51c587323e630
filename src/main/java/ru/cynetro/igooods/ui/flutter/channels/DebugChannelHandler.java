/*
 * Answers the Flutter "openDebug" call by calling openMain on the app's MainNavigator and replying
 * with success; any other method is reported as not implemented.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.navigation.MainNavigator;

public final class DebugChannelHandler extends BaseChannelHandler {
	public DebugChannelHandler(MethodChannel channel) {
		super(channel);
		Intrinsics.checkNotNullParameter(channel, "channel");
	}

	@Override
	public MethodChannel.MethodCallHandler getMethodCallHandler() {
		return (call, result) -> {
			Intrinsics.checkNotNullParameter(call, "call");
			Intrinsics.checkNotNullParameter(result, "result");
			String text = call.method;
			if (Intrinsics.areEqual(text, "openDebug")) {
				// The navigator is fetched from the app component on each call.
				getDebugService().openMain();
				result.success(null);
			} else {
				result.notImplemented();
			}
		};
	}

	public final MainNavigator getDebugService() {
		return App.Companion.getInstance().getComponent().mainNavigator();
	}
}
