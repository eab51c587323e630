// Stand-in for com.redmadrobot.inputmask.MaskedTextChangedListener of input-mask-android (not
// served by Maven Central at the versions tried). It keeps an EditText's text in the shape of a
// mask such as "+7 [000] [000] [00] [00]": characters outside brackets are fixed (typed ones that
// match are taken, missing ones are put in), each 0 in brackets takes one digit. After each change
// the listener gets whether every digit place is filled, the digits taken (the extracted value)
// and the formatted text. While text grows, fixed characters that follow the last digit are added
// at once; while it shrinks they are not.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher {
    public static final Companion Companion = new Companion();

    private final String format;
    private final EditText field;
    private final ValueListener valueListener;
    private boolean editing;
    private int lengthBefore;

    public MaskedTextChangedListener(String format, EditText field, ValueListener valueListener) {
        this.format = format;
        this.field = field;
        this.valueListener = valueListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lengthBefore = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String text = s.toString();
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int m = 0;
        int i = 0;
        while (m < format.length() && i < text.length()) {
            char f = format.charAt(m);
            if (f == '[' || f == ']') {
                m++;
            } else if (isSlot(m)) {
                char c = text.charAt(i++);
                if (Character.isDigit(c)) {
                    formatted.append(c);
                    extracted.append(c);
                    m++;
                }
            } else {
                if (text.charAt(i) == f) {
                    i++;
                }
                formatted.append(f);
                m++;
            }
        }
        if (text.length() > 0 && text.length() > lengthBefore) {
            while (m < format.length() && !isSlot(m)) {
                char f = format.charAt(m++);
                if (f != '[' && f != ']') {
                    formatted.append(f);
                }
            }
        }
        boolean complete = true;
        for (int k = m; k < format.length(); k++) {
            if (isSlot(k)) {
                complete = false;
                break;
            }
        }
        String result = formatted.toString();
        if (!result.equals(text)) {
            editing = true;
            s.replace(0, s.length(), result);
            editing = false;
            field.setSelection(field.getText().length());
        }
        if (valueListener != null) {
            valueListener.onTextChanged(complete, extracted.toString(), result);
        }
    }

    /** A 0 inside brackets is a place for one digit. */
    private boolean isSlot(int index) {
        if (format.charAt(index) != '0') {
            return false;
        }
        int open = format.lastIndexOf('[', index);
        int close = format.lastIndexOf(']', index);
        return open > close;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Makes a listener for the format and sets it as the field's text watcher. */
        public MaskedTextChangedListener installOn(EditText editText, String format, ValueListener valueListener) {
            MaskedTextChangedListener listener = new MaskedTextChangedListener(format, editText, valueListener);
            editText.addTextChangedListener(listener);
            return listener;
        }
    }

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }
}
