/*
 * Base for Flutter MethodChannel handlers: a subclass supplies the call handler, attach stores the
 * activity and an optional ScreenSource and then registers that handler, and detach unregisters
 * it. The helpers convert call arguments into typed objects through a Gson JSON-tree round trip,
 * send calls to Dart, and show red error popups over either the attached activity or the app's
 * current one.
 */
package ru.cynetro.igooods.ui.flutter.channels;

import android.app.Activity;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.util.MapNumTypeAdapter;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public abstract class BaseChannelHandler {
	private MethodChannel channel;
	/**
	 * getActivity throws until attach or setActivity has run.
	 */
	public Activity activity;
	/**
	 * Stays null when the handler is attached without a source.
	 */
	private ScreenSource origin;

	public BaseChannelHandler(MethodChannel channel) {
		Intrinsics.checkNotNullParameter(channel, "channel");
		this.channel = channel;
	}

	/**
	 * The activity is stored before the handler is registered, so an incoming call can read
	 * getActivity(); attaching again replaces both the activity and the handler.
	 */
	public final void attach(Activity holdedActivity, ScreenSource _origin) {
		Intrinsics.checkNotNullParameter(holdedActivity, "activity");
		setActivity(holdedActivity);
		this.origin = _origin;
		this.channel.setMethodCallHandler(getMethodCallHandler());
	}

	public abstract MethodChannel.MethodCallHandler getMethodCallHandler();

	/**
	 * Only unregisters the handler; the stored activity and origin stay referenced until the next
	 * attach.
	 */
	public final void detach() {
		this.channel.setMethodCallHandler(null);
	}

	public final Activity getActivity() {
		Activity activity = this.activity;
		if (activity != null) {
			return activity;
		}
		Intrinsics.throwUninitializedPropertyAccessException("activity");
		throw null;
	}

	protected final ScreenSource getOrigin() {
		return this.origin;
	}

	/**
	 * Converts a list-of-maps argument element by element into classOfT. Returns null if the
	 * argument is absent or if any element fails, for example a non-map element, so one bad item
	 * discards the whole list. A non-list argument throws in the cast, which sits outside the try.
	 */
	protected final <T> List<T> getArgumentList(MethodCall call, String arg, Class<T> classOfT) {
		Intrinsics.checkNotNullParameter(call, "<this>");
		Intrinsics.checkNotNullParameter(arg, "arg");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		List<Map> argList = (List) call.argument(arg);
		if (argList == null) {
			return null;
		}
		try {
			List<T> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(argList, 10));
			for (Map item : argList) {
				Gson gson = new Gson();
				destination.add(gson.fromJson(gson.toJsonTree(item), classOfT));
			}
			return destination;
		} catch (Exception exception) {
			return null;
		}
	}

	/**
	 * Converts a single map argument the same way: an absent argument or one Gson cannot map gives
	 * null, while a non-map argument throws in the cast outside the try.
	 */
	protected final <T> T getArgument(MethodCall call, String arg, Class<T> classOfT) {
		T t = null;
		Intrinsics.checkNotNullParameter(call, "<this>");
		Intrinsics.checkNotNullParameter(arg, "arg");
		Intrinsics.checkNotNullParameter(classOfT, "classOfT");
		Map argMap = (Map) call.argument(arg);
		if (argMap == null) {
			return null;
		}
		Gson gson = new Gson();
		JsonElement json = gson.toJsonTree(argMap);
		try {
			t = gson.fromJson(json, classOfT);
		} catch (Exception exception) {
			// an argument that cannot be parsed is treated as missing
		}
		return t;
	}

	/**
	 * No result callback is attached, so Flutter's reply or error is not observed.
	 */
	public final void invokeMethod(String method, Map<String, ? extends Object> payload) {
		Intrinsics.checkNotNullParameter(method, "method");
		Intrinsics.checkNotNullParameter(payload, "arguments");
		this.channel.invokeMethod(method, payload);
	}

	public final void setActivity(Activity activity) {
		Intrinsics.checkNotNullParameter(activity, "<set-?>");
		this.activity = activity;
	}

	/**
	 * Resolves a user-facing message and shows it as a red popup on the attached activity's root
	 * view, tied to that activity's lifecycle; the cast throws if the activity is not a
	 * LifecycleOwner.
	 */
	protected final void showError(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		String message = ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(throwable), false, null, null, 7, null);
		NotificationPopupBuilder builder = new NotificationPopupBuilder();
		builder.setMessage(message);
		builder.setColor(CardColor.RED);
		View view = getActivity().getWindow().getDecorView().getRootView();
		Intrinsics.checkNotNullExpressionValue(view, "activity.window.decorView.rootView");
		Lifecycle lifecycle = ((LifecycleOwner) getActivity()).getLifecycle();
		Intrinsics.checkNotNullExpressionValue(lifecycle, "activity as LifecycleOwner).lifecycle");
		builder.show(view, lifecycle);
	}

	protected final void showGlobalError(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		// Uses the app-wide current activity rather than the attached one; when none is current,
		// nothing is shown.
		CurrentActivityProvider activityProvider = App.Companion.getInstance().getComponent().currentActivityProvider();
		String message = ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(throwable), false, null, null, 7, null);
		AppCompatActivity currentActivity = activityProvider.getCurrentActivity();
		if (currentActivity != null) {
			NotificationPopupBuilder builder = new NotificationPopupBuilder();
			builder.setMessage(message);
			builder.setColor(CardColor.RED);
			View view = currentActivity.getWindow().getDecorView().getRootView();
			Intrinsics.checkNotNullExpressionValue(view, "it.window.decorView.rootView");
			Lifecycle lifecycle = currentActivity.getLifecycle();
			Intrinsics.checkNotNullExpressionValue(lifecycle, "it.lifecycle");
			builder.show(view, lifecycle);
		}
	}

	/**
	 * Uses the same JSON round trip as the activity's version; the two tokens describe one map
	 * type, so MapNumTypeAdapter applies to the parse.
	 */
	protected final Map<String, Object> parcelableToMap(Parcelable parcelable) {
		Intrinsics.checkNotNullParameter(parcelable, "<this>");
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(new LegacyMapTypeToken().getType(), new MapNumTypeAdapter());
		Gson gson = gsonBuilder.create();
		return (Map) gson.fromJson(gson.toJson(parcelable), new ObjectMapTypeToken().getType());
	}
}
