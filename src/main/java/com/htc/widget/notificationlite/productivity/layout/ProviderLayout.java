/*
 * Turns telephony strings into a two-line row with no click action. The title goes on line one,
 * and the message and hint are joined on line two. Subclasses pick only the icon.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.productivity.base.TextLayoutBase;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.productivity.util.TelephonyUtil;

public abstract class ProviderLayout extends TextLayoutBase {
    public ProviderLayout(Context context, RemoteViews views) {
        super(context, views);
    }
       
    /**
     * Needs at least three strings; otherwise the texts stay as the constructor cleared them.
     * Empty parts become "", so a missing hint still leaves a trailing space after the message.
     */
    private void setProviderText(TelephonyPlugin plugin) {
        String[] strings = TelephonyUtil.getTelephonyStrings(context, plugin);
        if ((strings != null) && (strings.length >= 3)) {
            String title = strings[0];
            String message = strings[1];
            String hint = strings[2];

            if (TextUtils.isEmpty(title)) title = "";
            if (TextUtils.isEmpty(message)) message = "";
            if (TextUtils.isEmpty(hint)) hint = "";

            setPrimaryText(title);
            setSecondaryText(message + " " + hint);
        }
    }
    
    /**
     * The texts are set first, then the subclass's icon.
     */
    public void bind(TelephonyPlugin plugin) {
    	setProviderText(plugin);
        setIcon(getIconId());
    }

	@Override
	protected boolean hasSecondLine() {
		return true;
	}

	@Override
	protected boolean hasClickAction() {
		return false;
	}

	abstract protected int getIconId();
}
