/*
 * Builds the four TimeSlotState variants a time slot selector can show. Each variant is a
 * non-static inner class, so its constructor reads the factory's TimeSlotArgs and ResourceProvider
 * when it is created, and the object has no setters afterwards. NoneState, DefaultState and
 * TodayState show an empty item list with both arrows and both backgrounds inactive. Only
 * ItemsState derives arrows, backgrounds and navigation flags from the selected index in a
 * supplied list. Every variant takes its hint from TimeSlotArgs.getMessage.
 */
package ru.cynetro.igooods.timeslot.state;

import kotlin.collections.CollectionsKt;

import java.util.Date;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.timeslot2.TimeSlotArgs;
import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;

// Visibility values are View.VISIBLE (0) or View.GONE (8).
public final class TimeSlotStateFactory {

    /**
     * Passed to DeliveryAddressStore.formatter to format titles and comment text in TodayState and
     * ItemsState.
     */
    private final ResourceProvider resourceManager;
    /**
     * Source of the hint message and the current TimeSlot. It is read inside each state's
     * constructor, not in the getters, so a state reflects the args as they were when it was
     * built.
     */
    private final TimeSlotArgs timeSlotArgs;

    public TimeSlotStateFactory(ResourceProvider resourceManager, TimeSlotArgs timeSlotArgs) {
        this.resourceManager = resourceManager;
        this.timeSlotArgs = timeSlotArgs;
    }

    /**
     * Each create method returns a new object on every call. Nothing is cached or shared between
     * states.
     */
    public final TimeSlotState createNoneState() {
        return new NoneState();
    }

    public final TimeSlotState createDefaultState() {
        return new DefaultState();
    }

    public final TimeSlotState createTodayState() {
        return new TodayState();
    }

    /**
     * Requires 0 <= selectedIndex < items.size(). An empty list or an out-of-range index makes the
     * ItemsState constructor throw from items.get.
     */
    public final TimeSlotState createItemsState(List<TimeSlotParentData> items, int selectedIndex) {
        return new ItemsState(items, selectedIndex);
    }

    /**
     * State with no items. Fields the constructor does not set keep Java defaults: getTitle and
     * getCommentText return null, getPosition returns 0, and hasPrevious and hasNext return false.
     */
    public final class NoneState implements TimeSlotState {
        private String title;
        private String commentText;
        private final int countItems;
        private final int selectionIndex;
        private final int selection;
        private int position;
        private final List<TimeSlotParentData> items;
        private final String hint;
        private final int visibilityHint;
        private int visibilityDivider;
        private final int left;
        private final int right;
        private final int leftStarter;
        private final int rightEnds;
        private boolean hasPrevious;
        private boolean hasNext;

        public NoneState() {
            this.countItems = 8;
            this.selectionIndex = 8;
            this.selection = 8;
            // CollectionsKt.emptyList supplies Kotlin's empty list, so getItems returns a
            // non-null, empty list here.
            this.items = CollectionsKt.emptyList();
            this.hint = timeSlotArgs.getMessage();
            // The hint is shown (0) only when a message exists. A null message hides it (8).
            // DefaultState, TodayState and ItemsState use the same check.
            this.visibilityHint = timeSlotArgs.getMessage() != null ? 0 : 8;
            // Icons and backgrounds are drawable resource ids. Here all four are the inactive
            // variants, matching the false navigation flags.
            this.left = R.drawable.ic_arrow_left_time_slot_inactive;
            this.right = R.drawable.ic_arrow_right_time_slot_inactive;
            this.leftStarter = R.drawable.bg_time_slot_inactive;
            this.rightEnds = R.drawable.bg_time_slot_inactive;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public final int count() {
            return this.countItems;
        }

        @Override
        public final int size() {
            return this.selectionIndex;
        }

        @Override
        public final int getSelection() {
            return this.selection;
        }

        @Override
        public final int getPosition() {
            return this.position;
        }

        @Override
        public final List<TimeSlotParentData> getItems() {
            return this.items;
        }

        @Override
        public final String getHint() {
            return this.hint;
        }

        @Override
        public final int getHintVisibility() {
            return this.visibilityHint;
        }

        @Override
        public final int getDividerVisibility() {
            return this.visibilityDivider;
        }

        @Override
        public final int getLeftArrowIcon() {
            return this.left;
        }

        @Override
        public final int getRightArrowIcon() {
            return this.right;
        }

        /**
         * getBackground returns the left-side background and getBackgroundEnd the right-side one,
         * pairing with the left and right arrow icons.
         */
        @Override
        public final int getBackground() {
            return this.leftStarter;
        }

        @Override
        public final int getBackgroundEnd() {
            return this.rightEnds;
        }

        @Override
        public final boolean hasPrevious() {
            return this.hasPrevious;
        }

        @Override
        public final boolean hasNext() {
            return this.hasNext;
        }
    }

    /**
     * Same empty list and inactive arrows and backgrounds as NoneState. Title and comment text are
     * likewise left null.
     */
    public final class DefaultState implements TimeSlotState {
        private String title;
        private String commentText;
        private final int countItems;
        private int selectionIndex;
        private final int selection;
        private int position;
        private final List<TimeSlotParentData> items;
        private final String hint;
        private final int visibilityHint;
        private final int visibilityDivider;
        private final int left;
        private final int right;
        private final int leftStarterColor;
        private final int rightEndingColor;
        private boolean hasPrevious;
        private boolean hasNext;

        public DefaultState() {
            this.countItems = 8;
            this.selection = 8;
            this.items = CollectionsKt.emptyList();
            this.hint = timeSlotArgs.getMessage();
            this.visibilityHint = timeSlotArgs.getMessage() != null ? 0 : 8;
            // DefaultState, TodayState and ItemsState all hide the divider (8).
            this.visibilityDivider = 8;
            this.left = R.drawable.ic_arrow_left_time_slot_inactive;
            this.right = R.drawable.ic_arrow_right_time_slot_inactive;
            this.leftStarterColor = R.drawable.bg_time_slot_inactive;
            this.rightEndingColor = R.drawable.bg_time_slot_inactive;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public final int count() {
            return this.countItems;
        }

        @Override
        public final int size() {
            return this.selectionIndex;
        }

        @Override
        public final int getSelection() {
            return this.selection;
        }

        @Override
        public final int getPosition() {
            return this.position;
        }

        @Override
        public final List<TimeSlotParentData> getItems() {
            return this.items;
        }

        @Override
        public final String getHint() {
            return this.hint;
        }

        @Override
        public final int getHintVisibility() {
            return this.visibilityHint;
        }

        @Override
        public final int getDividerVisibility() {
            return this.visibilityDivider;
        }

        @Override
        public final int getLeftArrowIcon() {
            return this.left;
        }

        @Override
        public final int getRightArrowIcon() {
            return this.right;
        }

        @Override
        public final int getBackground() {
            return this.leftStarterColor;
        }

        @Override
        public final int getBackgroundEnd() {
            return this.rightEndingColor;
        }

        @Override
        public final boolean hasPrevious() {
            return this.hasPrevious;
        }

        @Override
        public final boolean hasNext() {
            return this.hasNext;
        }
    }

    /**
     * Shows the current moment instead of a list. It still has an empty item list and inactive
     * arrows, so no navigation is offered.
     */
    public final class TodayState implements TimeSlotState {
        private final String title;
        private final String commentText;
        private int countItems;
        private final int selectionIndex;
        private final int selection;
        private int position;
        private final List<TimeSlotParentData> items;
        private final String hint;
        private final int visibilityHint;
        private final int visibilityDivider;
        private final int left;
        private final int right;
        private final int leftStarterColor;
        private final int rightEndingColor;
        private boolean hasPrevious;
        private boolean hasNext;

        public TodayState() {
            this.selectionIndex = 8;
            this.selection = 8;
            TimeSlot timeSlot = timeSlotArgs.getTimeSlot();
            // The title comes from the TimeSlot's delivery range and is null when TimeSlotArgs has
            // no TimeSlot. ItemsState uses the same rule.
            this.title = timeSlot == null ? null : DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, timeSlot);
            // new Date() is taken once in the constructor. The comment text therefore keeps the
            // construction time rather than updating while the state is held.
            this.commentText = DeliveryAddressStore.formatter.describeDateAndInterval(resourceManager, new Date());
            this.items = CollectionsKt.emptyList();
            this.hint = timeSlotArgs.getMessage();
            this.visibilityHint = timeSlotArgs.getMessage() != null ? 0 : 8;
            this.visibilityDivider = 8;
            this.left = R.drawable.ic_arrow_left_time_slot_inactive;
            this.right = R.drawable.ic_arrow_right_time_slot_inactive;
            this.leftStarterColor = R.drawable.bg_time_slot_inactive;
            this.rightEndingColor = R.drawable.bg_time_slot_inactive;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public final int count() {
            return this.countItems;
        }

        @Override
        public final int size() {
            return this.selectionIndex;
        }

        @Override
        public final int getSelection() {
            return this.selection;
        }

        @Override
        public final int getPosition() {
            return this.position;
        }

        @Override
        public final List<TimeSlotParentData> getItems() {
            return this.items;
        }

        @Override
        public final String getHint() {
            return this.hint;
        }

        @Override
        public final int getHintVisibility() {
            return this.visibilityHint;
        }

        @Override
        public final int getDividerVisibility() {
            return this.visibilityDivider;
        }

        @Override
        public final int getLeftArrowIcon() {
            return this.left;
        }

        @Override
        public final int getRightArrowIcon() {
            return this.right;
        }

        @Override
        public final int getBackground() {
            return this.leftStarterColor;
        }

        @Override
        public final int getBackgroundEnd() {
            return this.rightEndingColor;
        }

        @Override
        public final boolean hasPrevious() {
            return this.hasPrevious;
        }

        @Override
        public final boolean hasNext() {
            return this.hasNext;
        }
    }

    /**
     * The only state with navigation. It stores the given list reference, uses the selected index
     * as its position, and derives the remaining display fields from where that index sits in the
     * list.
     */
    public final class ItemsState implements TimeSlotState {
        private final String title;
        private final String commentText;
        private final int countItems;
        private final int selectionIndex;
        private int selection;
        private final List<TimeSlotParentData> items;
        private final int position;
        private final String hint;
        private final int visibilityHint;
        private final int visibilityDivider;
        private final int left;
        private final int right;
        private final int leftStarterColor;
        private final int rightEndingColor;
        private final boolean hasPrevious;
        private final boolean hasNext;

        public ItemsState(List<TimeSlotParentData> items, int selectedIndex) {
            this.countItems = 8;
            this.selectionIndex = 8;
            TimeSlot timeSlot = timeSlotArgs.getTimeSlot();
            this.title = timeSlot == null ? null : DeliveryAddressStore.formatter.describeDeliveryRange(resourceManager, timeSlot);
            // Describes the selected item's date, so each new ItemsState built for another index
            // shows that item's date.
            this.commentText = DeliveryAddressStore.formatter.describeDateAndInterval(resourceManager, items.get(selectedIndex).getDate());
            this.items = items;
            // getPosition returns selectedIndex unchanged, for example 2 for the third item.
            this.position = selectedIndex;
            this.hint = timeSlotArgs.getMessage();
            this.visibilityHint = timeSlotArgs.getMessage() != null ? 0 : 8;
            this.visibilityDivider = 8;
            // Arrows and backgrounds share one rule: the left side is inactive at index 0 and the
            // right side at the last index. With 3 items, index 0 gives an inactive left and
            // active right. Index 1 makes both sides active. Index 2 gives an active left and
            // inactive right.
            this.left = selectedIndex == 0 ? R.drawable.ic_arrow_left_time_slot_inactive : R.drawable.ic_arrow_left_time_slot;
            // With a single item, index 0 is both first and last, so both arrows and both
            // backgrounds are inactive and both flags below are false.
            this.right = selectedIndex == items.size() - 1 ? R.drawable.ic_arrow_right_time_slot_inactive : R.drawable.ic_arrow_right_time_slot;
            this.leftStarterColor = selectedIndex == 0 ? R.drawable.bg_time_slot_inactive : R.drawable.bg_time_slot;
            this.rightEndingColor = selectedIndex == items.size() - 1 ? R.drawable.bg_time_slot_inactive : R.drawable.bg_time_slot;
            // hasPrevious and hasNext use the same conditions as the left and right icons, so each
            // flag is true exactly when its arrow is the active drawable.
            this.hasPrevious = selectedIndex != 0;
            this.hasNext = selectedIndex != items.size() - 1;
        }

        @Override
        public final String getTitle() {
            return this.title;
        }

        @Override
        public final String getCommentText() {
            return this.commentText;
        }

        @Override
        public final int count() {
            return this.countItems;
        }

        @Override
        public final int size() {
            return this.selectionIndex;
        }

        @Override
        public final int getSelection() {
            return this.selection;
        }

        @Override
        public final int getPosition() {
            return this.position;
        }

        @Override
        public final List<TimeSlotParentData> getItems() {
            return this.items;
        }

        @Override
        public final String getHint() {
            return this.hint;
        }

        @Override
        public final int getHintVisibility() {
            return this.visibilityHint;
        }

        @Override
        public final int getDividerVisibility() {
            return this.visibilityDivider;
        }

        @Override
        public final int getLeftArrowIcon() {
            return this.left;
        }

        @Override
        public final int getRightArrowIcon() {
            return this.right;
        }

        @Override
        public final int getBackground() {
            return this.leftStarterColor;
        }

        @Override
        public final int getBackgroundEnd() {
            return this.rightEndingColor;
        }

        @Override
        public final boolean hasPrevious() {
            return this.hasPrevious;
        }

        @Override
        public final boolean hasNext() {
            return this.hasNext;
        }
    }
}
