package com.obratix.googletv.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Keeps at most one of its CustomRadioButton children checked. A child that is already checked
 * when it is added becomes the checked one.
 */
public class CustomRadioGroup extends LinearLayout
{
    private int mCheckedId = View.NO_ID;

    public CustomRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        super.addView(child, index, params);
        if (child instanceof CustomRadioButton && ((CustomRadioButton) child).isChecked())
        {
            onChildChecked((CustomRadioButton) child);
        }
    }

    /**
     * View.NO_ID while no button is checked.
     */
    public int getCheckedRadioButtonId()
    {
        return mCheckedId;
    }

    /**
     * Checks the child with this id without a click, so no click listener runs. An id that is
     * not a child's changes nothing.
     */
    public void check(int id)
    {
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child.getId() == id && child instanceof CustomRadioButton)
            {
                ((CustomRadioButton) child).setChecked(true);
                return;
            }
        }
    }

    void onChildChecked(CustomRadioButton checked)
    {
        mCheckedId = checked.getId();
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if (child != checked && child instanceof CustomRadioButton)
            {
                ((CustomRadioButton) child).setChecked(false);
            }
        }
    }
}
