package ru.cynetro.igooods.util.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the app's compound views whose children come from their XML layout (for example the
 * editable order row, item_flat_editable_product). It adds nothing to FrameLayout beyond the
 * constructor the subclasses call.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
