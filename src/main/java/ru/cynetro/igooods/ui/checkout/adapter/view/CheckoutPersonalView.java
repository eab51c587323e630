package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.contact.CheckoutPersonalState;
import ru.cynetro.igooods.checkout.form.view.CheckoutErrorListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;

/**
 * Name and phone row of the checkout. Typed text goes to the callback: the name to
 * showApartmentError, which stores the name, and the phone to showEntranceError, which stores the
 * phone. The phone is typed without the "+7" prefix shown in front of it. A miss click elsewhere
 * in the form passes the name field to the miss-click callback, which hides the keyboard, and
 * clears the focus. Its row layout holds no children, so the content is inflated here.
 */
public final class CheckoutPersonalView extends FrameLayout {
    private static final String PHONE_PREFIX = "+7";

    private CheckoutErrorListener checkoutPersonalCallback;
    private ViewClickListener checkoutMissClickCallback;
    private PublishSubject<Object> missClickSubject;
    private Disposable missClickDisposable;

    private final SimpleTextWatcher nameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            CheckoutErrorListener callback = getCheckoutPersonalCallback();
            if (editable != null && callback != null) {
                callback.showPorchError2(editable.toString());
            }
        }
    };

    private final SimpleTextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            CheckoutErrorListener callback = getCheckoutPersonalCallback();
            if (editable != null && callback != null) {
                callback.showStageError2(editable.toString());
            }
        }
    };

    public CheckoutPersonalView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CheckoutPersonalView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkout_personal_data_content, this, true);
        // As in CheckoutAddressView: typing stores the value, leaving the field checks it
        findViewById(R.id.personalNameView).setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && checkoutPersonalCallback != null) {
                checkoutPersonalCallback.showApartmentError(((EditText) v).getText().toString());
            }
        });
        findViewById(R.id.personalPhoneView).setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && checkoutPersonalCallback != null) {
                checkoutPersonalCallback.showEntranceError(((EditText) v).getText().toString());
            }
        });
    }

    /**
     * The watchers are detached while the values are applied, so a bind does not write them back.
     * An error text of null clears that field's error.
     */
    public final void bindState(CheckoutPersonalState state) {
        EditText nameView = findViewById(R.id.personalNameView);
        EditText phoneView = findViewById(R.id.personalPhoneView);
        nameView.removeTextChangedListener(nameTextWatcher);
        phoneView.removeTextChangedListener(phoneTextWatcher);
        ViewExtensionsKt.setTextValue(nameView, state.getTitle());
        String phone = state.getValue();
        ViewExtensionsKt.setTextValue(phoneView, phone != null && phone.startsWith(PHONE_PREFIX) ? phone.substring(PHONE_PREFIX.length()) : phone);
        nameView.addTextChangedListener(nameTextWatcher);
        phoneView.addTextChangedListener(phoneTextWatcher);
        ((TextInputLayout) findViewById(R.id.personalNameLayoutView)).setError(state.getHint());
        ((TextInputLayout) findViewById(R.id.personalPhoneLayoutView)).setError(state.getFillMessage());
    }

    public final CheckoutErrorListener getCheckoutPersonalCallback() {
        return this.checkoutPersonalCallback;
    }

    public final void setCheckoutPersonalCallback(CheckoutErrorListener checkoutPersonalCallback) {
        this.checkoutPersonalCallback = checkoutPersonalCallback;
    }

    public final ViewClickListener getCheckoutMissClickCallback() {
        return this.checkoutMissClickCallback;
    }

    public final void setCheckoutMissClickCallback(ViewClickListener checkoutMissClickCallback) {
        this.checkoutMissClickCallback = checkoutMissClickCallback;
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    /**
     * Subscribes only if missClickSubject is set before attach, as CheckoutAddressView does.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PublishSubject<Object> subject = this.missClickSubject;
        if (subject != null) {
            missClickDisposable = subject.subscribe(event -> {
                EditText nameView = findViewById(R.id.personalNameView);
                ViewClickListener callback = getCheckoutMissClickCallback();
                if (callback != null) {
                    callback.onClick(nameView);
                }
                nameView.clearFocus();
                findViewById(R.id.personalPhoneView).clearFocus();
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Disposables.disposeQuietly(missClickDisposable);
        missClickDisposable = null;
        super.onDetachedFromWindow();
    }
}
