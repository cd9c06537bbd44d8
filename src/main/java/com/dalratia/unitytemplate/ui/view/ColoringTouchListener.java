/*
 * Tints an ImageButton with a highlight color while it is pressed and clears the tint on release
 * or cancel. It fires the button's click only when the finger lifts inside the button's bounds.
 */
package com.dalratia.unitytemplate.ui.view;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class ColoringTouchListener implements View.OnTouchListener {

    private int highlightColor;

    public ColoringTouchListener(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // If this listener is attached to any view that is not an ImageButton, the first touch
        // event throws ClassCastException.
        ImageButton btn = (ImageButton) v;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                btn.setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                btn.clearColorFilter();
                btn.invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                btn.clearColorFilter();
                btn.invalidate();

                // Released outside the button, as after sliding off it, is no click.
                if (event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                    btn.performClick();
                }
                break;
            }
        }

        // Every event is consumed, so the view's own click handling never runs and the click comes
        // only from performClick above.
        return true;
    }
}
