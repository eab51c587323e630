package ru.cynetro.igooods.checkout.address2

import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.YesNo

/**
 * What the address sheet's redraw reads; AddressStateFactory builds it once per call from the
 * delivery, city and cart repositories. The detail texts are null when nothing is stored.
 */
interface AddressSheetState {
    val addressText: String
    val apartmentText: String?
    val stageText: String?
    val porchText: String?
    val comment: String?
    val entranceType: AddressType
    val elevatorOption: YesNo
    val porchLabel: String
    val maxApartmentLength: Int
    val maxPorchLength: Int
    val apartmentHint: String
    val stageHint: String
    val porchHint: String

    /** The fragment uses it as the price base of the elevator price. */
    val orderWeight: Int
    val deliveryNote: String?
    val doorCode: String?
    val elevatorNote: String?
}
