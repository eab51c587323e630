/*
 * Builds the two CodeItem kinds: an empty item with blank text, and a timer item whose text is a
 * localized message holding the remaining seconds. Both kinds are inner classes, so each item
 * keeps a reference to the factory that made it. The timer item uses that factory's resource
 * provider while it is being built.
 */
package ru.cynetro.igooods.auth.code;

import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class CodeItemFactory {
    private final ResourceProvider resourceManager;

    public CodeItemFactory(ResourceProvider resourceManager) {
        this.resourceManager = resourceManager;
    }

    public final CodeItem createEmptyItem() {
        return new CodeItemFactory.EmptyCodeItem();
    }

    public final CodeItem createTimerItem(long remaining) {
        return new CodeItemFactory.TimerCodeItem(remaining);
    }

    /**
     * Truncates milliseconds to whole seconds before formatting, so 59999 ms gives "59" and 999 ms
     * gives "0".
     */
    private final String formatRemaining(long remaining) {
        String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(remaining));
        return resourceManager.getFormattedString(R.string.auth_get_new_code, seconds);
    }

    public final class EmptyCodeItem implements CodeItem {
        private final int maxLength = 8;
        private final String text = "";
        /**
         * Reads its default of 0, so an empty item reports position 0 and maxLength 8.
         */
        private int position;

        public String getText() {
            return this.text;
        }

        public int getPosition() {
            return this.position;
        }

        public int getMaxLength() {
            return this.maxLength;
        }
    }

    public final class TimerCodeItem implements CodeItem {
        private final int position = 8;
        private final String text;
        /**
         * Reads its default of 0, so a timer item reports maxLength 0 and position 8.
         */
        private int maxLength;

        public String getText() {
            return this.text;
        }

        public int getPosition() {
            return this.position;
        }

        public int getMaxLength() {
            return this.maxLength;
        }

        public TimerCodeItem(long remaining) {
            this.text = CodeItemFactory.this.formatRemaining(remaining);
        }
    }
}
