/*
 * Kotlin extension functions and top-level factory functions for the checkout form's Java row
 * models, so CheckoutPresenter can change or build a row by naming only the fields it cares about.
 * Each copy extension takes a few fields as parameters and passes all the others from the
 * receiver, unchanged and in position, to the model's own copy method. The AddressData copy, for
 * example, always carries over the address, the three hint texts and orderWeight. Each factory
 * function passes its arguments, in the same order, to the Java constructor of the same name.
 */
package ru.cynetro.igooods.checkout

import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.checkout.adapter.model.AddressData
import ru.cynetro.igooods.checkout.adapter.model.DeliveryTimeData
import ru.cynetro.igooods.checkout.adapter.model.ExtraData
import ru.cynetro.igooods.checkout.adapter.model.PersonalData
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData
import ru.cynetro.igooods.product.SubstitutionPolicy

/*
 * The checkout form's row models are Java classes, so Kotlin can't call their copy methods with
 * named arguments. These give CheckoutPresenter the named forms it uses, each field defaulting to
 * the current value; the names are the presenter's (checkoutComment is ExtraData's orderComment,
 * additionalPhone its phoneDestination).
 */

fun AddressData.copy(
    apartment: String? = this.apartment,
    stage: String? = this.stage,
    porch: String? = this.porch,
    note: String? = this.note,
    entrance: AddressType? = this.entrance,
    elevatorExist: YesNo? = this.elevatorExist,
    apartmentErrorVisibility: Boolean = this.apartmentErrorVisibility,
    stageErrorVisibility: Boolean = this.stageErrorVisibility,
    porchErrorVisibility: Boolean = this.porchErrorVisibility
): AddressData = copy(
    address, apartment, stage, porch, note, entrance, elevatorExist, porchHint, porchHintWithoutStar,
    apartmentStagePorchHint, apartmentErrorVisibility, stageErrorVisibility, porchErrorVisibility, orderWeight
)

/**
 * A field left out keeps its current value: copy(phoneErrorVisibility = false) keeps the name, the
 * phone and nameErrorVisibility, and changes only the phone error flag.
 */
fun PersonalData.copy(
    name: String? = this.name,
    phone: String? = this.phone,
    nameErrorVisibility: Boolean = this.nameErrorVisibility,
    phoneErrorVisibility: Boolean = this.phoneErrorVisibility
): PersonalData = copy(name, phone, nameErrorVisibility, phoneErrorVisibility)

/**
 * Only the early-delivery flag can change here; timeSlot and deliveryTime are always passed on
 * from the receiver.
 */
fun DeliveryTimeData.copy(isEarlyDelivery: Boolean): DeliveryTimeData =
    copy(timeSlot, deliveryTime, isEarlyDelivery)

/**
 * The defaults read the model's own getters, so copy(additionalPhone = "x") keeps orderComment and
 * the phone error flag and replaces only phoneDestination.
 */
fun ExtraData.copy(
    checkoutComment: String? = orderComment,
    additionalPhone: String? = phoneDestination,
    additionalPhoneErrorVisibility: Boolean = isPhoneDestinationErrorVisible
): ExtraData = copy(checkoutComment, additionalPhone, additionalPhoneErrorVisibility)

/**
 * Only the substitution policy can be replaced; the remove and replace info texts always carry
 * over from the receiver.
 */
fun ReplacementProductData.copy(changeProductsRule: SubstitutionPolicy): ReplacementProductData =
    copy(changeProductsRule, replacementInfoRemove, replacementInfoReplace)

/*
 * Named forms of the row models' constructors, under the names CheckoutPresenter passes.
 */

fun AddressData(
    addressInfo: String?,
    apartment: String?,
    stage: String?,
    porch: String?,
    note: String?,
    entrance: AddressType?,
    elevatorExist: YesNo?,
    porchTitle: String?,
    porchWithoutStar: String?,
    apartmentStagePorchTitle: String?,
    apartmentErrorVisibility: Boolean,
    stageErrorVisibility: Boolean,
    porchErrorVisibility: Boolean,
    weight: Int
): AddressData = ru.cynetro.igooods.checkout.adapter.model.AddressData(
    addressInfo, apartment, stage, porch, note, entrance, elevatorExist, porchTitle, porchWithoutStar,
    apartmentStagePorchTitle, apartmentErrorVisibility, stageErrorVisibility, porchErrorVisibility, weight
)

/**
 * The arguments go to the constructor in their given order: comment first, then the extra phone,
 * then its error flag.
 */
fun ExtraData(
    checkoutComment: String?,
    additionalPhone: String?,
    additionalPhoneErrorVisibility: Boolean
): ExtraData = ru.cynetro.igooods.checkout.adapter.model.ExtraData(
    checkoutComment, additionalPhone, additionalPhoneErrorVisibility
)

/**
 * The body names the class by its full package path, so the call goes to the Java constructor and
 * not back to this function.
 */
fun ReplacementProductData(
    changeProductsRule: SubstitutionPolicy,
    personalRemoveInfo: String,
    personalDecisionInfo: String
): ReplacementProductData = ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData(
    changeProductsRule, personalRemoveInfo, personalDecisionInfo
)
