/*
 * Handles product calls from Flutter: toggling a favorite, and adding a product to the cart or to
 * a given order. Each call's arguments are read and checked first. The work then goes to a
 * repository taken from the app component, and that repository's success and failure callbacks
 * send the reply back through the same result. The screen source is the attached origin when there
 * is one, otherwise the call's from argument. Failures are shown to the user and also returned to
 * Flutter as error code 600 with a converted message.
 */
package ru.cynetro.igooods.ui.flutter.channels

import io.flutter.plugin.common.MethodChannel
import ru.cynetro.igooods.App
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.dto.ProductDTO
import ru.cynetro.igooods.mapper.product.ProductMapper
import ru.cynetro.igooods.util.error.ApiErrorConverter
import ru.cynetro.igooods.util.ext.asLong

class ProductChannelHandler2(
    channel: MethodChannel
) : BaseChannelHandler(channel) {
    /**
     * The handler dispatches on the method name, and any unknown name gets notImplemented.
     */
    override fun getMethodCallHandler(): MethodChannel.MethodCallHandler
        {
            return MethodChannel.MethodCallHandler { call, result ->
                when (call.method) {
                    ChannelMethod.FAVORITE_TAP.method -> {
                        // A missing favButtonValue counts as false, so in that case the product is
                        // saved as a favorite.
                        val isFavourite = call.argument<Boolean>("favButtonValue") ?: false
                        val product = getArgument(
                            call, "product", Product::class.java
                        )
                        // A null product is answered with an error, and nothing is saved.
                        if (product != null) {
                            // favButtonValue carries the current state, so the saved product gets the opposite one
                            product.copy(isFavorite = !isFavourite).let { product ->
                                favoritesRepository.invoke(product, {
                                    // The wishlist sync runs only after the update succeeds, and
                                    // only when the handler was attached with an origin.
                                    if (origin != null) {
                                        syncFavorite(product, origin)
                                    }
                                    result.success(true)
                                }, {
                                    showError(it)
                                    // The message comes from ApiErrorConverter; every failure in
                                    // this handler uses the same code, 600.
                                    result.error("600", ApiErrorConverter.INSTANCE.convert(it).resolveMessage(false, null, null), null)
                                })
                            }
                        } else {
                            result.error("600", "product argument should be valid", null)
                        }
                    }
                    ChannelMethod.ADD_TO_CART.method -> {
                        // A missing amount becomes 0, and this quantity replaces the amount on the
                        // mapped product.
                        val quantity = call.argument<Int>("amount") ?: 0
                        // currentOrderId may arrive as any type and is converted with asLong; it
                        // stays null when absent.
                        val orderId = call.argument<Any>("currentOrderId")?.asLong()
                        val productDto =
                            getArgument(call, "product", ProductDTO::class.java)
                        val advertisingId = call.argument<String>("advertising_id")
                        val advertisingName = call.argument<String>("advertising_name")
                        // For example, from = "user set" becomes USER_SET; a value with no
                        // matching constant makes valueOf throw.
                        val source =
                            origin ?: call.argument<String>("from")
                                ?.let {
                                    ScreenSource.valueOf(it.uppercase().replace(' ', '_'))
                                }
                        val isFromProductPage = call.argument<Boolean>("is_from_product_page")
                        // These three are required, while the advertising id and name may be null.
                        if (
                            productDto == null ||
                            source == null ||
                            isFromProductPage == null
                        ) {
                            result.error("600", "all fields are required", null)
                        } else {
                            // The DTO's own amount is passed separately from the quantity set on
                            // the mapped product.
                            cartRepository.addProduct(
                                orderId,
                                productDto.amount,
                                ProductMapper.toDAO(productDto, 0).copy(amount = quantity),
                                {
                                    result.success(null)
                                },
                                {
                                    // USER_SET, FAVORITE and AD_SET sources get showError, and
                                    // every other source gets showGlobalError.
                                    if (source in
                                        arrayOf(
                                            ScreenSource.USER_SET,
                                            ScreenSource.FAVORITE,
                                            ScreenSource.AD_SET
                                        )
                                    ) {
                                        showError(it)
                                    } else {
                                        showGlobalError(it)
                                    }
                                    result.error(
                                        "600",
                                        ApiErrorConverter.INSTANCE.convert(it).resolveMessage(false, null, null),
                                        null
                                    )
                                },
                                source, isFromProductPage, advertisingId, advertisingName
                            )
                        }
                        // This log runs on every call of the method, after either the validation
                        // error or the start of the request.
                        io.flutter.Log.d("ADD_TO_CART_ACTION", "BUTTON_WAS_PRESSED")
                    }
                    ChannelMethod.ADD_TO_ORDER.method -> {
                        val quantity = call.argument<Int>("amount") ?: 0
                        // A missing orderId becomes 0, where ADD_TO_CART keeps currentOrderId
                        // null.
                        val orderId = call.argument<Any>("orderId")?.asLong() ?: 0L
                        val productDto =
                            getArgument(call, "product", ProductDTO::class.java)
                        // The source is resolved exactly as in ADD_TO_CART, so an unknown from
                        // value throws here as well.
                        val source =
                            origin ?: call.argument<String>("from")
                                ?.let {
                                    ScreenSource.valueOf(it.uppercase().replace(' ', '_'))
                                }
                        val isFromProductPage = call.argument<Boolean>("is_from_product_page")
                        val advertisingId = call.argument<String>("advertising_id")
                        val advertisingName = call.argument<String>("advertising_name")

                        if (productDto == null || source == null || isFromProductPage == null) {
                            result.error("600", "all fields are required", null)
                        } else {
                            cartRepository.addProduct(
                                orderId,
                                productDto.amount,
                                ProductMapper.toDAO(productDto, 0).copy(amount = quantity),
                                {
                                    result.success(null)
                                },
                                {
                                    if (source in
                                        arrayOf(
                                            ScreenSource.USER_SET,
                                            ScreenSource.FAVORITE,
                                            ScreenSource.AD_SET
                                        )
                                    ) {
                                        showError(it)
                                    } else {
                                        showGlobalError(it)
                                    }
                                    result.error(
                                        "600",
                                        ApiErrorConverter.INSTANCE.convert(it).resolveMessage(false, null, null),
                                        null
                                    )
                                },
                                source, isFromProductPage, advertisingId, advertisingName
                            )
                        }
                        io.flutter.Log.d("ADD_TO_ORDER_ACTION", "BUTTON_WAS_PRESSED")
                    }
                    else -> result.notImplemented()
                }
            }
        }
    /**
     * These getters fetch from the component on every access rather than keeping an instance.
     */
    val cartRepository get() = App.instance.component2.addProductInteractor()
    val favoritesRepository get() = App.instance.component2.updateProductUseCase()
    /**
     * favoriteStore is used only by syncFavorite.
     */
    val favoriteStore get() = App.instance.component2.cartAnalyticsSender()

    /**
     * Only a product that is now a favorite is sent, with its modelId and source; removing a
     * favorite sends nothing.
     */
    private fun syncFavorite(
        product: Product, source: ScreenSource?
    ) {
        if (product.isFavorite) {
            favoriteStore.sendProductToWishlist(
                product.modelId,
                source
            )
        }
    }
}
