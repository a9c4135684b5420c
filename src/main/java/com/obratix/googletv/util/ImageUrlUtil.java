/*
 * Picks the image path from an ImageInfo whose fixed width, from 35 to 640px, best fits a
 * requested width. setContext must run first: it stores the application context once and fills the
 * scale factor and the ascending size list used by the lookups. getImageUrl converts dp to px with
 * that factor, then the nearest listed size is chosen by midpoint and mapped to its path getter.
 */
package com.obratix.googletv.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.obratix.googletv.entity.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageUrlUtil
{
    private static Context appContext;
    private static double scaleFactor;
    private static List<Integer> dimensions;
    private static final int DENSITY_TV = 213;
	
	/**
	 * Only the first call has any effect; later contexts are ignored.
	 */
	public static void setContext(Context context) {
		if(appContext == null) {
			appContext = context.getApplicationContext();
			init();
		}
	}
	
    public static String getImageUrl(ImageInfo imageInfo, int widthInDp)
    {
	    String imageDimensionPath = null;

	    if (imageInfo != null)
	    {
		    // The cast truncates: 100dp at 1.33 gives 133px.
		    int widthInPx = (int) (widthInDp * scaleFactor);
		    imageDimensionPath = getImageUrlByPx(imageInfo, widthInPx);
	    }
	    
    	return imageDimensionPath;
    }

    public static String getImageUrlByPx(ImageInfo imageInfo, int widthInPx)
    {
        if (imageInfo != null)
        {
            return findSuitableDimension(imageInfo, widthInPx);
        }

        return null;
    }

	private static String findSuitableDimension(ImageInfo imageInfo, int widthInPx)
	{
		// Widths at or past either end clamp to the smallest or largest path without using the
		// list.
		if (widthInPx <= 35)
		{
			return imageInfo.getPathSize35();
		}

		else if (widthInPx >= 640)
		{
			return imageInfo.getPathSize640();
		}

		else
		{
			int suitableDimension = 0;
			
			// Skips intervals whose upper bound is below the width, so the list must stay
			// ascending.
			for (int i = 0; i < dimensions.size() - 1; i++)
			{
				if (widthInPx > dimensions.get(i + 1))
				{
					continue;
				}
				
				float mid = (dimensions.get(i) + dimensions.get(i + 1)) / 2.0f;
				// Nearest by midpoint, ties going up: 133 lies between 125 and 180 with midpoint
				// 152.5 and gets 125; 80 between 60 and 100 equals the midpoint and gets 100.
				suitableDimension = widthInPx < mid ? dimensions.get(i) : dimensions.get(i + 1);
				break;
			}
            switch (suitableDimension)
            {
                case 35:
                    return imageInfo.getPathSize35();
                case 60:
                    return imageInfo.getPathSize60();
                case 100:
                    return imageInfo.getPathSize100();
                case 125:
                    return imageInfo.getPathSize125();
                case 180:
                    return imageInfo.getPathSize180();
                case 300:
                    return imageInfo.getPathSize300();
                case 640:
                    return imageInfo.getPathSize640();
                default:
                    // Reached only if no interval was chosen and suitableDimension kept 0.
                    return null;
            }
		}

	}

    private static void init()
    {
        initScaleFactor();
        initDimenstionList();
    }
    
    private static void initDimenstionList()
    {
        dimensions = new ArrayList<Integer>();
        dimensions.add(35);
        dimensions.add(60);
        dimensions.add(100);
        dimensions.add(125);
        dimensions.add(180);
        dimensions.add(300);
        dimensions.add(640);
    }

    /**
     * Maps known density buckets to fixed dp-to-px factors; any other density uses 1.
     */
    private static void initScaleFactor()
    {

        int densityDpi = appContext.getResources().getDisplayMetrics().densityDpi;
	    
	    if(densityDpi == DisplayMetrics.DENSITY_HIGH)
        {
        	scaleFactor = 1.5;
        }
	    else if(densityDpi == DisplayMetrics.DENSITY_LOW)
	    {
	    	scaleFactor = 0.75;
	    }
	    else if(densityDpi == DisplayMetrics.DENSITY_XHIGH)
	    {
	    	scaleFactor = 2.0;
	    }
	    else if(densityDpi == DENSITY_TV) {
	    	scaleFactor = 1.33;
	    }
	    else {
		    scaleFactor = 1;
	    }
    }
}
