/*
 * Toggle actions; the only subclass, ToggleEnabled, carries one boolean set at construction.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ToggleAction implements Action {
    private ToggleAction() {
    }

    /**
     * Subclasses pass null; the marker is ignored and only chains to the private constructor.
     */
    public ToggleAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class ToggleEnabled extends ToggleAction {
        private final boolean enabled;

        public ToggleEnabled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
