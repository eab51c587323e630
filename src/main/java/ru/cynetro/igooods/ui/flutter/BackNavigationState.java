package ru.cynetro.igooods.ui.flutter;

/**
 * Who handles the system back press while a Flutter screen is shown. The Dart side sends
 * disableSystemBack while it has routes of its own to pop and enableSystemBack when it has none;
 * FlutterHostFragment reads the flag on each back press. One instance is shared app-wide.
 */
public final class BackNavigationState {
    private volatile boolean systemBackDisabled;

    public final void setSystemBackDisabled(boolean disabled) {
        this.systemBackDisabled = disabled;
    }

    /**
     * True while the native back press is disabled, so the back press pops the Flutter route.
     */
    public final boolean isHandledByFlutter() {
        return this.systemBackDisabled;
    }
}
