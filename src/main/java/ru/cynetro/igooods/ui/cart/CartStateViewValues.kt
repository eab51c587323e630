package ru.cynetro.igooods.ui.cart

import ru.cynetro.igooods.ui.cart.state.CartState
import ru.cynetro.igooods.ui.cart.items2.CartItem

/**
 * What each CartState field means on the cart screen. CartSummary.Snapshot stores the view values
 * under the CartState getters (id holds the products visibility, imageUrl the button text, and so
 * on); these names say which is which for CartFragment.redraw.
 */
internal val CartState.isFilledCardVisible: Int get() = id

internal val CartState.isEmptyVisible: Int get() = count

internal val CartState.isFilledFooterVisible: Int get() = price

/** CartSummary puts 16 or 17 here (its buttonTextSize); redraw sets it as the checkout gravity. */
internal val CartState.filledGravity: Int get() = oldPrice

internal val CartState.buttonTextColor: Int get() = total

internal val CartState.isCheckoutAvailable: Boolean get() = isAvailable

internal val CartState.buttonTitle: String? get() = imageUrl

internal val CartState.buttonBackgroundRes: Int get() = stock

internal val CartState.loadingVisible: Int get() = quantity

internal val CartState.cartTitle: String? get() = size

internal val CartState.footerText: String? get() = color

internal val CartState.isFilledSubtitleVisible: Int get() = discount

internal val CartState.filledSubtitle: String? get() = title

internal val CartState.products: List<CartItem> get() = items
