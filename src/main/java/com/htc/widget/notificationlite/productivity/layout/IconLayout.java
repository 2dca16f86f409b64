/*
 * Binds a NotificationItem to a row. Its texts go to the view ids each subclass maps, its icon
 * becomes a bitmap, and its content intent becomes the click action. A subclass picks each text's
 * slot by returning a view id, or 0 to drop that text.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.TextLayoutBase;
import com.htc.widget.notificationlite.productivity.util.ImageUtil;
import com.htc.widget.notificationlite.productivity.util.NotificationItem;

abstract public class IconLayout extends TextLayoutBase {
    public IconLayout(Context context, RemoteViews views) {
        super(context, views);
    }
    /**
     * A null icon hides the icon view. A BitmapDrawable is used directly; any other drawable is
     * rendered by ImageUtil at the indicator icon size.
     */
    private void setIconDrawable(Drawable icon){
    	if (null == icon) {
    		views.setInt(R.id.class1_icon, "setVisibility",View.GONE);
    	} else {
    		Bitmap iconbmp = null;
    		if (icon instanceof BitmapDrawable) {
	            iconbmp=((BitmapDrawable)icon).getBitmap();
	        } else {
	            Resources res = context.getResources();
	            iconbmp= ImageUtil.getBitmap(icon,
	            		res.getDimensionPixelSize(R.dimen.indicator_icon_width),
	            		res.getDimensionPixelSize(R.dimen.indicator_icon_height));
	        }
	        views.setImageViewBitmap(R.id.class1_icon, iconbmp);
	        views.setInt(R.id.class1_icon, "setVisibility", View.VISIBLE);
    	}
    }

    /**
     * Missing or empty entries become empty strings, and entries past the third are ignored. For
     * example, a one-element array sets text1 and leaves text2 and text3 as "".
     */
    private void setTexts(String[] texts) {
        String text1 = null;
        String text2 = null;
        String text3 = null;
        if (null != texts) {
        	int len = texts.length;
        	if (len >= 1) text1 = texts[0];
        	if (len >= 2) text2 = texts[1];
        	if (len >= 3) text3 = texts[2];
        }

        if (TextUtils.isEmpty(text1)) {
            text1 = "";
        }
        if (TextUtils.isEmpty(text2)) {
            text2 = "";
        }
        if (TextUtils.isEmpty(text3)) {
            text3 = "";
        }

        // Texts are routed by position, so the first id gets texts[0] and so on; an id of 0 drops
        // that text.
        int id1 = this.getFirstTextId();
        if (id1 != 0) setTextById(id1, text1);
        id1 = this.getSecondTextId();
        if (id1 != 0) setTextById(id1, text2);
        id1 = this.getThirdTextId();
        if (id1 != 0) setTextById(id1, text3);
    }
    private void setClickAction(NotificationItem post) {
    	views.setOnClickPendingIntent(getClickId(), post.getContentIntent());
    }
    /**
     * A null post leaves the views exactly as the constructor set them.
     */
    public void bind(NotificationItem post) {
    	if (null != post) {
    		setTexts(post.getTexts());
    		setIconDrawable(post.getIcon(context));
    		setClickAction(post);
    	}
    }
    
    abstract protected int getFirstTextId();
    abstract protected int getSecondTextId();
    abstract protected int getThirdTextId();
    abstract protected int getClickId();
}
