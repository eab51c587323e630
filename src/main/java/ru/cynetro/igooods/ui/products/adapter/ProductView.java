/*
 * Builds its whole view tree in code in the constructor and keeps a field for each control it
 * later changes. setViewState copies one ProductViewState onto those controls, overwriting every
 * property it sets, so the view can be given a new state at any time. Clicks on the row, the minus
 * frame and the plus frame go to the single ProductViewCallback once one is set, and each attach
 * runs the viewing callback.
 */
package ru.cynetro.igooods.ui.products.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;

/**
 * The product row of the lists (layout item_product, whose root is this view). It lays out its own
 * children: the picture, old and current price, weight, name and subtitle, and a bar with the
 * minus button, a text and the plus button. What they show comes from setViewState; clicks go to
 * the callback given to setCallback.
 */
public final class ProductView extends FrameLayout {

    private final ImageView pictureView;
    private final TextView oldPriceView;
    private final TextView priceView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView subtitleView;
    private final LinearLayout buttonsView;
    private final FrameLayout decrementView;
    private final ImageView decrementIconView;
    private final TextView amountView;
    private final FrameLayout incrementView;
    private final ImageView incrementIconView;

    /**
     * Null until setCallback; until then the click listeners drop every tap.
     */
    private ProductViewCallback callback;
    private Function0<Unit> productViewingCallback;

    public ProductView(Context context) {
        this(context, null);
    }

    public ProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and style 0 here, so all three build the same
     * children.
     */
    public ProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pictureView = new ImageView(context);
        pictureView.setAdjustViewBounds(true);
        column.addView(pictureView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(120)));

        oldPriceView = addText(column);
        priceView = addText(column);
        titleView = addText(column);
        descriptionView = addText(column);
        subtitleView = addText(column);

        buttonsView = new LinearLayout(context);
        buttonsView.setOrientation(LinearLayout.HORIZONTAL);
        buttonsView.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(buttonsView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        decrementView = new FrameLayout(context);
        decrementIconView = addIcon(decrementView, R.drawable.ic_decrement_black);
        buttonsView.addView(decrementView, new LinearLayout.LayoutParams(dp(40), LayoutParams.MATCH_PARENT));

        amountView = new TextView(context);
        amountView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the amount text all the width left between the two 40 dp
        // frames.
        buttonsView.addView(amountView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        incrementView = new FrameLayout(context);
        incrementIconView = addIcon(incrementView, R.drawable.ic_increment_black);
        buttonsView.addView(incrementView, new LinearLayout.LayoutParams(dp(40), LayoutParams.MATCH_PARENT));

        setOnClickListener(v -> {
            if (callback != null) {
                callback.onContainerClick();
            }
        });
        // The listeners sit on the frames, not the icons, so the whole 40 dp square takes the tap
        // and a hidden icon leaves its frame tappable.
        decrementView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDecrementClick();
            }
        });
        incrementView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onIncrementClick();
            }
        });
    }

    /**
     * Converts dp to pixels and truncates: at density 1.5, dp(40) gives 60 and dp(120) gives 180.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView addText(LinearLayout parent) {
        TextView textView = new TextView(getContext());
        parent.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private ImageView addIcon(FrameLayout parent, int iconRes) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(iconRes);
        parent.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return imageView;
    }

    /**
     * Null and empty text both give GONE, so the lines below move up instead of leaving a gap.
     */
    private static void setTextOrHide(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void setViewState(ProductViewState state) {
        // A null state fails here with an exception before any view changes.
        Intrinsics.checkNotNullParameter(state, "state");
        String imageUrl = state.getImageUrl();
        // A null URL loads the ic_no_product drawable with the same request options; loading into
        // the same ImageView replaces that view's earlier request.
        Glide.with(getContext())
                .load(imageUrl == null ? Integer.valueOf(R.drawable.ic_no_product) : imageUrl)
                .apply(state.getImageRequestOptions())
                .into(pictureView);
        pictureView.setPadding(state.getPicturePadding(), state.getPicturePadding(), state.getPicturePadding(), state.getPictureBottomPadding());

        oldPriceView.setText(state.getOldPriceText());
        // Clears the strike-through bit before adding the state's flags, so a reused view loses
        // the line when the new flags are 0, and other paint flags are kept.
        oldPriceView.setPaintFlags((oldPriceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | state.getPaintFlags());
        // Visibility comes from getPriceVisibility, not from whether the old price text is empty.
        oldPriceView.setVisibility(state.getPriceVisibility());

        priceView.setText(state.getPriceText());
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, state.getTextSize());

        setTextOrHide(titleView, state.getTitle());
        setTextOrHide(descriptionView, state.getDescription());
        setTextOrHide(subtitleView, state.getSubtitle());

        buttonsView.setBackgroundResource(state.getPictureBackgroundRes());
        // Frame visibility hides a button together with its tap area; the plus icon also has its
        // own visibility, so the plus frame can stay tappable with no icon shown.
        decrementView.setVisibility(state.getFrameDecrementVisibility());
        incrementView.setVisibility(state.getFrameIncrementVisibility());
        incrementIconView.setVisibility(state.getIncrementVisibility());
        ColorStateList tint = ColorStateList.valueOf(state.getIconTint());
        decrementIconView.setImageTintList(tint);
        incrementIconView.setImageTintList(tint);
        amountView.setText(state.getAmountText());
        amountView.setVisibility(state.getTextVisibility());

        // The constructor's setOnClickListener made the view clickable; false here stops container
        // taps, while the button frames keep their own listeners.
        setClickable(state.isDetailsEnabled());
    }

    /**
     * Replaces any earlier callback; the one field serves all three click listeners.
     */
    public final void setCallback(ProductViewCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    /** Run each time the view is attached to a window: the row has been shown. */
    public final void setProductViewingCallback(Function0<Unit> productViewingCallback) {
        Intrinsics.checkNotNullParameter(productViewingCallback, "productViewingCallback");
        this.productViewingCallback = productViewingCallback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view detached and attached again reports again.
        if (productViewingCallback != null) {
            productViewingCallback.invoke();
        }
    }
}
