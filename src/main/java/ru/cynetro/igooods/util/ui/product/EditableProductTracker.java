package ru.cynetro.igooods.util.ui.product;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers which row view currently shows which product, keyed by the product id as a string.
 * A recycled view is tracked again under its new product's id. The cart list calls clear when the
 * user starts dragging it or a comment changes, so no stale row stays tracked.
 */
public final class EditableProductTracker {
    private final Map<String, View> views = new HashMap<>();

    /**
     * Whether the tracked rows may be edited; the cart list turns it on for every product bind.
     */
    private boolean editable;

    public final void track(View view, String productId) {
        // One view shows one product: drop any older key that still points at this view.
        views.values().remove(view);
        views.put(productId, view);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final View getView(String productId) {
        return views.get(productId);
    }

    public final void clear() {
        views.clear();
    }
}
