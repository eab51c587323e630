/*
 * Hosts a Flutter screen whose engine comes from a lazily built FlutterHost. IntentBuilder packs
 * the route, an optional Bundle payload and a ScreenSource into intent extras. onCreate reads them
 * back, turns the Bundle into a plain map, and hands both to the host's attachHandlers. onDestroy
 * detaches the host again.
 */
package ru.cynetro.igooods.ui.flutter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.util.MapNumTypeAdapter;

public final class IGFlutterActivity extends FlutterActivity {

	/**
	 * Shared stateless builder; the null argument only selects the public constructor.
	 */
	public static final IntentBuilder Companion = new IntentBuilder(null);

	/**
	 * Built on the first getHost() call and then reused for this activity instance.
	 */
	private final Lazy hostLazy = LazyKt.lazy(new HostFactory());

	/**
	 * Static form of Companion.createIntent, as Kotlin callers write it.
	 */
	public static Intent createIntent(Context context, String route, Bundle bundle, ScreenSource from) {
		return Companion.createIntent(context, route, bundle, from);
	}

	private final FlutterHost getHost() {
		return (FlutterHost) this.hostLazy.getValue();
	}

	private final Map<String, Object> bundleToMap(Bundle bundle) {
		Iterable<String> keys = bundle.keySet();
		Intrinsics.checkNotNullExpressionValue(keys, "keySet()");
		// The key set is a collection, so its size drives mapCapacity, with a floor of 16: 5 keys
		// give 7, which is raised to 16, while 30 keys give 41.
		int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10)), 16);
		// LinkedHashMap keeps the Bundle's key iteration order in the payload, and null values
		// stay as null entries.
		Map<String, Object> result = new LinkedHashMap<>(capacity);
		for (String key : keys) {
			Intrinsics.checkNotNullExpressionValue(key, "it");
			Object value = bundle.get(key);
			// Nested parcelables are passed to Flutter as plain maps
			if (value instanceof Parcelable) {
				value = parcelableToMap((Parcelable) value);
			}
			result.put(key, value);
		}
		return result;
	}

	/**
	 * Round-trips the parcelable through JSON: Gson serializes its fields reflectively, then
	 * parses the text back as a String-keyed map. Both tokens describe the same map type, so the
	 * adapter registered under one is used for the parse under the other. A new Gson instance is
	 * built on every call.
	 */
	private final Map<String, Object> parcelableToMap(Parcelable parcelable) {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(new BundleMapTypeToken().getType(), new MapNumTypeAdapter());
		Gson gson = gsonBuilder.create();
		return (Map) gson.fromJson(gson.toJson(parcelable), new ParcelMapTypeToken().getType());
	}

	@Override
	public FlutterEngine provideFlutterEngine(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Ignores the given context and hands FlutterActivity the host's engine.
		return getHost().getEngine();
	}

	@Override
	public SplashScreen provideSplashScreen() {
		return new SplashView();
	}

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The payload is null when the intent has no "BUNDLE" extra; otherwise the Bundle is read
		// a second time and converted, so Parcelable values arrive as maps.
		Map<String, Object> args = MapsKt.mapOf(TuplesKt.to("initialRoute", getIntent().getStringExtra("route")),
				TuplesKt.to("payload", getIntent().getBundleExtra("BUNDLE") == null ? null : bundleToMap(getIntent().getBundleExtra("BUNDLE"))));
		Serializable serializableExtra = getIntent().getSerializableExtra("fromType");
		// A missing or non-ScreenSource extra becomes null instead of failing the cast.
		ScreenSource source = (ScreenSource) (serializableExtra instanceof ScreenSource ? serializableExtra : null);
		getHost().attachHandlers(args, source);
		// setStatusBarColor exists only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			N();
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
		}
		// Locking the orientation is skipped on API 26
		if (Build.VERSION.SDK_INT != 26) {
			// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
			setRequestedOrientation(1);
		}
	}

	@Override
	protected void onDestroy() {
		getHost().detach();
		super.onDestroy();
	}

	private final class HostFactory extends Lambda<FlutterHost> implements Function0<FlutterHost> {
		HostFactory() {
			super(0);
		}

		@Override
		public final FlutterHost invoke() {
			return new FlutterHost(IGFlutterActivity.this);
		}
	}

	public static final class IntentBuilder {
		private IntentBuilder() {
		}

		public IntentBuilder(DefaultConstructorMarker marker) {
			this();
		}

		public final Intent createIntent(Context context, String route, Bundle bundle, ScreenSource from) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(route, "route");
			Intent intent = new Intent(context, IGFlutterActivity.class);
			intent.putExtra("route", route);
			intent.putExtra("background_mode", FlutterActivityLaunchConfigs.BackgroundMode.transparent.name());
			intent.putExtra("BUNDLE", bundle);
			// The engine is supplied by the host, so FlutterActivity is told not to destroy it
			// when this activity ends.
			intent.putExtra("destroy_engine_with_activity", false);
			intent.putExtra("fromType", from);
			return intent;
		}
	}
}
