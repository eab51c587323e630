/*
 * Holds the chosen delivery address and time slot in memory, loads both from local database
 * repositories at construction, and writes each change back through those repositories. Other
 * checkout settings, the product substitution rule and an elevator flag, live in PreferencesHelper
 * and are converted to and from enums on each call. The two server calls run on the io scheduler
 * and deliver on the Android main thread, with each response payload cast to its expected DTO. The
 * companion object builds display strings for slots and dates from the default locale and resource
 * strings.
 */
package ru.cynetro.igooods.address3

import io.reactivex.Completable
import io.reactivex.Single
import ru.cynetro.igooods.R
import ru.cynetro.igooods.api.EmptyHolder
import ru.cynetro.igooods.api.WebResponse
import ru.cynetro.igooods.data.dto.address2.DateSlotsInfoListDTO
import ru.cynetro.igooods.mapper.address.TimeSlotMappingKt
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.address.AddressType
import ru.cynetro.igooods.address.DateSlotsInfo
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.address.YesNo
import ru.cynetro.igooods.product.SubstitutionPolicy
import ru.cynetro.igooods.network.ServerApi
import ru.cynetro.igooods.request.DeliveryOutOfAreaParams
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository
import ru.cynetro.igooods.preferences.PreferencesHelper
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeliveryAddressStore(
    private val serverApi: ServerApi,
    private val addressDatabaseRepository: AddressDatabaseRepository,
    private val timeSlotDatabaseRepository: TimeSlotRepository<TimeSlot>,
    private val preferencesHelper: PreferencesHelper
) : CheckoutModel {
    /**
     * Current slot, where null means none is chosen; setTimeSlot changes it together with
     * timeSlotDatabaseRepository.
     */
    private var deliveryTime: TimeSlot? = null
    /**
     * Null until the repository or setSelectedDay supplies an address; the per-field getters and
     * setters below need it to be set.
     */
    private var address: Address? = null

    /**
     * Fails with IllegalStateException through error() when no address is held, so each per-field
     * getter and setter that calls it throws in that state.
     */
    private fun requireAddress(): Address {
        return address ?: error("address cannot be null")
    }

    companion object formatter {

        // Keeps the first word and at most three characters of the second one
        private fun shortenAddress(address: String): String {
            try {
                // The date string is split on single whitespace characters, e.g. "5 January"
                // becomes "5 Jan". Input with no second part, such as "abc", makes parts[1] throw,
                // and the catch returns the input unchanged.
                val parts = address.split("\\s".toRegex())
                return "${parts[0]} ${if (parts[1].length > 3) parts[1].take(3) else parts[1]}"
            } catch (e: Exception) {

            }
            return address
        }

        private fun capitalize(str: String): String {
            return if (str.length > 1) {
                // For example, "monday" becomes "Monday" and "TODAY" becomes "Today". Strings of
                // length 0 or 1 are returned as they are.
                str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase()
            } else {
                str
            }
        }

        /**
         * When DateUtils does not report the date as today or tomorrow, the result is the day and
         * full month name in the default locale, e.g. "5 March".
         */
        private fun describeDay(resourceManager: ResourceProvider, date: Date): String {
            return when {
                DateUtils.isToday(date) -> resourceManager.getString(R.string.time_slot_today)
                DateUtils.isTomorrow(date) -> resourceManager.getString(R.string.time_slot_tomorrow)
                else -> SimpleDateFormat("d MMMM", Locale.getDefault()).format(date)
            }
        }

        private fun formatInterval(start: Date, end: Date): String {
            // Joins the start and end times with an en dash, e.g. "09:00–11:00". Each call creates
            // fresh SimpleDateFormat instances, so no formatter is shared between threads.
            return String.format(
                "%s\u2013%s",
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(start),
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(end)
            )
        }

        fun describeDeliveryTime(resourceManager: ResourceProvider, deliveryTime: TimeSlot): String {
            val dayRepr = describeDay(resourceManager, deliveryTime.date)
            val intervalRepr = formatInterval(deliveryTime.date, deliveryTime.displayEndDate)

            // The interval comes first, then the day, with two spaces after the comma, e.g.
            // "09:00–11:00,  5 March".
            return "$intervalRepr,  $dayRepr"
        }

        fun describeCheckoutTime(resourceManager: ResourceProvider, deliveryTime: TimeSlot): String {
            val day = describeDay(resourceManager, deliveryTime.date)
            val time = formatInterval(deliveryTime.date, deliveryTime.displayEndDate)

            // The day comes first, then the checkout_completed_deliver_at string, then the
            // interval.
            return "$day ${resourceManager.getString(R.string.checkout_completed_deliver_at)} $time"
        }

        fun describeDeliveryRange(resourceManager: ResourceProvider, deliveryTime: TimeSlot): String {
            val dayRepr = describeDay(resourceManager, deliveryTime.date)
            val intRepr = formatInterval(deliveryTime.date, deliveryTime.displayEndDate)

            // Day first, e.g. "5 March, 09:00–11:00".
            return "$dayRepr, $intRepr"
        }

        /**
         * Gives the same interval text as formatInterval for the slot's date and displayEndDate,
         * with no day part.
         */
        fun formatTimeSlot(timeSlot: TimeSlot): String {
            return String.format("%s\u2013%s",
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeSlot.date),
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(timeSlot.displayEndDate))
        }

        /**
         * Outside today and tomorrow, the first part is the weekday name. The second part is the
         * "d MMM" date shortened by shortenAddress, e.g. "Friday, 5 Mar".
         */
        fun describeDateAndInterval(resourceManager: ResourceProvider, date: Date): String {
            val day = when {
                DateUtils.isToday(date) -> resourceManager.getString(R.string.time_slot_today)
                DateUtils.isTomorrow(date) -> resourceManager.getString(R.string.time_slot_tomorrow)
                else -> SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
            }
            val interval = SimpleDateFormat("d MMM", Locale.getDefault()).format(date)
            return "${capitalize(day)}, ${shortenAddress(interval)}"
        }
    }

    /**
     * The address is loaded before the slot. setTimeSlot stores the loaded slot again when there
     * is one, and calls delete() on the slot repository when there is none.
     */
    init {
        address = addressDatabaseRepository.get()
        setTimeSlot(timeSlotDatabaseRepository.get())
    }

    /**
     * extractDeliveryArea casts the payload, and a failed cast becomes the Completable's error.
     * ignoreElement drops the value, so subscribers see only completion or failure.
     */
    override fun saveOrder(params: DeliveryOutOfAreaParams): Completable {
        return serverApi.sendDeliveryAreaRequest(params)
            .map(::extractDeliveryArea)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .ignoreElement()
    }

    override fun getDeliveryType(): SubstitutionPolicy? {
        // Turns the stored preference string into a policy. Unknown or unset strings give null.
        return when (preferencesHelper.getChangeProductsRule()) {
            "hide" -> SubstitutionPolicy.REMOVE
            "trust" -> SubstitutionPolicy.PERSONAL_DECISION
            "call_or_hide" -> SubstitutionPolicy.REPLACE_OR_REMOVE
            "call_or_trust" -> SubstitutionPolicy.REPLACE
            else -> null
        }
    }

    override fun setDeliveryType(rule: SubstitutionPolicy) {
        // These four strings must match those in getDeliveryType so that a saved policy reads back
        // as the same value.
        val value = when (rule) {
            SubstitutionPolicy.REPLACE_OR_REMOVE -> "call_or_hide"
            SubstitutionPolicy.REPLACE -> "call_or_trust"
            SubstitutionPolicy.PERSONAL_DECISION -> "trust"
            SubstitutionPolicy.REMOVE -> "hide"
        }
        preferencesHelper.setChangeProductsRule(value)
    }

    /**
     * The range bounds go to the server unchanged, and mapTimeSlots converts the DTO on the io
     * thread.
     */
    override fun getAvailableSlots(dateFrom: Long, dateTo: Long): Single<List<DateSlotsInfo>> {
        return serverApi.getTimeSlots(dateFrom, dateTo)
            .map(::mapTimeSlots)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Null removes the stored slot; any other value is inserted.
     */
    override fun setTimeSlot(timeSlot: TimeSlot?) {
        this.deliveryTime = timeSlot

        if (timeSlot == null) {
            timeSlotDatabaseRepository.delete()
        } else {
            timeSlotDatabaseRepository.insert(timeSlot)
        }
    }

    /**
     * With no address held, the argument is taken as it is. With the same address string, the new
     * object is kept but its blank apartment, stage, porch, note or null entrance are filled from
     * the held copy, so a held apartment "12" survives a new empty apartment. Any other case
     * replaces the held address, even with null.
     */
    override fun setSelectedDay(deliveryAddress: Address?) {
        address = if (address == null) {
            deliveryAddress
        } else if (deliveryAddress != null && address!!.address == deliveryAddress.address) {
            // Same address: details missing in the new one are taken from the stored one
            deliveryAddress.copy(
                apartment = if (deliveryAddress.apartment.isNullOrEmpty()) address!!.apartment else deliveryAddress.apartment,
                stage = if(deliveryAddress.stage.isNullOrEmpty()) address!!.stage else deliveryAddress.stage,
                porch = if (deliveryAddress.porch.isNullOrEmpty()) address!!.porch else deliveryAddress.porch,
                entrance = deliveryAddress.entrance ?: address!!.entrance,
                note = if (deliveryAddress.note.isNullOrEmpty()) address!!.note else deliveryAddress.note
            )
        } else {
            deliveryAddress
        }

        // Only a non-null result is persisted. After a null argument the held address is null,
        // while the repository keeps its earlier entry.
        address?.let {
            addressDatabaseRepository.insert(it)
        }
    }

    override fun getSelectedDay(): Address? {
        return address
    }

    override fun getTimeSlot(): TimeSlot? = deliveryTime

    /**
     * A missing entrance reads as YARD.
     */
    override fun getEntrance(): AddressType = requireAddress().entrance ?: AddressType.YARD

    override fun getApartment(): String? {
        return requireAddress().apartment
    }

    override fun getPorch(): String? {
        return requireAddress().porch
    }

    override fun getStage(): String? {
        return requireAddress().stage
    }

    override fun getComment(): String? {
        return requireAddress().note
    }

    /**
     * Each field setter writes only that field to the repository first, then replaces the held
     * copy with one changed field.
     */
    override fun setApartment(apartment: String) {
        addressDatabaseRepository.setApartment(apartment)
        address = requireAddress().copy(apartment = apartment)
    }

    override fun setStage(stage: String) {
        addressDatabaseRepository.setStage(stage)
        address = requireAddress().copy(stage = stage)
    }

    override fun setPorch(porch: String) {
        addressDatabaseRepository.setPorch(porch)
        address = requireAddress().copy(porch = porch)
    }

    override fun setEntrance(entrance: AddressType) {
        addressDatabaseRepository.setEntrance(entrance)
        address = requireAddress().copy(entrance = entrance)
    }

    override fun setComment(note: String) {
        addressDatabaseRepository.setNote(note)
        address = requireAddress().copy(note = note)
    }

    /**
     * The address note under the names that the note screen and the delivery form use.
     */
    override fun getHouse(): String? = getComment()

    /**
     * Same as setComment.
     */
    override fun setAddressNote(note: String) = setComment(note)

    /**
     * Turns the stored elevator boolean into YesNo.
     */
    override fun getCity(): YesNo {
        return if (preferencesHelper.isElevatorExisting())
            YesNo.YES
        else
            YesNo.NO
    }

    /**
     * Only YES is stored as true.
     */
    override fun setCity(elevatorExistence: YesNo) {
        preferencesHelper.setElevatorExistence(elevatorExistence == YesNo.YES)
    }

    /**
     * This is an unchecked cast. A payload of another type throws ClassCastException inside map,
     * and that becomes the Single's error.
     */
    private fun mapTimeSlots(response: WebResponse<*>): List<DateSlotsInfo> {
        val data = response.data as DateSlotsInfoListDTO
        return TimeSlotMappingKt.toDAO(data)
    }

    /**
     * Same casting rule as mapTimeSlots, applied to EmptyHolder.
     */
    private fun extractDeliveryArea(response: WebResponse<*>): EmptyHolder {
        val data = response.data as EmptyHolder
        return data
    }
}
