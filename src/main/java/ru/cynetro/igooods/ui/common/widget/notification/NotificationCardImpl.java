/*
 * Shows a notification view as a full-width popup pinned to the top of a given root view, and
 * takes it down again. show binds the item to the callback view, opens the PopupWindow, may
 * schedule an automatic dismiss, attaches a swipe-up touch listener and registers an ON_DESTROY
 * observer. The timer, the swipe listener and the lifecycle observer all tear the popup down
 * through dismiss. dismiss cancels pending callbacks, closes the popup, unregisters the observer
 * and nulls every reference, so later calls do nothing.
 */
package ru.cynetro.igooods.ui.common.widget.notification;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.customview.widget.ViewDragHelper;

import java.util.Objects;

import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationCallback;
import ru.cynetro.igooods.ui.common.widget.notification.callback.NotificationItem;

public final class NotificationCardImpl {
    private final int animationStyle;
    /**
     * Delay in milliseconds before the popup closes itself; null keeps it open until it is swiped
     * away or the lifecycle is destroyed.
     */
    private final Long autoDismissDelay;
    private Handler handler;
    /**
     * Nulled by dismiss, so a show after dismissal skips registering a lifecycle observer.
     */
    private Lifecycle lifecycle;
    private LifecycleObserver lifecycleObserver;
    private PopupWindow popupWindow;
    private final NotificationCallback popupView;
    private final View rootView;
    private final NotificationItem notificationViewState;

    public NotificationCardImpl(View view, NotificationItem notificationViewState, NotificationCallback notificationCallback, int animationStyle, Long autoDismissDelay, Lifecycle lifecycle) {
        this.rootView = view;
        this.notificationViewState = notificationViewState;
        this.popupView = notificationCallback;
        this.animationStyle = animationStyle;
        this.autoDismissDelay = autoDismissDelay;
        this.lifecycle = lifecycle;
    }

    /**
     * The observer is stored even when lifecycle is null, and dismiss removes it only when both
     * are set.
     */
    private final void registerLifecycleObserver() {
        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy() {
                NotificationCardImpl.this.dismiss();
            }
        };
        this.lifecycleObserver = observer;
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle == null) {
            return;
        }
        Objects.requireNonNull(observer);
        lifecycle.addObserver(observer);
    }

    private final void clearReferences() {
        this.popupWindow = null;
        this.lifecycleObserver = null;
        this.handler = null;
        this.lifecycle = null;
    }

    private final boolean isPopupShowing() {
        PopupWindow popupWindow = this.popupWindow;
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        // Passing null removes every pending callback and message, which cancels a scheduled
        // auto-dismiss when dismissal comes from a swipe or ON_DESTROY.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (isPopupShowing()) {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        LifecycleObserver observer = this.lifecycleObserver;
        if (observer != null) {
            Lifecycle lifecycle = this.lifecycle;
            if (lifecycle != null) {
                lifecycle.removeObserver(observer);
            }
        }
        clearReferences();
    }

    public void show() {
        this.popupView.notify(this.notificationViewState);
        if (this.popupView instanceof View) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.popupWindow = new PopupWindow((View) this.popupView, -1, -2);
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null) {
                popupWindow.setClippingEnabled(false);
            }
            PopupWindow popupWindow2 = this.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.setAnimationStyle(this.animationStyle);
            }
            PopupWindow popupWindow3 = this.popupWindow;
            if (popupWindow3 != null) {
                // Gravity 48 is Gravity.TOP; with clipping disabled the popup may extend past the
                // screen edges.
                popupWindow3.showAtLocation(this.rootView, 48, 0, 0);
            }
            // new Handler() binds to the calling thread's Looper, so show has to run on a thread
            // that has one, normally the main thread.
            this.handler = new Handler();
            Long delay = this.autoDismissDelay;
            if (delay != null) {
                long longValue = delay.longValue();
                Handler handler = this.handler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override // java.lang.Runnable
                        public final void run() {
                            NotificationCardImpl.dismissFromHandler(NotificationCardImpl.this);
                        }
                    }, longValue);
                }
            }
        }
        // These casts require the callback to be a ViewGroup.
        View view = (View) this.popupView;
        ViewGroup group = (ViewGroup) view;
        ViewDragHelper.create(group, 1.0f, new CaptureAllDragCallback());
        Context context = group.getRootView().getContext();
        // Swiping the card upward dismisses it through TapDismissListener.
        view.setOnTouchListener(new TapDismissListener(this, context));
        // Registered last, so a destroy event closes the popup and cancels the timer through
        // dismiss.
        registerLifecycleObserver();
    }

    private static final void dismissFromHandler(NotificationCardImpl notificationCardImpl) {
        notificationCardImpl.dismiss();
    }
}
