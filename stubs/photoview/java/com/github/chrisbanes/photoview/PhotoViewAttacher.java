// Stand-in for com.github.chrisbanes.photoview.PhotoViewAttacher of PhotoView (not served by Maven
// Central): it becomes the image's touch listener and lets every touch through; the image is not
// zoomed or panned.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return false;
    }

    /** Called when the image's drawable changed; with no zoom kept there is nothing to reset. */
    public void update() {
    }
}
