/*
 * Binds one checkbox filter row. bind writes the item's name and checked state into the checkbox.
 * A tap anywhere on the surrounding frame flips the checkbox and reports the item's id, parent id
 * and new state to the callback given at construction. The holder keeps no per-item state, so each
 * bind reads everything from the data passed to it.
 */
package ru.cynetro.igooods.filter.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.callback.FilterCheckboxClickedCallback;
import ru.cynetro.igooods.data2.FilterCheckboxData;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class CheckboxViewHolder
extends RecyclerView.ViewHolder {
    /**
     * Receives every toggle made in any row bound through this holder.
     */
    private final FilterCheckboxClickedCallback callback;

    public CheckboxViewHolder(View view, FilterCheckboxClickedCallback filterCheckboxClickedCallback) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        Intrinsics.checkNotNullParameter(filterCheckboxClickedCallback, "callback");
        this.callback = filterCheckboxClickedCallback;
    }

    /**
     * Static accessor through which the anonymous click handler in bind reaches the private
     * callback.
     */
    public static final FilterCheckboxClickedCallback access$getCallback$p(CheckboxViewHolder checkboxViewHolder) {
        return checkboxViewHolder.callback;
    }

    public final void bind(final FilterCheckboxData filterCheckboxData) {
        Intrinsics.checkNotNullParameter(filterCheckboxData, "data");
        final View view = this.itemView;
        ((AppCompatCheckBox)view.findViewById(ResourceIds.checkbox)).setText(filterCheckboxData.getName());
        ((AppCompatCheckBox)view.findViewById(ResourceIds.checkbox)).setChecked(filterCheckboxData.isChecked());
        FrameLayout frameLayout = (FrameLayout)view.findViewById(ResourceIds.checkboxFrameView);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "checkboxFrameView");
        // The handler closes over this call's data, so the ids it reports come from the item
        // passed to this bind. The listener sits on the frame, not on the checkbox itself.
        ViewExtensionsKt.setOnClick(frameLayout, new Function0<Unit>(){

            private final void toggleChecked() {
                ((AppCompatCheckBox)view.findViewById(ResourceIds.checkbox)).setChecked(true ^ ((AppCompatCheckBox)view.findViewById(ResourceIds.checkbox)).isChecked());
                // isChecked is read after the flip, so the callback gets the new state: a row
                // bound unchecked reports true on its first tap.
                CheckboxViewHolder.access$getCallback$p(CheckboxViewHolder.this).onCheckboxClicked(filterCheckboxData.getId(), filterCheckboxData.getParentId(), ((AppCompatCheckBox)view.findViewById(ResourceIds.checkbox)).isChecked());
            }

            @Override
            public Unit invoke() {
                this.toggleChecked();
                return Unit.INSTANCE;
            }
        });
    }

}
