/*
 * Builds a Flutter engine that runs the Dart entrypoint mainNative and connects a fixed set of
 * method channels to it for one activity. Creating a FlutterHost already starts the engine,
 * because the root channel and every handler channel are built from its binary messenger in
 * property initializers. attachHandlers makes the root channel answer getArgs with the given map
 * and attaches each channel handler to the activity and screen source. detach clears the root
 * handler and detaches each channel handler, so the two calls are meant to be used in pairs.
 */
package ru.cynetro.igooods.ui.flutter

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.cynetro.igooods.App
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.ui.flutter.channels.AuthChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.BaseChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.CartChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.DebugChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.NavigationChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.ProductChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.ProductChannelHandler2
import ru.cynetro.igooods.ui.flutter.channels.RouteChannelHandler
import ru.cynetro.igooods.ui.flutter.channels.UserProfileChannelHandler

class FlutterHost(val activity: Activity) {
    /**
     * The entrypoint's bundle path comes from the Flutter loader; it is read only when the engine
     * is first built.
     */
    private val mainNativeGroup by lazy {
        io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint(io.flutter.FlutterInjector.instance().flutterLoader().findAppBundlePath(), "mainNative")
    }
    /**
     * The application's flutterEngine helper creates and runs the engine, so the activity's
     * application context must be App or this cast throws.
     */
    val engine: io.flutter.embedding.engine.FlutterEngine by lazy {
        val application = activity.applicationContext as App
        application.flutterEngine.createAndRunEngine(
            activity,
            mainNativeGroup
        )
    }

    /**
     * This is initialized eagerly, so constructing a FlutterHost forces the lazy engine above to
     * be built.
     */
    private val rootChannel =
        MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/root")

    /**
     * Each handler gets its own channel name, and the Dart side must use the same names; the list
     * order matters only to nativeBehaviorHandler, which takes the first match.
     */
    private val handlers: List<BaseChannelHandler> = listOf(
        RouteChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/routes")),
        AuthChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/settings")),
        UserProfileChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/profile")),
        DebugChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/debug")),
        ProductChannelHandler2(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/product")),
        CartChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/cart")),
        ProductChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/analytics")),
        NavigationChannelHandler(MethodChannel(engine.dartExecutor.binaryMessenger, "ig_flutter/native_behavior"))
    )

    /**
     * The list is searched on every read; the result would be null only if the list held no
     * NavigationChannelHandler.
     */
    val nativeBehaviorHandler: NavigationChannelHandler?
        get() = handlers.filterIsInstance<NavigationChannelHandler>().firstOrNull()

    fun attachHandlers(
        args: Map<String, Any?>,
        origin: ScreenSource?
    ) {
        // Each attach replaces any earlier root handler, and the captured args map is returned
        // unchanged for every getArgs call.
        rootChannel.setMethodCallHandler { call, result ->
            handleGetArgs(args, call, result)
        }
        handlers.forEach { handler ->
            handler.attach(activity, origin)
        }
    }

    fun detach() {
        rootChannel.setMethodCallHandler(null)
        handlers.forEach {
            it.detach()
        }
    }

    private companion object {
        private fun handleGetArgs(
            args: Map<String, Any?>,
            call: MethodCall,
            result: MethodChannel.Result
        ) {
            // Only getArgs is answered; any other method on the root channel gets no reply at all.
            when (call.method) {
                "getArgs" -> result.success(args)
            }
        }
    }
}
