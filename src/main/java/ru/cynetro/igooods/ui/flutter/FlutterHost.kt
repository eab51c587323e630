package ru.cynetro.igooods.ui.flutter

import android.app.Activity
import f.a.c.a.i_2
import f.a.c.a.j_2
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

/**
 * Creating a host also creates its engine, because rootChannel and every handler channel are built
 * eagerly from engine.
 */
class FlutterHost(val activity: Activity) {
    private val mainNativeGroup by lazy {
        io.flutter.embedding.engine.g.a_2.b_2(f.a.a_2.d().b().e(), "mainNative")
    }
    val engine: io.flutter.embedding.engine.b_2 by lazy {
        val application = activity.applicationContext as App
        application.flutterEngine.a(
            activity,
            mainNativeGroup
        )
    }

    private val rootChannel =
        j_2(engine.i().h(), "ig_flutter/root")

    private val handlers: List<BaseChannelHandler> = listOf(
        RouteChannelHandler(j_2(engine.i().h(), "ig_flutter/routes")),
        AuthChannelHandler(j_2(engine.i().h(), "ig_flutter/settings")),
        UserProfileChannelHandler(j_2(engine.i().h(), "ig_flutter/profile")),
        DebugChannelHandler(j_2(engine.i().h(), "ig_flutter/debug")),
        ProductChannelHandler2(j_2(engine.i().h(), "ig_flutter/product")),
        CartChannelHandler(j_2(engine.i().h(), "ig_flutter/cart")),
        ProductChannelHandler(j_2(engine.i().h(), "ig_flutter/analytics")),
        NavigationChannelHandler(j_2(engine.i().h(), "ig_flutter/native_behavior"))
    )

    /**
     * This is null only if handlers holds no NavigationChannelHandler, and the list above always
     * holds one.
     */
    val nativeBehaviorHandler: NavigationChannelHandler?
        get() = handlers.filterIsInstance<NavigationChannelHandler>().firstOrNull()

    fun attachHandlers(
        args: Map<String, Any?>,
        origin: ScreenSource?
    ) {
        // The args map is captured here and returned on every later getArgs call.
        rootChannel.e { call, result ->
            handleGetArgs(args, call, result)
        }
        handlers.forEach { handler ->
            handler.attach(activity = activity, origin = origin)
        }
    }

    fun detach() {
        // This undoes attachHandlers in the same order: the root channel first, then each handler
        // in list order.
        rootChannel.e(null)
        handlers.forEach {
            it.detach()
        }
    }

    private companion object {
        private fun handleGetArgs(
            args: Map<String, Any?>,
            call: i_2,
            result: j_2.d_2
        ) {
            // Only getArgs gets a reply; other method names are left unanswered here.
            when (call.a) {
                "getArgs" -> result.a(args)
            }
        }
    }
}
