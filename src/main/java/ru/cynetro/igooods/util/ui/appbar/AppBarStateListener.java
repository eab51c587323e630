/*
 * Turns AppBarLayout offset callbacks into two signals for subclasses. One is a scroll direction
 * whenever the absolute offset changes. The other is an EXPANDED, COLLAPSED or IDLE state,
 * reported only when it differs from the last one. The last absolute offset and the last state
 * live in fields between calls, so each instance tracks the history of whatever it is attached to.
 */
package ru.cynetro.igooods.util.ui.appbar;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

// Reports scroll direction and expanded/collapsed/idle state changes of an AppBarLayout
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as IDLE, so the first callback can report EXPANDED or COLLAPSED, but never an initial
     * IDLE.
     */
    private State state = State.IDLE;
    private int previousOffset;

    public enum Direction {
        UP,
        DOWN
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        int abs = Math.abs(verticalOffset);
        int previous = this.previousOffset;
        // A growing absolute offset means UP and a shrinking one means DOWN. An equal offset
        // reports no direction.
        if (abs > previous) {
            onDirectionChanged(Direction.UP);
        } else if (abs < previous) {
            onDirectionChanged(Direction.DOWN);
        }
        this.previousOffset = abs;
        if (verticalOffset == 0) {
            State currentState = this.state;
            State newState = State.EXPANDED;
            if (currentState != newState) {
                onStateChanged(appBarLayout, newState);
            }
            this.state = newState;
        } else if (abs >= appBarLayout.getTotalScrollRange()) {
            State currentState = this.state;
            State newState = State.COLLAPSED;
            if (currentState != newState) {
                onStateChanged(appBarLayout, newState);
            }
            this.state = newState;
        } else {
            State currentState = this.state;
            State newState = State.IDLE;
            if (currentState != newState) {
                onStateChanged(appBarLayout, newState);
            }
            this.state = newState;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * Does nothing by default, so subclasses override it only to react to direction.
     */
    public void onDirectionChanged(Direction direction) {
        Intrinsics.checkNotNullParameter(direction, "direction");
    }
}
