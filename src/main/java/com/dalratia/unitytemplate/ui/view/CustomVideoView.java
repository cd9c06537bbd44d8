/*
 * A VideoView whose measured size is set by the caller and not by the layout or the video:
 * setDimensions stores a width and height, and onMeasure reports exactly those.
 */
package com.dalratia.unitytemplate.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {

    /**
     * Both start at 0, so the view measures as 0 by 0 until setDimensions is called.
     */
    private int mForceHeight = 0;
    private int mForceWidth = 0;

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDimensions(int w, int h) {
        this.mForceHeight = h;
        this.mForceWidth = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.i("@@@@", "onMeasure");
        // The parent's measure specs are ignored.
        setMeasuredDimension(mForceWidth, mForceHeight );
    }

}
