package ru.cynetro.igooods.checkout.address2

import ru.cynetro.igooods.infra.resource.ResourceProvider

/**
 * Index form of getString, as the address-sheet code reads its strings: resourceManager[R.string.x].
 */
operator fun ResourceProvider.get(resId: Int): String = getString(resId)
