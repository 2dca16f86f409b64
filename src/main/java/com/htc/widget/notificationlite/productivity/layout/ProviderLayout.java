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
     * Needs at least three strings. Otherwise the lines keep their empty initial text, while bind
     * still sets the icon.
     */
    private void setProviderText(TelephonyPlugin plugin) {
        String[] s = TelephonyUtil.getTelephonyStrings(context, plugin);
        if ((s != null) && (s.length >= 3)) {
            String s0 = s[0];
            String s1 = s[1];
            String s2 = s[2];

            if (TextUtils.isEmpty(s0)) s0 = "";
            if (TextUtils.isEmpty(s1)) s1 = "";
            if (TextUtils.isEmpty(s2)) s2 = "";

            setPrimaryText(s0);
            // The parts are joined with a space even when one is empty, so "" and "X" give " X".
            setSecondaryText(s1 + " " + s2);
        }
    }
    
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
