/*
 * Renders an error state in a recycler row. bind makes the error layout visible, copies title,
 * description, caption and button text from an ErrorState into the row's views, and sets the
 * visibility of the description, retry button and animation from that state. It then attaches a
 * handler that forwards retry taps to the callback's onRetry.
 */
package ru.cynetro.igooods.product.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.error.ErrorState;
import ru.cynetro.igooods.product.adapter.callback.ProductErrorCallback;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class ProductErrorViewHolder extends RecyclerView.ViewHolder {
  public ProductErrorViewHolder(View itemView) {
    super(itemView);
  }

  public final void bind(ErrorState data, ProductErrorCallback callback) {
    View root = itemView;

    ((ConstraintLayout) root.findViewById(ResourceIds.errorLayout)).setVisibility(View.VISIBLE);
    ((TextView) root.findViewById(ResourceIds.errorTitleView)).setText(data.getTitle());
    ((TextView) root.findViewById(ResourceIds.errorDescriptionView)).setText(data.getDescription());
    ((TextView) root.findViewById(ResourceIds.errorDescriptionView)).setVisibility(data.getDescriptionVisibility());
    ((TextView) root.findViewById(ResourceIds.errorCaptionView)).setText(data.getExtraDescription());
    ((Button) root.findViewById(ResourceIds.retryView)).setText(data.getButtonTitle());
    ((Button) root.findViewById(ResourceIds.retryView)).setVisibility(data.isButtonVisible() ? View.VISIBLE : View.GONE);
    ((Button) root.findViewById(ResourceIds.retryView)).setClickable(data.isButtonVisible());
    ((Button) root.findViewById(ResourceIds.retryView)).setFocusable(data.isButtonVisible());
    ((LottieAnimationView) root.findViewById(ResourceIds.errorAnimationView)).setVisibility(data.getAnimationVisibility());
    // Retry visibility, clickability and focusability all follow isButtonVisible, so a hidden retry
    // button ignores taps and focus; the handler below is still attached.
    Button retryView = (Button) root.findViewById(ResourceIds.retryView);
    // setOnClickCompat takes a Kotlin Function0, so this anonymous class implements invoke by
    // delegating to run and returning Unit.INSTANCE.
    ViewExtensionsKt.setOnClickCompat(retryView, new kotlin.jvm.functions.Function0<Unit>() {
      public final void run() {
        // callback is the bind parameter captured by the anonymous class, so the handler calls
        // whichever callback was passed on the latest bind that set it.
        callback.onRetry();
      }

      @Override
      public Unit invoke() {
        run();
        return Unit.INSTANCE;
      }
    });

  }
}
