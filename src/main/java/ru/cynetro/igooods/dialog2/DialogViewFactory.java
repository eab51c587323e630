/*
 * Builds each view of the dialog from the values in a shared DialogController. It returns null for
 * any text or button whose value is unset, so the caller can skip it. Sizes are written in dp and
 * converted to pixels with dpToPx, and colors, drawables and text styles come from app resources.
 * Button clicks are wired to inner Function0 classes. These run the handler stored in the
 * controller, reading it at click time rather than when the button is built, and then the dismiss
 * callback passed in by the caller.
 */
package ru.cynetro.igooods.dialog2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.EmojiConverter;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.ScreenUtils;

public final class DialogViewFactory {
    /**
     * The same instance the builder writes to; it is never reassigned, so every view reflects the
     * builder's latest values.
     */
    private final DialogController controller;

    public DialogViewFactory(DialogController controller) {
        this.controller = controller;
    }

    /**
     * Static accessor that the inner click classes use to reach the enclosing factory's
     * controller.
     */
    public static final DialogController getController(DialogViewFactory factory) {
        return factory.controller;
    }

    private final int resolveColor(Context context, int res) {
        return ContextCompat.getColor(context, res);
    }

    private final Drawable resolveDrawable(Context context, int res) {
        return ContextCompat.getDrawable(context, res);
    }

    /**
     * Common base for all three buttons: full width (-1 is MATCH_PARENT), 48dp tall, 12dp bottom
     * margin, 17sp text centered (gravity 17 is CENTER). Callers add the color, background and
     * click handling.
     */
    private final TextView createButtonView(Context context, String buttonTitle) {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, ViewExtensionsKt.dpToPx(48));
        lp.bottomMargin = ViewExtensionsKt.dpToPx(12);
        view.setLayoutParams(lp);
        view.setText(buttonTitle);
        view.setTextSize(17.0F);
        view.setGravity(17);
        // View.setForeground exists only from API 23, so older devices get no ripple overlay.
        if (Build.VERSION.SDK_INT >= 23) {
            view.setForeground(resolveDrawable(context, R.drawable.ripple_round_corners_12));
        }

        ViewExtensionsKt.applyTextAppearance(view, R.style.Text_Medium);
        return view;
    }

    public final View createSpacer(Context context) {
        View spacer = new View(context);
        // -2 is WRAP_CONTENT; only the 40dp height matters, since the view draws nothing.
        spacer.setLayoutParams(new LinearLayout.LayoutParams(-2, ViewExtensionsKt.dpToPx(40)));
        return spacer;
    }

    public final LinearLayout createContentLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(17);
        layout.setOrientation(1);
        // Width is the screen width minus 40dp; for example, a 1080px screen at density 3 gives
        // 1080 - 120 = 960px. Height wraps the content (-2).
        layout.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() - ViewExtensionsKt.dpToPx(40), -2));
        // Padding left, top, right and bottom of 16, 40, 16 and 8 dp; the small bottom value adds
        // to the last button's own 12dp bottom margin.
        layout.setPadding(ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(40), ViewExtensionsKt.dpToPx(16), ViewExtensionsKt.dpToPx(8));
        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_main_card));
        return layout;
    }

    public final TextView createHeadlineView(Context context) {
        String headline = this.controller.getHeadline();
        TextView textView = null;
        if (headline != null) {
            TextView headlineView = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.bottomMargin = ViewExtensionsKt.dpToPx(25);
            headlineView.setLayoutParams(lp);
            // The headline string is passed through EmojiConverter.fromHexCodePoint rather than
            // shown as is, then drawn at 48sp.
            headlineView.setText(EmojiConverter.INSTANCE.fromHexCodePoint(headline));
            headlineView.setTextSize(48.0F);
            headlineView.setTextColor(resolveColor(context, R.color.black));
            textView = headlineView;
        }
        return textView;
    }

    public final TextView createMessageView(Context context) {
        String message = this.controller.getMessage();
        TextView textView = null;
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            messageView.setText(message);
            messageView.setTextSize(16.0F);
            messageView.setGravity(17);
            // Adds 4dp worth of pixels between lines and keeps the 1.0 multiplier.
            messageView.setLineSpacing(ViewExtensionsKt.dpToPx(4), 1.0F);
            messageView.setTextColor(resolveColor(context, R.color.gray_30));
            ViewExtensionsKt.applyTextAppearance(messageView, R.style.Text_Regular);
            textView = messageView;
        }
        return textView;
    }

    /**
     * Returns null when the negative title is unset; a handler stored for that slot is then never
     * attached.
     */
    public final TextView createNegativeButton(Context context, final Function0<Unit> onDismiss) {
        String btnTitle = this.controller.getNegativeTitle();
        TextView textView = null;
        if (btnTitle != null) {
            TextView negativeButton = createButtonView(context, btnTitle);
            negativeButton.setTextColor(resolveColor(context, R.color.white));
            negativeButton.setBackground(resolveDrawable(context, R.drawable.bg_negative_button_dialog));
            ViewExtensionsKt.setOnClick(negativeButton, new NegativeClickAction(onDismiss));
            textView = negativeButton;
        }
        return textView;
    }

    /**
     * Same pattern for the neutral slot: no title means no button, whatever the stored action.
     */
    public final TextView createNeutralButton(Context context, final Function0<Unit> onDismiss) {
        String btnTitle = this.controller.getNeutralTitle();
        TextView textView = null;
        if (btnTitle != null) {
            TextView neutralButton = createButtonView(context, btnTitle);
            neutralButton.setTextColor(resolveColor(context, R.color.black));
            neutralButton.setBackground(resolveDrawable(context, R.drawable.bg_neutral_button_dialog));
            ViewExtensionsKt.setOnClick(neutralButton, new NeutralClickAction(onDismiss));
            textView = neutralButton;
        }
        return textView;
    }

    /**
     * Same pattern for the positive slot, with white text on the positive background.
     */
    public final TextView createPositiveButton(Context context, final Function0<Unit> onDismiss) {
        String btnTitle = this.controller.getPositiveTitle();
        TextView textView = null;
        if (btnTitle != null) {
            TextView positiveButton = createButtonView(context, btnTitle);
            positiveButton.setTextColor(resolveColor(context, R.color.white));
            positiveButton.setBackground(resolveDrawable(context, R.drawable.bg_positive_button_dialog));
            ViewExtensionsKt.setOnClick(positiveButton, new PositiveClickAction(onDismiss));
            textView = positiveButton;
        }
        return textView;
    }

    /**
     * Keyed on the message, so the 6dp gap exists only when a message view will follow it.
     */
    public final View createDividerView(Context context) {
        String message = this.controller.getMessage();
        View view = null;
        if (message != null) {
            View divider = new View(context);
            divider.setLayoutParams(new LinearLayout.LayoutParams(-2, ViewExtensionsKt.dpToPx(6)));
            view = divider;
        }
        return view;
    }

    /**
     * Returns null when no subtitle is set; otherwise gives centered 20sp black text in the medium
     * style.
     */
    public final TextView createSubtitleView(Context context) {
        String title = this.controller.getSubtitle();
        TextView textView = null;
        if (title != null) {
            TextView subtitleView = new TextView(context);
            subtitleView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            subtitleView.setText(title);
            subtitleView.setTextSize(20.0F);
            subtitleView.setGravity(17);
            subtitleView.setTextColor(resolveColor(context, R.color.black));
            ViewExtensionsKt.applyTextAppearance(subtitleView, R.style.Text_Medium);
            textView = subtitleView;
        }
        return textView;
    }

    /**
     * Click handler for the negative button; super(0) declares a zero-argument Kotlin function.
     * The stored action runs before onDismiss, so it executes while the dialog is still showing. A
     * null action still dismisses, but an exception thrown by the action skips the dismissal.
     */
    private final class NegativeClickAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0<Unit> onDismiss;

        public final void performAction() {
            Function0<Unit> action = DialogViewFactory.getController(DialogViewFactory.this).getNegativeAction();
            if (action != null) {
                action.invoke();
            }
            this.onDismiss.invoke();
        }

        @Override
        public Unit invoke() {
            performAction();
            return Unit.INSTANCE;
        }

        NegativeClickAction(Function0<Unit> onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }
    }

    /**
     * Same sequence as NegativeClickAction, using the controller's neutral action.
     */
    private final class NeutralClickAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0<Unit> onDismiss;

        public final void performAction() {
            Function0<Unit> action = DialogViewFactory.getController(DialogViewFactory.this).getNeutralAction();
            if (action != null) {
                action.invoke();
            }
            this.onDismiss.invoke();
        }

        @Override
        public Unit invoke() {
            performAction();
            return Unit.INSTANCE;
        }

        NeutralClickAction(Function0<Unit> onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }
    }

    /**
     * Same sequence as NegativeClickAction, using the controller's positive action.
     */
    private final class PositiveClickAction extends Lambda<Unit> implements Function0<Unit> {
        final Function0<Unit> onDismiss;

        public final void performAction() {
            Function0<Unit> action = DialogViewFactory.getController(DialogViewFactory.this).getPositiveAction();
            if (action != null) {
                action.invoke();
            }
            this.onDismiss.invoke();
        }

        @Override
        public Unit invoke() {
            performAction();
            return Unit.INSTANCE;
        }

        PositiveClickAction(Function0<Unit> onDismiss) {
            super(0);
            this.onDismiss = onDismiss;
        }
    }
}
