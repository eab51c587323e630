package ru.cynetro.igooods.ui.checkout.adapter.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout.form.view.CheckoutStepListener;
import ru.cynetro.igooods.checkout.form.view.ViewClickListener;
import ru.cynetro.igooods.checkout.input.InputState;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;

/**
 * "Extra" row of the checkout: the order comment, the additional phone and the two offer links.
 * A tap on the comment calls clearErrors, which opens the order-note editor. The additional phone
 * is typed without its "+7" prefix and goes to showPorchError, the name the checkout's form model
 * gives to checking and storing the additional phone. A link opens in the browser; a link that is
 * null hides its text. Its row layout holds no children, so the content is inflated here.
 */
public final class CheckoutExtraView extends FrameLayout {
    private CheckoutStepListener checkoutExtraCallback;
    private ViewClickListener checkoutMissClickCallback;
    private PublishSubject<Object> missClickSubject;
    private Disposable missClickDisposable;
    private String serviceLink;
    private String agentLink;

    private final SimpleTextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            CheckoutStepListener callback = getCheckoutExtraCallback();
            if (editable != null && callback != null) {
                callback.showPorchError(editable.toString());
            }
        }
    };

    public CheckoutExtraView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CheckoutExtraView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_checkout_extra_content, this, true);
    }

    private void notifyMissClick() {
        PublishSubject<Object> missClickSubject = getMissClickSubject();
        if (missClickSubject != null) {
            missClickSubject.onNext(new Object());
        }
    }

    private void openLink(String link) {
        if (link == null) {
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No browser on the device: the tap does nothing.
        }
    }

    /**
     * The value is the order comment and the label the additional phone. The phone watcher is
     * detached while the label is applied, so a bind does not write it back.
     */
    public final void bindState(InputState state) {
        TextView commentView = findViewById(R.id.extraCommentView);
        ViewExtensionsKt.setTextValue(commentView, state.getValue());
        findViewById(R.id.extraCommentEmptyView).setVisibility(state.getEmptyVisibility());
        commentView.setVisibility(state.getClearButtonVisibility());
        EditText phoneView = findViewById(R.id.extraPhoneView);
        phoneView.removeTextChangedListener(phoneTextWatcher);
        ViewExtensionsKt.setTextValue(phoneView, state.getLabel());
        phoneView.addTextChangedListener(phoneTextWatcher);
        ((TextInputLayout) findViewById(R.id.extraPhoneLayoutView)).setError(state.getErrorText());
    }

    public final CheckoutStepListener getCheckoutExtraCallback() {
        return this.checkoutExtraCallback;
    }

    public final void setCheckoutExtraCallback(CheckoutStepListener checkoutExtraCallback) {
        this.checkoutExtraCallback = checkoutExtraCallback;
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

    public final void setServiceLink(String serviceLink) {
        this.serviceLink = serviceLink;
        findViewById(R.id.serviceLinkView).setVisibility(serviceLink == null ? View.GONE : View.VISIBLE);
    }

    public final void setAgentLink(String agentLink) {
        this.agentLink = agentLink;
        findViewById(R.id.agentLinkView).setVisibility(agentLink == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findViewById(R.id.extraCommentClickView).setOnClickListener(v -> {
            CheckoutStepListener callback = getCheckoutExtraCallback();
            if (callback != null) {
                callback.clearErrors();
            }
            notifyMissClick();
        });
        findViewById(R.id.serviceLinkView).setOnClickListener(v -> openLink(serviceLink));
        findViewById(R.id.agentLinkView).setOnClickListener(v -> openLink(agentLink));
        // Subscribes only if missClickSubject is set before attach, as CheckoutAddressView does.
        PublishSubject<Object> subject = this.missClickSubject;
        if (subject != null) {
            missClickDisposable = subject.subscribe(event -> {
                EditText phoneView = findViewById(R.id.extraPhoneView);
                ViewClickListener callback = getCheckoutMissClickCallback();
                if (callback != null) {
                    callback.onClick(phoneView);
                }
                phoneView.clearFocus();
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        findViewById(R.id.extraCommentClickView).setOnClickListener(null);
        findViewById(R.id.serviceLinkView).setOnClickListener(null);
        findViewById(R.id.agentLinkView).setOnClickListener(null);
        Disposables.disposeQuietly(missClickDisposable);
        missClickDisposable = null;
        super.onDetachedFromWindow();
    }
}
