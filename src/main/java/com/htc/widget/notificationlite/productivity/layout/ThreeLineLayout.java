/*
 * Clickable three-line row in which the item's texts map in order to lines one, two and three,
 * each held to a single line by the base constructor.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;

public class ThreeLineLayout extends IconLayout {
	public ThreeLineLayout(Context context, RemoteViews views) {
		super(context, views);
	}

	@Override
	protected boolean hasSecondLine() {
		return true;
	}
	
	@Override
	protected boolean hasClickAction() {
		return true;
	}

	@Override
	protected boolean hasThreeLines() {
		return true;
	}

	@Override
	protected int getFirstTextId() {
		return R.id.class1_text1;
	}

	@Override
	protected int getSecondTextId() {
		return R.id.class1_text2;
	}

	@Override
	protected int getThirdTextId() {
		return R.id.class1_text3;
	}
	
	/**
	 * Tapping the content area fires the item's content intent.
	 */
	@Override
	protected int getClickId() {
		return R.id.class1_content_info;
	}
}
