/*
 * Paints a translucent bar behind the button's text, as wide as the given percent of the width.
 * setProgress and setStop each store their value and invalidate, so onDraw runs again with it.
 */
package com.ralladex.androidmarket.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that fills its background from the left by the download progress (percent) while not
 * stopped.
 */
public class ProgressButton extends Button {

    private int progress;
    private boolean stop;
    private final Paint paint = new Paint();

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x5515aaeb);
    }

    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!stop && progress > 0) {
            // Values over 100 are capped, so width 200 and progress 40 fill pixels 0 to 80. The
            // bar is drawn before super.onDraw, so the text paints over it.
            canvas.drawRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight(), paint);
        }
        super.onDraw(canvas);
    }
}
