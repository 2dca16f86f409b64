/*
 * Draws a Drawable into a new ARGB_8888 Bitmap at its intrinsic size, or at the default size if it
 * has none. It then returns a copy scaled by one uniform ratio.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.htc.widget.notificationlite.util.LogUtil;

public class ImageUtil
{
    public static Bitmap getBitmap(Drawable icon, int def_width, int def_height) 
    {
        // A null Drawable gives a null Bitmap, with nothing drawn.
        if (icon == null) 
        {
            return null;
        }
       
        int width = icon.getIntrinsicWidth();
        int height = icon.getIntrinsicHeight();
        // Drawables without an intrinsic size report a non-positive value, so the requested
        // default size is used instead.
        boolean validSize = width > 0 && height > 0;        
        if(!validSize)
        {
            LogUtil.logDebug("HtcNotificationWidget.ImageUtil", "getBitmap(): use default size");
            width = def_width;
            height = def_height;
        }
        
        float w_scale = (float) def_width / width;
        float h_scale = (float) def_height / height;
        float ratio;      
        // When both sides exceed the defaults, the smaller ratio is used so the result fits
        // inside. For example, 200x300 against 100x100 gives ratios 0.5 and 0.333, which yields
        // about 67x100. Otherwise the larger ratio is used: 50x25 against 100x100 gives 2 and 4,
        // which yields 200x100.
        if(width > def_width && height > def_height)
        {
            ratio = w_scale > h_scale? h_scale:w_scale;
        }
        else
        {
            ratio = w_scale < h_scale? h_scale:w_scale;
        }
        
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(ratio, ratio);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Clears every pixel to transparent, so only what the Drawable paints is visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // The bounds must be set before draw, otherwise the Drawable paints into whatever bounds
        // it already had.
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);        
        // Produces the scaled copy with filtering enabled; the unscaled bitmap is then no longer
        // referenced.
        bitmap = Bitmap.createBitmap(bitmap,0,0, width, height,scaleMatrix,true);  
        
        return bitmap;       
    }    
}
