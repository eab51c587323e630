/*
 * Binds the price range filter row: a two-thumb slider plus a text label showing the selected
 * span. bind sets the slider's bounds and thumb positions from FilterPriceData while the shared
 * listener is detached, writes the label itself, then reattaches the listener. While attached,
 * each slider change becomes an integer pair that goes to the price callback and rewrites the
 * label.
 */
package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.callback.FilterPriceChangeCallback;
import ru.cynetro.igooods.data2.FilterPriceData;
import ru.cynetro.igooods.util.format.PriceFormatter;

import java.util.List;

public final class RangeSliderViewHolder
extends RecyclerView.ViewHolder {
    /**
     * Receives each slider-driven range as whole numbers; the listener lambda reaches it through
     * access$getCallback$p.
     */
    private final FilterPriceChangeCallback callback;
    /**
     * One listener per holder, created once. bind passes this same instance to
     * removeOnChangeListener before the bounds and values change and to addOnChangeListener after
     * the label is set, so both calls see one object.
     */
    private final RangeChangeListener sliderListener;

    public RangeSliderViewHolder(final View view, FilterPriceChangeCallback filterPriceChangeCallback) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(filterPriceChangeCallback, "callback");
        this.callback = filterPriceChangeCallback;
        // The lambda reports first and then redraws the label, so the callback and the text get
        // the same pair.
        this.sliderListener = new RangeChangeListener(new Function2<Integer, Integer, Unit>(){
            public final void onRangeChanged(int from, int to) {
                RangeSliderViewHolder.access$getCallback$p(RangeSliderViewHolder.this).onPriceChanged(from, to);
                ((TextView)view.findViewById(ResourceIds.priceRangeTextView)).setText((CharSequence)RangeSliderViewHolder.access$formatRange(RangeSliderViewHolder.this, from, to));
            }

            @Override
            public Unit invoke(Integer from, Integer to) {
                this.onRangeChanged(from, to);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Static accessors that let the lambda built in the constructor reach the private formatRange
     * and callback.
     */
    public static final String access$formatRange(RangeSliderViewHolder rangeSliderViewHolder, int from, int to) {
        return rangeSliderViewHolder.formatRange(from, to);
    }

    public static final FilterPriceChangeCallback access$getCallback$p(RangeSliderViewHolder rangeSliderViewHolder) {
        return rangeSliderViewHolder.callback;
    }

    /**
     * Formats both ends with PriceFormatter and joins them with a spaced em dash. bind and the
     * listener both use it, so the label reads the same either way.
     */
    private final String formatRange(int from, int to) {
        PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
        return priceFormatter.formatPriceSimple(from, true) + "  —  " + priceFormatter.formatPriceSimple(to, true);
    }

    public final void bind(FilterPriceData filterPriceData) {
        Intrinsics.checkNotNullParameter(filterPriceData, "data");
        View view = this.itemView;
        ((RangeSlider)view.findViewById(ResourceIds.priceRangeSlider)).removeOnChangeListener(this.sliderListener);
        ((RangeSlider)view.findViewById(ResourceIds.priceRangeSlider)).setValueFrom((float)filterPriceData.getPriceFrom());
        ((RangeSlider)view.findViewById(ResourceIds.priceRangeSlider)).setValueTo((float)filterPriceData.getPriceTo());
        ((RangeSlider)view.findViewById(ResourceIds.priceRangeSlider)).setValues(CollectionsKt.listOf(Float.valueOf(filterPriceData.getCurrentPriceFrom()), Float.valueOf(filterPriceData.getCurrentPriceTo())));
        ((TextView)view.findViewById(ResourceIds.priceRangeTextView)).setText(this.formatRange(filterPriceData.getCurrentPriceFrom(), filterPriceData.getCurrentPriceTo()));
        ((RangeSlider)view.findViewById(ResourceIds.priceRangeSlider)).addOnChangeListener(this.sliderListener);
    }

    /**
     * Adapts the slider's per-thumb change events to a callback that takes both ends of the range.
     */
    public static final class RangeChangeListener
    implements com.google.android.material.slider.RangeSlider.OnChangeListener {
        private final Function2<Integer, Integer, Unit> onChanged;

        public RangeChangeListener(Function2<? super Integer, ? super Integer, Unit> onChanged) {
            Intrinsics.checkNotNullParameter(onChanged, "onChanged");
            this.onChanged = (Function2<Integer, Integer, Unit>) onChanged;
        }

        @Override
        public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
            this.onSliderValueChange((RangeSlider)slider, value, fromUser);
        }

        public void onSliderValueChange(RangeSlider rangeSlider, float value, boolean fromUser) {
            Intrinsics.checkNotNullParameter(rangeSlider, "slider");
            List<Float> list = rangeSlider.getValues();
            Intrinsics.checkNotNullExpressionValue(list, "slider.values");
            // The value argument is ignored and both ends are read from the slider instead. The
            // callback fires only when exactly two thumbs exist. The float to int casts truncate,
            // so 149.7 and 500.2 are reported as 149 and 500.
            if (list.size() == 2) {
                this.onChanged.invoke((int)list.get(0).floatValue(), (int)list.get(1).floatValue());
            }
        }
    }

}
