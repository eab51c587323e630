/*
 * Phone-number input that formats typing through the input-mask library's
 * MaskedTextChangedListener with the pattern "+7 [000] [000] [00] [00]" and reports results to
 * three replaceable callbacks. The mask is installed lazily: after XML inflation, onFinishInflate
 * adds a focus listener and a text watcher, and whichever first sees focus gained or inserted text
 * calls installMask. installMask also swaps in the click, editor-action and final focus listeners.
 * Each mask update reaches onTextChanged, which stores the values, notifies the listeners and
 * keeps the "+7 " prefix in place, while paste is intercepted to drop a leading country prefix.
 */
package ru.cynetro.igooods.ui.common.widget;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;

public final class PhoneNumberEditText extends TextInputEditText implements MaskedTextChangedListener.ValueListener {
    /**
     * Mirrors the mask's filled flag from the latest update; the Go and Done editor actions report
     * a value only while it is true.
     */
    private boolean extractionComplete;
    private Function1<? super String, Unit> onChangedListener;
    private Function1<? super String, Unit> onFilledListener;
    private Function2<? super String, ? super Boolean, Unit> onChangeFocusListener;
    /**
     * Together with lastFormattedValue this holds the values from the last onTextChanged; they
     * drive the duplicate check there, and lastExtractedValue is what the filled and focus
     * callbacks receive.
     */
    private String lastExtractedValue;
    private String lastFormattedValue;
    /**
     * A first extracted value equal to one of these entries is dropped, and so is a matching start
     * of pasted text. No string can start with two of them, so the unordered HashSet iteration
     * finds the same match either way.
     */
    @Deprecated
    private static final Set<String> countryPrefixes = new HashSet<>(CollectionsKt.listOf(new String[]{"+7", "7", "8"}));
    private boolean maskInstalled;
    /**
     * Lengths 6, 10 and 13 are those of "+7 000", "+7 000 000" and "+7 000 000 00", which end
     * exactly at a digit group; a deletion that lands on one of them trims one more character.
     */
    @Deprecated
    private static final Set<Integer> separatorPositions = new HashSet<>(CollectionsKt.listOf(new Integer[]{6, 10, 13}));
    /**
     * Formatted length from the previous update, compared with the new one to tell a deletion from
     * an insertion.
     */
    private int previousLength;
    /**
     * Set once the first non-empty extracted value has been checked against countryPrefixes;
     * cleared when the text drops below the prefix, so the check runs again.
     */
    private boolean prefixInserted;

    public PhoneNumberEditText(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the bridge constructor use R.attr.editTextStyle as the default style.
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * These static accessors let the anonymous text watcher in addListeners read the flag and
     * trigger installation.
     */
    public static final boolean isMaskInstalled(PhoneNumberEditText phoneNumberEditText) {
        return phoneNumberEditText.maskInstalled;
    }

    public static final void ensureMaskInstalled(PhoneNumberEditText phoneNumberEditText) {
        phoneNumberEditText.installMask();
    }

    /**
     * Attaches the mask watcher with this view as its value listener, then replaces the focus
     * listener from addListeners with notifyFocusChange, so handleFocusGained stops running;
     * maskInstalled lets both lazy triggers install only once.
     */
    private final void installMask() {
        MaskedTextChangedListener.Companion.installOn(this, "+7 [000] [000] [00] [00]", this);
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // A click puts the cursor at the end, so new digits follow the fixed prefix.
                PhoneNumberEditText.moveCursorToEnd(PhoneNumberEditText.this, view);
            }
        });
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return PhoneNumberEditText.handleEditorAction(PhoneNumberEditText.this, textView, actionId, keyEvent);
            }
        });
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean hasFocus) {
                PhoneNumberEditText.notifyFocusChange(PhoneNumberEditText.this, view, hasFocus);
            }
        });
        this.maskInstalled = true;
    }

    private static final void moveCursorToEnd(PhoneNumberEditText phoneNumberEditText, View view) {
        Editable text = phoneNumberEditText.getText();
        phoneNumberEditText.setSelection(text == null ? 0 : text.length());
    }

    private static final boolean handleEditorAction(PhoneNumberEditText phoneNumberEditText, TextView textView, int actionId, KeyEvent keyEvent) {
        // Action ids 2 and 6 are EditorInfo.IME_ACTION_GO and IME_ACTION_DONE; the filled value is
        // sent again only when the last mask update was complete.
        if (phoneNumberEditText.extractionComplete && (actionId == 2 || actionId == 6)) {
            phoneNumberEditText.getOnFilledListener().invoke(phoneNumberEditText.lastExtractedValue);
        }
        // Consumes every action except Done, so Done still gets the framework's default handling.
        return actionId != 6;
    }

    private static final void notifyFocusChange(PhoneNumberEditText phoneNumberEditText, View view, boolean hasFocus) {
        phoneNumberEditText.getOnChangeFocusListener().invoke(phoneNumberEditText.lastExtractedValue, Boolean.valueOf(hasFocus));
    }

    /**
     * Deletes the last character of the current text in place and sets the text again, which sends
     * the shorter text back through the mask; the text must be non-empty here.
     */
    private final void removeTrailingChar() {
        Editable text = getText();
        Objects.requireNonNull(text);
        Editable text2 = getText();
        Objects.requireNonNull(text2);
        int length = text2.length();
        Editable text3 = getText();
        Objects.requireNonNull(text3);
        setText(text.delete(length - 1, text3.length()));
    }

    /**
     * Called only from onFinishInflate, so these lazy mask triggers exist only for a view inflated
     * from XML.
     */
    private final void addListeners() {
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean hasFocus) {
                PhoneNumberEditText.handleFocusGained(PhoneNumberEditText.this, view, hasFocus);
            }
        });
        addTextChangedListener(new SimpleTextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // after is the number of characters being inserted; a pure deletion (after 0)
                // never installs the mask, while any insertion before focus, such as setText from
                // code, installs it first so the new text gets formatted.
                if (after == 0 || PhoneNumberEditText.isMaskInstalled(PhoneNumberEditText.this)) {
                    return;
                }
                PhoneNumberEditText.ensureMaskInstalled(PhoneNumberEditText.this);
            }
        });
    }

    private static final void handleFocusGained(PhoneNumberEditText phoneNumberEditText, View view, boolean hasFocus) {
        // Acts only on the first focus gain before installation; after that installMask has
        // replaced this listener.
        if (!hasFocus || phoneNumberEditText.maskInstalled) {
            return;
        }
        // The mask is installed before setText so that the "+7 " prefix passes through the mask
        // watcher.
        phoneNumberEditText.installMask();
        phoneNumberEditText.insertPrefix();
    }

    private final void insertPrefix() {
        setText("+7 ");
    }

    @Override
    public void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue) {
        boolean checkPrefix = true;
        // Setting text inside this method runs the mask again, so an update identical to the last
        // one returns here without notifying the listeners a second time.
        if (Objects.equals(this.lastExtractedValue, extractedValue) && Objects.equals(this.lastFormattedValue, formattedValue)) {
            return;
        }
        this.extractionComplete = maskFilled;
        this.lastExtractedValue = extractedValue;
        this.lastFormattedValue = formattedValue;
        getOnChangedListener().invoke(extractedValue);
        if (maskFilled) {
            getOnFilledListener().invoke(extractedValue);
        }
        // Example: in an empty field the user types 8 first, giving the extracted value "8"; it
        // matches countryPrefixes, so the text resets to "+7 " and that 8 is discarded. Any other
        // first digit is kept, and either way the check waits until the prefix is lost again.
        if (this.prefixInserted || extractedValue.length() <= 0) {
            checkPrefix = false;
        }
        if (checkPrefix) {
            if (countryPrefixes.contains(extractedValue)) {
                insertPrefix();
            }
            this.prefixInserted = true;
        }
        // Formatted text shorter than "+7 " (3 characters) means the prefix was deleted; it is
        // restored and the first-digit check is re-armed.
        if (formattedValue.length() < 3) {
            insertPrefix();
            this.prefixInserted = false;
        }
        // Example: a backspace from "+7 123 4" (length 8) gives formatted length 6 with
        // previousLength 8, so removeTrailingChar takes one more character off the field text.
        if (separatorPositions.contains(Integer.valueOf(formattedValue.length())) && this.previousLength > formattedValue.length()) {
            removeTrailingChar();
        }
        this.previousLength = formattedValue.length();
    }

    public final Function2<String, Boolean, Unit> getOnChangeFocusListener() {
        return (Function2<String, Boolean, Unit>) this.onChangeFocusListener;
    }

    public final Function1<String, Unit> getOnChangedListener() {
        return (Function1<String, Unit>) this.onChangedListener;
    }

    public final Function1<String, Unit> getOnFilledListener() {
        return (Function1<String, Unit>) this.onFilledListener;
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        addListeners();
    }

    @Override // android.widget.TextView
    public boolean onTextContextMenuItem(int id) {
        // Only paste is replaced; every other context-menu action keeps the default behaviour.
        if (id != android.R.id.paste) {
            return super.onTextContextMenuItem(id);
        }
        Object systemService = getContext().getSystemService("clipboard");
        ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboardManager != null) {
            if (clipboardManager.hasPrimaryClip()) {
                ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
                // Without a text/plain primary clip the method returns false and nothing is
                // pasted.
                if (primaryClipDescription != null ? primaryClipDescription.hasMimeType("text/plain") : false) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    ClipData.Item itemAt = primaryClip == null ? null : primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        CharSequence text = itemAt.getText();
                        if (text != null) {
                            // Strip the country prefix from the pasted number
                            Iterator<String> it = countryPrefixes.iterator();
                            while (it.hasNext()) {
                                // Example: pasting "+79161234567" strips "+7" and leaves
                                // "9161234567"; "89161234567" loses the leading "8".
                                CharSequence stripped = StringsKt.removePrefix(text, it.next());
                                if (stripped.length() != text.length()) {
                                    text = stripped;
                                    break;
                                }
                            }
                            // Replaces the whole field instead of inserting at the cursor, and the
                            // mask watcher then formats the digits.
                            setText(text);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public final void setOnChangeFocusListener(Function2<? super String, ? super Boolean, Unit> listener) {
        this.onChangeFocusListener = listener;
    }

    public final void setOnChangedListener(Function1<? super String, Unit> listener) {
        this.onChangedListener = listener;
    }

    public final void setOnFilledListener(Function1<? super String, Unit> listener) {
        this.onFilledListener = listener;
    }

    public PhoneNumberEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // No-op listeners and empty strings make sure the listener calls and the duplicate check
        // in onTextChanged have non-null values before any setter runs or any update arrives.
        this.onChangedListener = NoOpChangedListener.INSTANCE;
        this.onFilledListener = NoOpFilledListener.INSTANCE;
        this.onChangeFocusListener = NoOpFocusChangeListener.INSTANCE;
        this.lastExtractedValue = "";
        this.lastFormattedValue = "";
    }

    public PhoneNumberEditText(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge: bit 2 drops the attribute set, and bit 4 puts
        // R.attr.editTextStyle in place of defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? R.attr.editTextStyle : defStyleAttr);
    }
}
