/*
 * Fills the status section of the shared RemoteViews for one ModeType. update stores the plugins
 * and builds a TextLayoutBase for the mode, and each builder binds its plugin's data into the
 * views. hasContent then reports whether that layout is expanded. A builder returns null when its
 * plugin is missing or, for notifications, when there is no current item. A null layout leaves
 * hasContent false. update must run before hasContent for the result to reflect the mode.
 */
package com.htc.widget.notificationlite.productivity.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.base.TextLayoutBase;
import com.htc.widget.notificationlite.productivity.base.ViewBase;
import com.htc.widget.notificationlite.productivity.layout.BatteryLayout;
import com.htc.widget.notificationlite.productivity.layout.TitleOnlyLayout;
import com.htc.widget.notificationlite.productivity.layout.EmergencyLayout;
import com.htc.widget.notificationlite.productivity.layout.ThreeLineLayout;
import com.htc.widget.notificationlite.productivity.layout.NoSignalLayout;
import com.htc.widget.notificationlite.productivity.layout.NoSimLayout;
import com.htc.widget.notificationlite.productivity.layout.IconLayout;
import com.htc.widget.notificationlite.productivity.layout.LockedLayout;
import com.htc.widget.notificationlite.productivity.layout.TwoLineLayout;
import com.htc.widget.notificationlite.productivity.plugin.EmergencyPlugin;
import com.htc.widget.notificationlite.productivity.plugin.PowerSaverPlugin;
import com.htc.widget.notificationlite.productivity.plugin.NotificationPlugin;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.productivity.util.ModeType;
import com.htc.widget.notificationlite.productivity.util.NotificationItem;

public class StatusView extends ViewBase {
	private PowerSaverPlugin battery;
	private TelephonyPlugin telephone;
	private NotificationPlugin notification;
	private EmergencyPlugin emergency;
	/**
	 * Layout from the last update. It is null for NORMAL_MODE, for unlisted modes, or when data is
	 * missing.
	 */
	private TextLayoutBase modeView;

	public StatusView(Context context, int appWidgetId, RemoteViews views) {
		super(context, appWidgetId, views);
	}

	/**
	 * NORMAL_MODE and any other unlisted value fall through to default and give null.
	 */
	private TextLayoutBase createModeView(ModeType mode) {
		TextLayoutBase layout = null;

		switch (mode) {
		case EMERGENCY_MODE:
			layout = createEmergencyView();
			break;
		case NOSIM_MODE:
			layout = createNoSimView();
			break;
		case SIMLOCK_MODE:
			layout = createSimLockView();
			break;
		case NOSIGNAL_MODE:
			layout = createNoSignalView();
			break;
		case BATTERY_MODE:
			layout = createBatteryView();
			break;
		case NOTIFICATION_MODE:
			layout = createNotificationView();
			break;
		default:
			break;
		}

		return layout;
	}

	private TextLayoutBase createEmergencyView() {
		EmergencyLayout layout = null;

		if (emergency != null) {
			layout = new EmergencyLayout(context, views);
			layout.bindEmergency(emergency);
		}

		return layout;
	}

	private TextLayoutBase createNoSimView() {
		NoSimLayout layout = null;

		if (telephone != null) {
			layout = new NoSimLayout(context, views);
			layout.bind(telephone);
		}

		return layout;
	}

	private TextLayoutBase createSimLockView() {
		LockedLayout layout = null;

		if (telephone != null) {
			layout = new LockedLayout(context, views);
			layout.bind(telephone);
		}

		return layout;
	}

	private TextLayoutBase createNoSignalView() {
		NoSignalLayout layout = null;

		if (telephone != null) {
			layout = new NoSignalLayout(context, views);
			layout.bind(telephone);
		}

		return layout;
	}

	private TextLayoutBase createBatteryView() {
		BatteryLayout layout = null;

		if (battery != null) {
			layout = new BatteryLayout(context, views);
			layout.bindBattery(battery.getBatteryStatus());
		}

		return layout;
	}

	/**
	 * Returns null, building nothing, when the plugin or its current notification is missing.
	 */
	private TextLayoutBase createNotificationView() {
		if (notification != null) {
			NotificationItem item = notification.getCurrentNotification();

			if (item != null) {
				IconLayout layout = null;
				// Pick the layout by which text lines the notification carries
				if (hasFirstLine(item)) {
					layout = new ThreeLineLayout(context, views);
				} else {
					if (hasThirdLine(item)) {
						layout = new TwoLineLayout(context, views);
					} else {
						layout = new TitleOnlyLayout(context, views);
					}
				}
				layout.bind(item);

				return layout;
			}
		}

		return null;
	}

	/**
	 * True only when getTexts has at least one entry and entry 0 is non-empty. A null item, a null
	 * array or an empty array gives false.
	 */
	private boolean hasFirstLine(NotificationItem item) {
		String str = null;

		if (item != null) {
			String[] items = item != null ? item.getTexts() : null;
			if (items != null && items.length >= 1) {
				str = items[0];
			}

			return !TextUtils.isEmpty(str);
		}

		return false;
	}

	/**
	 * Works like hasFirstLine but checks entry 2, so any array shorter than three gives false.
	 */
	private boolean hasThirdLine(NotificationItem item) {
		String str = null;

		if (item != null) {
			String[] items = item != null ? item.getTexts() : null;
			if (items != null && items.length >= 3) {
				str = items[2];
			}

			return !TextUtils.isEmpty(str);
		}

		return false;
	}

	public void setMainVisibility(int visibility) {
		views.setViewVisibility(R.id.class1_main, visibility);
	}

	public boolean hasContent() {
		// False before update has run, or when no layout was built.
		return modeView == null ? false : modeView.isExpanded();
	}

	/**
	 * Any plugin may be null, because each builder checks its own plugin before use.
	 */
	public void update(ModeType mode, TelephonyPlugin telephone, PowerSaverPlugin battery, NotificationPlugin notification,
			EmergencyPlugin emergency) {
		this.telephone = telephone;
		this.battery = battery;
		this.notification = notification;
		this.emergency = emergency;

		modeView = createModeView(mode);
	}

	/**
	 * GONE, so the hidden divider takes no space.
	 */
	public void setDividerVisible(boolean visible) {
		if (visible) {
			views.setViewVisibility(R.id.class1_divider, View.VISIBLE);
		} else {
			views.setViewVisibility(R.id.class1_divider, View.GONE);
		}
	}
}
