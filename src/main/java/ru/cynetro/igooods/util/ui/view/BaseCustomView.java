package ru.cynetro.igooods.util.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the list-row views (ProductCartView, EditableProductFlatView). Their layouts declare the
 * child views inside the custom view's tag, so this base inflates nothing; subclasses look their
 * children up with findViewById.
 */
public abstract class BaseCustomView extends FrameLayout {

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(Context context) {
        this(context, null, 0);
    }
}
