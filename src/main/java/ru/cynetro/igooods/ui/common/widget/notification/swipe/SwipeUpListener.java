/*
 * Calls the abstract onSwipeUp when a fling on the view ends above where it started. onTouch hands
 * each event to a GestureDetector driven by the inner FlingGestureListener.
 */
package ru.cynetro.igooods.ui.common.widget.notification.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeUpListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public SwipeUpListener(Context context) {
        gestureDetector = new GestureDetector(context, new FlingGestureListener());
    }

    public abstract void onSwipeUp();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Claiming the down event keeps the rest of the gesture, which the fling needs,
            // flowing to the detector.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only the vertical sign matters: y 500 to 200 gives diffY -300 and fires. Any
            // exception, for example from a null e1, is printed and leaves result false.
            boolean result = false;
            try {
                // A negative vertical delta means the fling went upwards
                float diffY = e2.getY() - e1.getY();
                if (diffY < 0) {
                    onSwipeUp();
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
