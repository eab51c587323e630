/*
 * Binds one checkout option state to a row and turns the row's two inputs into
 * CheckoutMessageListener calls, each followed by a miss-click event. bindState fills the time
 * text and the switch. Window attach installs the click and switch handlers and window detach
 * removes them, so the row reacts only while attached. The callback and subject are plain fields
 * that the owner sets, and each event reads them afresh.
 */
package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.form.view.CheckoutMessageListener;
import ru.cynetro.igooods.checkout.option.OptionState;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

/**
 * Checkout row with the chosen delivery time and the early-delivery switch. A tap on the time
 * calls setMessage(null), which opens the time picker with no message; the switch goes to
 * setProgressVisible, which stores the early-delivery flag. Both listeners may be null. Its row
 * layout holds no children, so the content is inflated here.
 */
public final class CheckoutDeliveryTimeView extends FrameLayout {
    /**
     * Read at each event rather than captured, so setting it after attach takes effect on the next
     * tap.
     */
    private CheckoutMessageListener checkoutTimeSlotCallback;
    /**
     * Optional; when it is null, events reach only the callback.
     */
    private PublishSubject<Object> missClickSubject;

    final class TimeClickAction extends Lambda<Unit> implements Function0<Unit> {
        TimeClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            CheckoutMessageListener callback = CheckoutDeliveryTimeView.this.getCheckoutTimeSlotCallback();
            if (callback != null) {
                callback.setMessage(null);
            }
            // The miss-click event follows every tap, even when the callback is null.
            notifyMissClick();
            return Unit.INSTANCE;
        }
    }

    /**
     * Kept in a field so that bindState and attach/detach can remove and re-add the same instance.
     */
    private final CompoundButton.OnCheckedChangeListener earlyDeliveryListener = (button, isChecked) -> {
        CheckoutMessageListener callback = getCheckoutTimeSlotCallback();
        if (callback != null) {
            callback.setProgressVisible(isChecked);
        }
        notifyMissClick();
    };

    public CheckoutDeliveryTimeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CheckoutDeliveryTimeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // attachToRoot true adds the inflated content as children of this FrameLayout, so
        // findViewById on this view searches that content.
        LayoutInflater.from(context).inflate(R.layout.view_checkout_delivery_time_content, this, true);
    }

    private void notifyMissClick() {
        PublishSubject<Object> missClickSubject = getMissClickSubject();
        if (missClickSubject != null) {
            // A fresh Object is sent for each event; it carries no data, only the fact that an
            // event happened.
            missClickSubject.onNext(new Object());
        }
    }

    /**
     * The switch listener is detached while the state is applied, so a bind does not write the
     * flag back.
     */
    public final void bindState(OptionState optionState) {
        TextView timeView = findViewById(R.id.deliveryTimeView);
        ViewExtensionsKt.setTextValue(timeView, optionState.getTitle());
        CompoundButton earlyView = findViewById(R.id.earlyDeliveryView);
        // Otherwise binding isSelected true over an unchecked switch would call
        // setProgressVisible(true) and emit a miss-click, as if the user had toggled it.
        earlyView.setOnCheckedChangeListener(null);
        earlyView.setChecked(optionState.isSelected());
        // Re-added after every bind, so the listener is also in place when bindState runs before
        // attach.
        earlyView.setOnCheckedChangeListener(earlyDeliveryListener);
    }

    public final CheckoutMessageListener getCheckoutTimeSlotCallback() {
        return this.checkoutTimeSlotCallback;
    }

    public final void setCheckoutTimeSlotCallback(CheckoutMessageListener checkoutTimeSlotCallback) {
        this.checkoutTimeSlotCallback = checkoutTimeSlotCallback;
    }

    public final PublishSubject<Object> getMissClickSubject() {
        return this.missClickSubject;
    }

    public final void setMissClickSubject(PublishSubject<Object> missClickSubject) {
        this.missClickSubject = missClickSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View clickView = findViewById(R.id.deliveryTimeClickView);
        ViewExtensionsKt.setOnClickCompat(clickView, new TimeClickAction());
        CompoundButton earlyView = findViewById(R.id.earlyDeliveryView);
        earlyView.setOnCheckedChangeListener(earlyDeliveryListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        View clickView = findViewById(R.id.deliveryTimeClickView);
        // On detach, the click goes to HeaderParentDetachNoOp.INSTANCE and the switch listener is
        // cleared, so events on a detached row reach neither callback nor subject; this cleanup
        // runs before super.
        ViewExtensionsKt.setOnClick(clickView, HeaderParentDetachNoOp.INSTANCE);
        CompoundButton earlyView = findViewById(R.id.earlyDeliveryView);
        earlyView.setOnCheckedChangeListener(null);
        super.onDetachedFromWindow();
    }
}
