/*
 * Clickable two-line row in which the second line may wrap to two lines.
 */
package com.htc.widget.notificationlite.productivity.layout;

import android.content.Context;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;

public class TwoLineLayout extends IconLayout {
	public TwoLineLayout(Context context, RemoteViews views) {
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

	/**
	 * 0 drops texts[0], so texts[1] goes to line one and texts[2] to line two.
	 */
	@Override
	protected int getFirstTextId() {
		return 0;
	}

	@Override
	protected int getSecondTextId() {
		return R.id.class1_text1;
	}

	@Override
	protected int getThirdTextId() {
		return R.id.class1_text2;
	}
	
	@Override
	protected int getClickId() {
		return R.id.class1_content_info;
	}
}
