/*
 * A placeholder drawable that fills its bounds with light grey and draws the centred text "COMING
 * SOON". The text is sized to a tenth of the bounds height on each draw. Alpha and colour filter
 * changes go to both the text and the background paint.
 */
package com.obratix.googletv.framework.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class LoadingImg extends Drawable {

    private String mLoadingTips = "COMING SOON";
    /**
     * Starts at 0; draw sets it from the bounds height before any text is drawn.
     */
    private int mTextSize;
    private Paint textPaint;
    private Paint backgroundPaint;

    public LoadingImg() {
        textPaint = new Paint();
        textPaint.setTextSize(mTextSize);
        textPaint.setColor(Color.parseColor("#66333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#FFF1F1F1"));
        backgroundPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // The rectangle runs from the canvas origin to the right and bottom of the bounds.
        canvas.drawRect(0, 0, getBounds().right, getBounds().bottom, backgroundPaint);
        // Example: a bottom of 200 gives a size of 20 and a baseline at (200+20)/2 = 110. That
        // places the text about half its size below the middle, so it looks vertically centred.
        // With CENTER alignment, x = right/2 centres it horizontally.
        mTextSize = (getBounds().bottom / 10);
        textPaint.setTextSize(mTextSize);
        canvas.drawText(mLoadingTips, (getBounds().right / 2), (getBounds().bottom + mTextSize) / 2, textPaint);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
        // The new alpha replaces the one parsed from each colour, including the text's translucent
        // alpha.
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
        backgroundPaint.setColorFilter(cf);
    }
}
