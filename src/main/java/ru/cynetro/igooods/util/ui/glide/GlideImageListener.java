/*
 * Adapts Glide's request callbacks to two no-argument Kotlin functions. One runs when a load
 * fails, the other when the drawable is ready.
 */
package ru.cynetro.igooods.util.ui.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GlideImageListener implements RequestListener<Drawable> {
    private final Function0<Unit> onError;
    private final Function0<Unit> onSuccess;

    public GlideImageListener(Function0<Unit> onSuccess, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.onError.invoke();
        // Returning false lets Glide continue its normal failure handling on the target, such as
        // showing an error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.onSuccess.invoke();
        // Returning false lets Glide still hand the drawable to the target, so onSuccess runs
        // before the image is set.
        return false;
    }
}
