/*
 * Fluent builder for a card-style Android dialog. Each setter stores a value in a shared
 * DialogController and returns the builder for chaining. show reads those values through
 * DialogViewFactory, stacks the resulting views in one vertical layout and displays an
 * AppCompatDialog. Views are created only inside show, so every setter must be called before it;
 * each button runs its handler and then dismisses the dialog.
 */
package ru.cynetro.igooods.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogBuilder {
    /**
     * Holds every value set through this builder; the same instance is handed to viewFactory, so
     * whatever the setters store here is what show renders.
     */
    private final DialogController controller = new DialogController();
    private final DialogViewFactory viewFactory = new DialogViewFactory(controller);

    /**
     * Sets whether the dialog can be cancelled.
     */
    public final DialogBuilder setCancelable(boolean cancelable) {
        controller.setCancelable(cancelable);
        return this;
    }

    /**
     * Sets the message text.
     */
    public final DialogBuilder setMessage(String message) {
        controller.setMessage(message);
        return this;
    }

    /**
     * Sets the title and click handler of the button shown in the negative style.
     */
    public final DialogBuilder setPositiveButton(String title, Function0<Unit> onClick) {
        // Stored in the controller's negative slot, which createNegativeButton reads, so this
        // button gets the negative background with white text.
        controller.setNegativeTitle(title);
        controller.setNegativeAction(onClick);
        return this;
    }

    /**
     * Sets the title and click handler of the button shown in the neutral style.
     */
    public final DialogBuilder setNegativeButton(String title, Function0<Unit> onClick) {
        // Stored in the neutral slot, which createNeutralButton reads (black text on the neutral
        // background).
        controller.setNeutralTitle(title);
        controller.setNeutralAction(onClick);
        return this;
    }

    /**
     * Sets the callback that will be called when the dialog is canceled.
     */
    public final DialogBuilder setOnCancelListener(Function0<Unit> onCancel) {
        // Runs only when the dialog is cancelled; button clicks close it with dismiss, which does
        // not invoke the cancel listener.
        controller.setCancelAction(onCancel);
        return this;
    }

    /**
     * Sets the title and click handler of the button shown in the positive style.
     */
    public final DialogBuilder setNeutralButton(String title, Function0<Unit> onClick) {
        // Stored in the positive slot, which createPositiveButton reads; show adds that button
        // first, above the other two.
        controller.setPositiveTitle(title);
        controller.setPositiveAction(onClick);
        return this;
    }

    /**
     * Sets the title text.
     */
    public final DialogBuilder setSubtitle(String title) {
        // Rendered by createSubtitleView as centered 20sp text.
        controller.setSubtitle(title);
        return this;
    }

    /**
     * Creates a dialog window containing the specified options and displays it.
     * At least one button must have been set.
     */
    public final void show(Context context) {
        // Each call builds a fresh dialog and fresh views from the controller's current values.
        AppCompatDialog dialog = new AppCompatDialog(context);
        LinearLayout layout = viewFactory.createContentLayout(context);
        TextView headlineView = viewFactory.createHeadlineView(context);
        if (headlineView != null) {
            layout.addView(headlineView);
        }
        TextView subtitle = viewFactory.createSubtitleView(context);
        if (subtitle != null) {
            layout.addView(subtitle);
        }
        // The divider depends on the message, not the subtitle, so the 6dp gap is inserted only
        // when a message view follows it.
        View divider = viewFactory.createDividerView(context);
        if (divider != null) {
            layout.addView(divider);
        }
        TextView messageView = viewFactory.createMessageView(context);
        if (messageView != null) {
            layout.addView(messageView);
        }
        // A fixed 40dp gap always separates the text block from the buttons.
        View spacer = viewFactory.createSpacer(context);
        layout.addView(spacer);

        // One DismissAction is shared by all buttons; each click handler runs its own callback
        // first and then this one to close the dialog.
        Function0<Unit> dismissAction = new DismissAction(dialog);
        TextView positiveButton = viewFactory.createPositiveButton(context, dismissAction);
        if (positiveButton != null) {
            layout.addView(positiveButton);
        }
        TextView negativeButton = viewFactory.createNegativeButton(context, dismissAction);
        if (negativeButton != null) {
            layout.addView(negativeButton);
        }
        TextView neutralButton = viewFactory.createNeutralButton(context, dismissAction);
        if (neutralButton != null) {
            layout.addView(neutralButton);
        }
        // Checked only after the views are built; when no button title was set, the exception is
        // thrown before dialog.show(), so nothing appears.
        if (positiveButton == null && negativeButton == null && neutralButton == null) {
            throw new IllegalStateException("At least one button must be added".toString());
        }
        // Null means setCancelable was never called, and the dialog then keeps its default
        // behaviour.
        Boolean cancelable = controller.getCancelable();
        if (cancelable != null) {
            dialog.setCancelable(cancelable);
        }
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // A fully transparent color with zero inset replaces the window's default background,
            // so only the layout's card drawable is visible.
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), 0));
        }
        dialog.show();
        // Registering after show still catches cancels made while the dialog is visible, such as a
        // back press.
        dialog.setOnCancelListener(dialog1 -> handleCancel(DialogBuilder.this, dialog1));
    }

    /**
     * Static target of the cancel lambda: the builder is passed explicitly as this$0 and the
     * DialogInterface argument is ignored. The callback is read from the controller at cancel
     * time, so a later setOnCancelListener call also affects a dialog that is already shown.
     */
    private static final void handleCancel(DialogBuilder this$0, DialogInterface it) {
        Function0<Unit> cancelAction = this$0.controller.getCancelAction();
        if (cancelAction != null) {
            cancelAction.invoke();
        }
    }
}
