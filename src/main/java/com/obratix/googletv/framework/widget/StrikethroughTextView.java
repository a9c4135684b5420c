package com.obratix.googletv.framework.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text is always drawn struck through, for the old price beside a new one.
 */
public class StrikethroughTextView extends TextView
{
    public StrikethroughTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
