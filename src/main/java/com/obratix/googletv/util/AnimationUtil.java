/*
 * Animates a snapshot of one view flying into another, such as a product moving into a cart. The
 * snapshot is copied into a bitmap and shown by an ImageView added to parentView. Over one second
 * it moves from the source position toward the center of targetView while shrinking to nothing,
 * turning once counterclockwise and fading to half opacity. Positions are taken in window
 * coordinates and made relative to parentView, since the added view's x and y are measured from
 * the parent's top-left. A listener removes the view when the set ends.
 */
package com.obratix.googletv.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obratix.googletv.activities.ViewHelper;

public class AnimationUtil
{
    public static void startAddProductAnimation(final Context context, final ViewGroup parentView,
            final View sourceView, final View targetView)
    {
        // The drawing cache gives the view's current rendering; the bitmap from createBitmap is
        // used after the cache is destroyed and disabled.
        sourceView.setDrawingCacheEnabled(true);
        Bitmap cacheBitmap = sourceView.getDrawingCache();
        final Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        sourceView.destroyDrawingCache();
        sourceView.setDrawingCacheEnabled(false);

        final int[] locParent = new int[2];
        final int[] locSource = new int[2];
        final int[] locTarget = new int[2];
        parentView.getLocationInWindow(locParent);
        sourceView.getLocationInWindow(locSource);
        targetView.getLocationInWindow(locTarget);

        // Window to parent coordinates: parent at (0,100) and source at (50,300) give (50,200).
        locSource[0] -= locParent[0];
        locSource[1] -= locParent[1];
        locTarget[0] -= locParent[0];
        locTarget[1] -= locParent[1];

        // Lifts the end point 10px above the target's center.
        int marginGap = 10;

        final ImageView animationView = new ImageView(context);
        animationView.setImageBitmap(bitmap);
        animationView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        parentView.addView(animationView);

        float centerX = locTarget[0] + targetView.getWidth() / 2.0F;
        float centerY = locTarget[1] + targetView.getHeight() / 2.0F - marginGap;
        // End top-left that would put the source-sized view's center on the target center: target
        // at (400,50) sized 100x40 gives center (450,50), minus the gap (450,40), and an 80x80
        // source ends at (410,0).
        float locX = centerX - sourceView.getWidth() / 2.0F;
        float locY = centerY - sourceView.getHeight() / 2.0F;

        // Scaling pivots on the view's center by default, so it shrinks toward that point.
        ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(animationView, "scaleX", new float[] { 1.0F, 0.0F });
        ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(animationView, "scaleY", new float[] { 1.0F, 0.0F });
        ObjectAnimator oaX = ObjectAnimator.ofFloat(animationView, "x", new float[] { locSource[0], locX });
        ObjectAnimator oaY = ObjectAnimator.ofFloat(animationView, "y", new float[] { locSource[1], locY });
        ObjectAnimator oaRotation = ObjectAnimator.ofFloat(animationView, "rotation", new float[] { 0.0F, -360.F });
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(animationView, "alpha", new float[] { 1.0F, 0.5F });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener()
        {

            public void onAnimationStart(Animator animation)
            {
            }

            public void onAnimationRepeat(Animator animation)
            {
            }

            // Also runs after a cancel, as AnimatorSet calls onAnimationEnd then too, so the view
            // is removed either way before being passed to ViewHelper.nullViewDrawablesRecursive.
            public void onAnimationEnd(Animator animation)
            {
                ViewGroup parentView = (ViewGroup) animationView.getParent();
                parentView.removeView(animationView);
                ViewHelper.nullViewDrawablesRecursive(animationView);
            }

            public void onAnimationCancel(Animator animation)
            {
            }
        });

        animatorSet.playTogether(oaScaleX, oaScaleY, oaX, oaY, oaRotation, oaAlpha);
        // One duration for all six animators, which run together.
        animatorSet.setDuration(1000);
        animatorSet.start();
    }
}
