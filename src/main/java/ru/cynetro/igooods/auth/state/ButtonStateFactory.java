/*
 * Builds ButtonState snapshots from a phone string, resolving text and colour through the injected
 * ResourceProvider. A phone of exactly 10 characters counts as complete: it gets the positive
 * background, white text and validity true. Any other length gets the neutral background, black_50
 * text and validity false. FilledState applies that whole rule and sets visibility to GONE.
 * EmptyState reuses only the colour rule, with empty text and the positive background. Both inner
 * classes are non-static, so each reads this factory's provider and helper methods.
 */
package ru.cynetro.igooods.auth.state;

import android.view.View;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class ButtonStateFactory {

    private final ResourceProvider resourceManager;

    public ButtonStateFactory(ResourceProvider resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Returns a drawable id, not a resolved value. For example, "0123456789" has 10 characters and
     * gets the positive background, while "012345" gets the neutral one.
     */
    private int getBackground(String phone) {
        return phone.length() == 10 ?
                R.drawable.bg_positive_button_dialog :
                R.drawable.bg_neutral_button_dialog;
    }

    /**
     * Unlike getBackground, this resolves the colour id through the provider, so the result is a
     * colour value ready to apply. A null phone throws NullPointerException at length().
     */
    private int getTextColor(String phone) {
        return resourceManager.getColor(phone.length() == 10 ?
                R.color.white :
                R.color.black_50
        );
    }

    private boolean isValid(String phone) {
        return phone.length() == 10;
    }

    public ButtonState createFilledState(String phone) {
        return new FilledState(phone);
    }

    public ButtonState createEmptyState(String phone) {
        return new EmptyState(phone);
    }

    public final class FilledState implements ButtonState {

        private final String text;
        private final int visibility;
        private final int textColor;
        private final int backgroundRes;
        private final boolean valid;

        public FilledState(String phone) {
            this.text = resourceManager.getString(R.string.auth_get_code);
            // These calls are qualified with ButtonStateFactory.this because FilledState declares
            // its own no-argument getTextColor() and isValid(), which would otherwise shadow the
            // outer one-argument helpers.
            this.textColor = ButtonStateFactory.this.getTextColor(phone);
            this.backgroundRes = getBackground(phone);
            this.valid = ButtonStateFactory.this.isValid(phone);
            this.visibility = View.GONE;
        }

        @Override
        public int getBackgroundRes() {
            return backgroundRes;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public boolean isValid() {
            return valid;
        }
    }

    public final class EmptyState implements ButtonState {

        private final String text;
        private int visibility;
        private final int textColor;
        private final int backgroundRes;
        private boolean valid;

        /**
         * Only text, colour and background are assigned here; visibility and valid keep their
         * field defaults of 0 and false.
         */
        public EmptyState(String phone) {
            this.text = "";
            this.textColor = ButtonStateFactory.this.getTextColor(phone);
            this.backgroundRes = R.drawable.bg_positive_button_dialog;
        }

        @Override
        public int getBackgroundRes() {
            return backgroundRes;
        }

        @Override
        public String getText() {
            return text;
        }

        @Override
        public int getVisibility() {
            return visibility;
        }

        @Override
        public int getTextColor() {
            return textColor;
        }

        @Override
        public boolean isValid() {
            return valid;
        }
    }
}
