/*
 * Shows a Flutter screen inside a fragment and supplies the engine built by a FlutterHost instead
 * of letting FlutterFragment create its own. When the view is created, the fragment arguments
 * become a plain map holding the initial route and a payload, and the host's handlers are attached
 * with that map. The same step registers a back handler that lasts as long as the view. The host
 * is detached only in onDestroy, so the handlers stay attached if the view is recreated, until the
 * fragment itself is destroyed.
 */
package ru.cynetro.igooods.ui.flutter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.SplashScreen
import ru.cynetro.igooods.App
import ru.cynetro.igooods.util.MapNumTypeAdapter

class FlutterHostFragment : FlutterFragment() {
    /**
     * Lazy, so the host and its engine are only built on first use by provideFlutterEngine,
     * onCreateView or navigateTo.
     */
    private val flutterHost by lazy {
        FlutterHost(activity = requireActivity())
    }

    /**
     * Every key of the bundle is copied; top-level Parcelable values are flattened into maps, and
     * all other values pass through as they are.
     */
    private fun bundleToMap(bundle: Bundle): Map<String, Any?> {
        return bundle.keySet().associateWith { key ->
            val value = bundle[key]
            if (value is Parcelable) {
                parcelableToMap(value)
            } else {
                value
            }
        }
    }

    /**
     * The Parcelable is serialized to JSON with Gson and parsed back as a map. Both token classes
     * describe Map<String, Any?>, so the MapNumTypeAdapter registered under one also handles the
     * parse done with the other.
     */
    private fun parcelableToMap(parcelable: Parcelable): Map<String, Any?> = GsonBuilder()
        .registerTypeAdapter(
            MapTypeToken().type, MapNumTypeAdapter()
        )
        .create().run {
            fromJson(toJson(parcelable), ArgsMapTypeToken().type)
        }

    private class ArgsMapTypeToken : TypeToken<Map<String, Any?>>()
    private class MapTypeToken : TypeToken<Map<String, Any?>>()

    /**
     * The first call here also builds the host and its engine.
     */
    override fun provideFlutterEngine(context: Context): io.flutter.embedding.engine.FlutterEngine {
        return flutterHost.engine
    }

    /**
     * Nothing happens when the host has no navigation handler.
     */
    fun navigateTo(route: String) {
        flutterHost.nativeBehaviorHandler?.notifyRouteChanged(route)
    }

    override fun provideSplashScreen(): SplashScreen = SplashView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The arguments must hold a Bundle under BUNDLE, or this cast fails.
        val flutterArgs = getArguments()?.get("BUNDLE") as Bundle
        val flutterInitialRoute = getArguments()?.getString("route")
        val args = mapOf(
            "initialRoute" to flutterInitialRoute,
            "payload" to bundleToMap(flutterArgs)
        )
        // Origin is null here, so channel handlers fall back to the source that each call sends.
        flutterHost.attachHandlers(args, origin = null)
        // Back press pops the Flutter route when Flutter handles it, otherwise the native back stack
        val callback = object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (App.instance.component2.backNavigationState().isHandledByFlutter()) {
                    flutterHost.engine.navigationChannel.popRoute()
                } else {
                    requireActivity().supportFragmentManager.popBackStack()
                }
            }
        }
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The root handler and every channel handler are cleared before FlutterFragment's own teardown
     * runs.
     */
    override fun onDestroy() {
        flutterHost.detach()
        super.onDestroy()
    }
}
