/*
 * Creates a loading dialog that cannot be cancelled: a centered 156dp square card holding a
 * looping Lottie logo animation, over a window background tinted with a theme color. create only
 * builds the dialog. The caller must show it and, because the user cannot cancel it, must also
 * dismiss it when the work ends.
 */
package ru.cynetro.igooods.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ProgressDialogFactory {
    private final FrameLayout createLayout(Context context) {
        FrameLayout layout = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewExtensionsKt.dpToPx(156), ViewExtensionsKt.dpToPx(156));
        lp.gravity = 17;
        Unit layoutParams = Unit.INSTANCE;
        layout.setLayoutParams(lp);
        layout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_progress_dialog));
        return layout;
    }

    private final View createLogoView(Context context) {
        LottieAnimationView view = new LottieAnimationView(context);
        // Width wraps the animation and height is fixed at 15dp, centered in the card by gravity
        // 17.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, ViewExtensionsKt.dpToPx(15));
        lp.gravity = 17;
        Unit layoutParams = Unit.INSTANCE;
        view.setLayoutParams(lp);
        // The String overload loads the animation JSON from the app's assets; loop(true) makes it
        // repeat.
        view.setAnimation("logo_dark.json");
        view.loop(true);
        view.playAnimation();
        return view;
    }

    public final AppCompatDialog create(Context context) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.AppProgressDialog);
        FrameLayout layout = createLayout(context);
        layout.addView(createLogoView(context));
        Unit content = Unit.INSTANCE;
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // Zero inset lets the tint cover the whole window behind the card.
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.bg_progress_dialog_theme)), 0));
        }
        dialog.setCancelable(false);
        return dialog;
    }
}
