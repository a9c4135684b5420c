/*
 * Frees a view tree for disposal by recursing depth-first into children, emptying each non-adapter
 * group, then clearing backgrounds, image drawables and listeners on every view. Only
 * nullViewDrawablesRecursive is public; callers pass a root they will not show again.
 */
package com.obratix.googletv.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

public class ViewHelper {

    public static void nullViewDrawablesRecursive(View view) 
    {
        if (view != null) 
        {        	
            if (view instanceof ViewGroup) 
            {
                ViewGroup viewGroup = (ViewGroup) view;
                int childCount = viewGroup.getChildCount();
                for (int index = 0; index < childCount; index++) 
                {
                    View child = viewGroup.getChildAt(index);
                    nullViewDrawablesRecursive(child);
                }
                
                // AdapterView throws UnsupportedOperationException from removeAllViews, so its
                // children, already cleared above, are left attached.
                if (!(viewGroup instanceof AdapterView)) 
                {
                	viewGroup.removeAllViews();
                }
            }
			nullViewDrawable(view);
			nullViewListeners(view);
        }
    }
    
    private static void nullViewDrawable(View view)
    {
    	view.setBackgroundDrawable(null);
    	if(view instanceof ImageView)
    	{
    		nullImageViewDrawable((ImageView)view);
    	}
    }
    
	/**
	 * Clears the image, then detaches the background's callback before recycling its bitmap; a
	 * recycled bitmap cannot be drawn again, so this suits only views that are being discarded.
	 */
	private static void nullImageViewDrawable(ImageView view) 
	{
		view.setImageDrawable(null);
		final Drawable backgroundDrawable = view.getBackground();
		if (backgroundDrawable != null) 
		{
			backgroundDrawable.setCallback(null);
			if (backgroundDrawable instanceof BitmapDrawable)
			{
				final BitmapDrawable bitmapDrawable = (BitmapDrawable) backgroundDrawable;
				final Bitmap backgroundBitmap = bitmapDrawable.getBitmap();
				if (backgroundBitmap != null) 
				{
					backgroundBitmap.recycle();
				}
			}
		}
		view.setBackgroundDrawable(null);
	}

	@SuppressWarnings("deprecation")
	private static void nullViewListeners(View view)
	{
		// AdapterView throws when given a click listener, and Spinner throws when given an item
		// click listener, even a null one, so both setters are skipped for those types.
		if(view instanceof AdapterView)
		{
			final AdapterView<?> adapterView = (AdapterView<?>)view;
			adapterView.setOnHierarchyChangeListener(null);
			adapterView.setOnItemLongClickListener(null);
			adapterView.setOnItemSelectedListener(null);
			if(!(view instanceof Spinner))
			{
				adapterView.setOnItemClickListener(null);
			}
		}
		else
		{
			view.setOnClickListener(null);
		}
		
		view.setOnCreateContextMenuListener(null);
		// These setters exist only from API 11, so calling them on older devices would fail at run
		// time.
		if (Build.VERSION.SDK_INT >= 11)
		{
			view.setOnDragListener(null);
			view.setOnGenericMotionListener(null);
			view.setOnSystemUiVisibilityChangeListener(null);
		}
		view.setOnFocusChangeListener(null);
		view.setOnKeyListener(null);
		view.setOnLongClickListener(null);
		view.setOnTouchListener(null);
	}
}
