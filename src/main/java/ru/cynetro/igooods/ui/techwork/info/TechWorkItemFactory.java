package ru.cynetro.igooods.ui.techwork.info;

import android.view.View;

import ru.cynetro.igooods.g.c.techwork.TechWorkInfo;

/**
 * Builds the items of the tech-work screen from the texts of one TechWorkInfo.
 */
public final class TechWorkItemFactory {
    private final TechWorkInfo techWorkInfo;

    public TechWorkItemFactory(TechWorkInfo techWorkInfo) {
        this.techWorkInfo = techWorkInfo;
    }

    public final String getPhone() {
        return techWorkInfo.getPhone();
    }

    /**
     * The resting item: no extra description, the button acts, no animation.
     */
    public final TechWorkItem createButtonItem() {
        return new Item("", true, View.GONE);
    }

    /**
     * Shown while the status is being checked: the button is disabled and the animation runs.
     */
    public final TechWorkItem createPhoneItem() {
        return new Item("", false, View.VISIBLE);
    }

    /**
     * Shown while tech work goes on: the extra description is added.
     */
    public final TechWorkItem createExtraItem() {
        return new Item(techWorkInfo.getExtraDescription(), true, View.GONE);
    }

    private final class Item implements TechWorkItem {
        private final String extraDescription;
        private final boolean buttonVisible;
        private final int visibility;

        Item(String extraDescription, boolean buttonVisible, int visibility) {
            this.extraDescription = extraDescription;
            this.buttonVisible = buttonVisible;
            this.visibility = visibility;
        }

        @Override
        public String getTitle() {
            return techWorkInfo.getTitle();
        }

        @Override
        public String getDescription() {
            return techWorkInfo.getDescription();
        }

        @Override
        public String getExtraDescription2() {
            return extraDescription;
        }

        @Override
        public String getButtonTitle2() {
            return techWorkInfo.getButtonTitle();
        }

        @Override
        public String getPhoneTitle2() {
            return techWorkInfo.getPhoneTitle();
        }

        @Override
        public boolean isButtonVisible() {
            return buttonVisible;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }
    }
}
