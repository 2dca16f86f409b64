/*
 * Clickable row with one visible text, which may wrap to three lines.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;

public class TitleOnlyLayout extends IconLayout {
	public TitleOnlyLayout(Context context, RemoteViews views) {
		super(context, views);
	}
	
	@Override
	protected boolean hasSecondLine() {
		return false;
	}
	@Override
	protected boolean hasClickAction() {
		return true;
	}

	@Override
	protected int getFirstTextId() {
		return 0;
	}
	/**
	 * Line one receives texts[1]; texts[0] and texts[2] are dropped.
	 */
	@Override
	protected int getSecondTextId() {
		return R.id.class1_text1;
	}
	@Override
	protected int getThirdTextId() {
		return 0;
	}
	@Override
	protected int getClickId() {
		return R.id.class1_content_info;
	}
}
