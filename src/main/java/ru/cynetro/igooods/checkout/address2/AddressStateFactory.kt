/*
 * Builds CheckoutState snapshots for the address form from the delivery info, city and cart
 * repositories, and supplies the required-field messages. Each createAddressState call makes a new
 * AddressViewState whose values are read once, at construction. Later repository changes therefore
 * show only in a newly created state.
 */
package ru.cynetro.igooods.checkout.address2

import java.util.Locale
import ru.cynetro.igooods.R
import ru.cynetro.igooods.address3.CheckoutModel
import ru.cynetro.igooods.address3.buildAddressParts
import ru.cynetro.igooods.city3.CityRepository
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.order.cart.CartRepository

class AddressStateFactory(
    private val deliveryInfoRepository: CheckoutModel,
    private val cityRepository: CityRepository,
    private val resourceManager: ResourceProvider,
    private val cartRepository: CartRepository
) {
    fun createAddressState(): CheckoutState = AddressViewState()

    /**
     * All three required messages resolve the same fill_the_field string, as do the three hints in
     * the state.
     */
    fun getApartmentRequiredMessage(): String = resourceManager[R.string.fill_the_field]

    fun getStageRequiredMessage(): String = resourceManager[R.string.fill_the_field]

    fun getPorchRequiredMessage(): String = resourceManager[R.string.fill_the_field]

    /**
     * This is an inner class so its initializers can read the outer repositories and resource
     * provider. Initializers run in declaration order during construction, and that includes
     * formatAddress and the load functions.
     */
    inner class AddressViewState : CheckoutState {
        override val addressText = formatAddress()

        override val apartmentText = deliveryInfoRepository.apartment

        override val stageText = deliveryInfoRepository.stage

        override val porchText = deliveryInfoRepository.porch

        override val comment = deliveryInfoRepository.comment

        override val entranceType = deliveryInfoRepository.entrance

        override val elevatorOption = loadElevatorOption()

        override val porchLabel = loadPorchLabel()

        override val maxApartmentLength = 8

        override val maxPorchLength = 8

        override val apartmentHint = resourceManager[R.string.fill_the_field]
        override val stageHint = resourceManager[R.string.fill_the_field]
        override val porchHint = resourceManager[R.string.fill_the_field]

        /**
         * Read from the current cart order; the fragment's redraw stores this value as floors for
         * the elevator price.
         */
        override val orderWeight = cartRepository.order.weight

        override val deliveryNote: String? = null
        override val doorCode: String? = null
        override val elevatorNote: String? = null

        // Capitalizes the first letter and lower-cases the rest
        private fun formatAddress() =
            deliveryInfoRepository.address!!.buildAddressParts(false).let {
                // Throws if address is null, because of the !! above. A result of length 1 or less
                // is returned unchanged; "MOSCOW, LENINA 5" becomes "Moscow, lenina 5".
                if (it.length > 1) {
                    val firstLetter = it.substring(0, 1).uppercase(Locale.getDefault())
                    val otherChars = it.substring(1).lowercase(Locale.getDefault())
                    firstLetter + otherChars
                } else {
                    it
                }
            }

        /**
         * City id 1 gets the checkout_luxury_porch label; any other id, or a null city, gets
         * checkout_porch.
         */
        private fun loadPorchLabel() = if (cityRepository.city?.id == 1L) {
            resourceManager[R.string.checkout_luxury_porch]
        } else {
            resourceManager[R.string.checkout_porch]
        }

        private fun loadElevatorOption() = deliveryInfoRepository.elevatorOption
    }
}
