package com.obratix.googletv.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.obratix.googletv.R;

/**
 * A radio button that is a LinearLayout, so it can hold any views. A click checks it before the
 * click listener runs, and a checked button never unchecks itself; a CustomRadioGroup parent
 * unchecks the others. The checked state shows as state_checked in the drawable state.
 */
public class CustomRadioButton extends LinearLayout implements Checkable
{
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean mChecked;

    public CustomRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.attr.customRadioButtonStyle);

        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton,
                R.attr.customRadioButtonStyle, 0);
        Drawable background = type.getDrawable(R.styleable.CustomRadioButton_background);
        if (background != null)
        {
            setBackgroundDrawable(background);
        }
        setClickable(type.getBoolean(R.styleable.CustomRadioButton_clickable, true));
        setFocusable(type.getBoolean(R.styleable.CustomRadioButton_focusable, true));
        mChecked = type.getBoolean(R.styleable.CustomRadioButton_checked, false);
        type.recycle();
    }

    @Override
    public boolean isChecked()
    {
        return mChecked;
    }

    /**
     * Checking tells a CustomRadioGroup parent, which unchecks the other buttons.
     */
    @Override
    public void setChecked(boolean checked)
    {
        if (mChecked != checked)
        {
            mChecked = checked;
            refreshDrawableState();
        }
        if (checked && getParent() instanceof CustomRadioGroup)
        {
            ((CustomRadioGroup) getParent()).onChildChecked(this);
        }
    }

    /**
     * Like a radio button, toggling only ever checks.
     */
    @Override
    public void toggle()
    {
        setChecked(true);
    }

    @Override
    public boolean performClick()
    {
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace)
    {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
        {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
