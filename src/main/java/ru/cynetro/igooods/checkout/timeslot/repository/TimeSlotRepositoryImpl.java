/*
 * Loads delivery slots for one shop and zone, turns them into day rows of slot rows, and keeps the
 * last result in memory. Only observeTimeSlots fills that cache: on success it first signals the
 * cart repository if no day has any slot, then stores the list. Until then getTimeSlots returns an
 * empty list, getParentCount returns 0 and isSelected returns false. The selected position is
 * plain state that callers set and read.
 */
package ru.cynetro.igooods.checkout.timeslot.repository;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.address.Availability;
import ru.cynetro.igooods.address.DateSlotsInfo;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.timeslot2.TimeSlotArgs;
import ru.cynetro.igooods.checkout.timeslot.child.data.TimeSlotChildData;
import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;

public final class TimeSlotRepositoryImpl implements TimeSlotRepository {

    private final CheckoutModel deliveryInfoRepository;
    private final CartRepository cartRepository;
    private final TimeSlotArgs timeSlotArgs;
    /**
     * Null until the first successful load; each later success replaces it.
     */
    private List<TimeSlotParentData> timeSlots;
    /**
     * Starts at 0; any int is stored as given and never checked against getParentCount.
     */
    private int selectedPosition;

    public TimeSlotRepositoryImpl(
            final CheckoutModel deliveryInfoRepository,
            final CartRepository cartRepository,
            final TimeSlotArgs timeSlotArgs) {

        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(timeSlotArgs, "timeSlotArgs");
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.cartRepository = cartRepository;
        this.timeSlotArgs = timeSlotArgs;
    }

    @Override
    public Single<List<TimeSlotParentData>> observeTimeSlots() {
        // The two doOnSuccess steps run in order on the mapped list, so the empty check sees the
        // same list that gets cached; a failed load reaches neither, leaving any earlier cache in
        // place.
        return deliveryInfoRepository.getAvailableSlots(timeSlotArgs.getShopId(), timeSlotArgs.getZoneId())
                .map(list -> mapToParents(this, list))
                .doOnSuccess(list -> onEmptyTimeSlots(this, list))
                .doOnSuccess(list -> cacheTimeSlots(this, list));
    }

    @Override
    public List<TimeSlotParentData> getTimeSlots() {
        return timeSlots == null ? CollectionsKt.emptyList() : timeSlots;
    }

    // Compares with the first slot of the first day; any failure counts as not selected.
    @Override
    public boolean isSelected(TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        try {
            // Falls to false when timeSlots is null, when there are no days, or when the first day
            // has no slots left, e.g. all of its slots were unavailable.
            return Intrinsics.areEqual(timeSlot, timeSlots.get(0).getTimeSlotList().get(0).getTimeSlot());
        } catch (Exception exception) {
            return false;
        }
    }

    @Override
    public int getParentCount() {
        return timeSlots == null ? 0 : timeSlots.size();
    }

    @Override
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Groups available slots by day, dropping the ones that are not available.
    private static List<TimeSlotParentData> mapToParents(TimeSlotRepositoryImpl repository, List<DateSlotsInfo> items) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(items, "items");
        // Pre-sized to the input, since each input day yields exactly one parent.
        final List<TimeSlotParentData> parents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        final Iterator<DateSlotsInfo> iterator = items.iterator();

        while (iterator.hasNext()) {
            final DateSlotsInfo item = iterator.next();
            final Date date = item.getDate();
            final Iterable timeSlotsOfDay = item.getTimeSlots();

            final List<TimeSlot> enabled = new ArrayList<>();

            for (Object element : timeSlotsOfDay) {
                final TimeSlot timeSlot = (TimeSlot) element;
                // Only NOT_AVAILABLE is dropped; any other status, including null, is kept.
                if (!(timeSlot.getStatus() == Availability.NOT_AVAILABLE)) {
                    enabled.add(timeSlot);
                }
            }

            final List<TimeSlotChildData> children = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(enabled, 10));

            for (final TimeSlot childTimeSlot : enabled) {
                // Rows compare dates, not whole slots, and the two flags are always opposite: if
                // the chosen slot's date equals this slot's date, isChecked is true and
                // isBackgroundVisible false. With no chosen slot, selectedDate is null, so the row
                // is unchecked with its background shown unless its own date is also null.
                final TimeSlot selectedTimeSlot = repository.timeSlotArgs.getTimeSlot();
                final Date selectedDate = selectedTimeSlot == null ? null : selectedTimeSlot.getDate();
                final boolean isChecked = Intrinsics.areEqual(selectedDate, childTimeSlot.getDate());
                final TimeSlot selectedTimeSlot2 = repository.timeSlotArgs.getTimeSlot();
                final Date selectedDate2 = selectedTimeSlot2 == null ? null : selectedTimeSlot2.getDate();
                final boolean isBackgroundVisible = !Intrinsics.areEqual(selectedDate2, childTimeSlot.getDate());

                children.add(new TimeSlotChildData(
                        childTimeSlot,
                        isChecked,
                        isBackgroundVisible
                ));
            }

            // A day whose slots were all unavailable still becomes a parent, with an empty list.
            parents.add(new TimeSlotParentData(date, children));
        }

        return parents;
    }

    // Signals the cart repository when no slots are available.
    private static void onEmptyTimeSlots(TimeSlotRepositoryImpl repository, List list) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        // Starts true, so an empty list also counts as no slots; the loop stops at the first day
        // with any slot.
        boolean noSlots = true;
        for (Object parent : list) {
            if (!((TimeSlotParentData) parent).getTimeSlotList().isEmpty()) {
                noSlots = false;
                break;
            }
        }
        if (noSlots) {
            // Emits one Unit into the cart repository's update stream; nothing is emitted when at
            // least one slot exists.
            repository.cartRepository.observeUpdates().onNext(Unit.INSTANCE);
        }
    }

    private static void cacheTimeSlots(TimeSlotRepositoryImpl repository, List<TimeSlotParentData> parents) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.timeSlots = parents;
    }

}
