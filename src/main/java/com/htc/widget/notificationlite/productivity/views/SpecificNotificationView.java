/*
 * Builds the 4x4 specific-notification RemoteViews and counts how many sections it shows.
 * countItems fetches plugins from the ProductivityDataManager and decides whether data may be
 * shown. It then updates the weather clock, resolves a status mode, and fills the status, music
 * and home clock sections. Each section goes through a short-lived view wrapper that writes into
 * the one shared RemoteViews. Status, music and clock each get an explicit visible or GONE state
 * with their dividers on every call. getRemoteViews returns the accumulated views after countItems
 * has run.
 */
package com.htc.widget.notificationlite.productivity.views;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.plugin.EmergencyPlugin;
import com.htc.widget.notificationlite.productivity.plugin.HomeClockPlugin;
import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;
import com.htc.widget.notificationlite.productivity.plugin.NotificationPlugin;
import com.htc.widget.notificationlite.productivity.plugin.OmaDmPlugin;
import com.htc.widget.notificationlite.productivity.plugin.PowerSaverPlugin;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.productivity.plugin.WeatherClockPlugin;
import com.htc.widget.notificationlite.productivity.util.ModeType;
import com.htc.widget.notificationlite.productivity.util.ProductivityDataManager;

public class SpecificNotificationView {
	private OmaDmPlugin omaDm;
	private EmergencyPlugin emergency;
	private NotificationPlugin notification;
	private TelephonyPlugin telephone;
	private PowerSaverPlugin powerSaver;
	private HomeClockPlugin homeClock;
	private MusicPlugin music;
	private WeatherClockPlugin weather;
	private Context context;
	private int appWidgetId;
	/**
	 * Created once per instance and shared by every view wrapper, so all section updates
	 * accumulate in it.
	 */
	private RemoteViews remoteViews;

	public SpecificNotificationView(Context context, int appWidgetId) {
		this.context = context;
		this.appWidgetId = appWidgetId;
		this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.specific_notification_4x4);
	}

	/**
	 * Nothing is written for weather when no weather controller is registered.
	 */
	private void updateWeather(boolean allowSync, boolean powerSave) {
		if (weather != null) {
			WeatherView clock = new WeatherView(context, appWidgetId, remoteViews);
			clock.bindWeather(weather.getWidgetData(), allowSync, powerSave);
		}
	}

	/**
	 * Any mode other than NORMAL_MODE shows the status section. The return value tells countItems
	 * whether to count it.
	 */
	private boolean updateStatus(ModeType mode, StatusView statusView) {
		boolean needUpdate = false;
		if (ModeType.NORMAL_MODE != mode) {
			statusView.update(mode, telephone, powerSaver, notification, emergency);
			statusView.setMainVisibility(View.VISIBLE);
			statusView.setDividerVisible(true);
			needUpdate = true;
		} else {
			statusView.setMainVisibility(View.GONE);
			statusView.setDividerVisible(false);
		}
		return needUpdate;
	}

	/**
	 * The wrapper is built even when the section is hidden, so the GONE states are still written.
	 * Music shows only when a plugin exists and needDisplay is true.
	 */
	private boolean updateMusic(boolean needDisplay) {
		boolean needUpdate = false;
		MusicView musicView = new MusicView(context, appWidgetId, remoteViews);
		if (music != null && needDisplay) {
			musicView.bindMusic(music.getMetadata(), music.getProgressTracker(), music.getLastIntent());
			musicView.setMainVisibility(View.VISIBLE);
			musicView.setDividerVisible(true);
			needUpdate = true;
		} else {
			musicView.setMainVisibility(View.GONE);
			musicView.setDividerVisible(false);
		}

		return needUpdate;
	}

	/**
	 * Follows the same pattern as updateMusic, for the home clock section.
	 */
	private boolean updateHomeClock(boolean needDisplay) {
		boolean needUpdate = false;
		DigitalClockView clockView = new DigitalClockView(context, appWidgetId, remoteViews);
		if (homeClock != null && needDisplay) {
			clockView.bindClock(homeClock.getInfo());
			clockView.setMainVisibility(View.VISIBLE);
			clockView.setDividerVisible(true);
			needUpdate = true;
		} else {
			clockView.setMainVisibility(View.GONE);
			clockView.setDividerVisible(false);
		}

		return needUpdate;
	}

	/**
	 * Each controller is looked up by a fixed key and cast to its plugin type. A lookup that
	 * yields null leaves that field null, and the later steps treat it as absent. countItems calls
	 * this first, so the fields reflect the manager at each count.
	 */
	private void bindDataSources(ProductivityDataManager dataManager) {
		powerSaver = (PowerSaverPlugin)dataManager.getController("UIEvent");
		omaDm = (OmaDmPlugin)dataManager.getController("OmaDm");
		emergency = (EmergencyPlugin)dataManager.getController("Emergency");
		notification = (NotificationPlugin)dataManager.getController("Notification");
		telephone = (TelephonyPlugin)dataManager.getController("Telephone");
		music = (MusicPlugin)dataManager.getController("music");
		homeClock = (HomeClockPlugin)dataManager.getController("HomeClock");
		weather = (WeatherClockPlugin)dataManager.getController("WeatherClock");
	}

	// Emergency lock wins; otherwise telephony states, then low battery, then the notification's own mode
	private ModeType resolveMode(boolean allowSync, boolean lock) {
		ModeType mode;

		if (lock) {
			mode = ModeType.EMERGENCY_MODE;
		} else {
			mode = ModeType.NORMAL_MODE;

			// Without allowSync, no telephony, battery or notification state is read, so the mode
			// stays NORMAL_MODE.
			if (allowSync) {
				boolean airplaneMode = telephone != null ? telephone.isAirplaneMode() : false;
				boolean batteryLow = powerSaver != null ? powerSaver.isBatteryLow() : false;
				ModeType displayMode = notification != null ? notification.getDisplayMode() : null;
				boolean modeExist = displayMode != null;
				boolean simAbsent = telephone != null ? telephone.isSimAbsent() : false;
				boolean simLocked = telephone != null ? telephone.isSimLocked() : false;
				boolean noSignal = telephone != null ? telephone.isNoSignal() : false;

				// Airplane mode blocks all three SIM and signal modes. So airplane mode with no SIM
				// and a low battery resolves to BATTERY_MODE.
				if (!airplaneMode && simAbsent) {
					mode = ModeType.NOSIM_MODE;
				} else if (!airplaneMode && simLocked) {
					mode = ModeType.SIMLOCK_MODE;
				} else if (!airplaneMode && noSignal) {
					mode = ModeType.NOSIGNAL_MODE;
				} else if (batteryLow) {
					mode = ModeType.BATTERY_MODE;
				} else if (modeExist) {
					// The notification plugin's mode is used as it is, so whatever value it
					// returns decides the status layout.
					mode = displayMode;
				}
			}
		}

		return mode;
	}

	/**
	 * Returns 0 to 4. Status adds 1, plus 1 more when its mode view is expanded, and music and the
	 * clock add 1 each. allowSync requires kid mode unlocked, the device provisioned, and neither
	 * the OMA DM lock nor the emergency lock set. For example, an emergency lock gives
	 * EMERGENCY_MODE with music and the clock hidden, so the count is 1 or 2.
	 */
	public int countItems(ProductivityDataManager dataManager) {
		int count = 0;
		this.bindDataSources(dataManager);
		boolean allowSync = false;
		boolean omaLocked = omaDm != null ? omaDm.isLocked() : false;
		boolean emergencyLocked = emergency != null ? emergency.isLocked() : false;
		if (!dataManager.isKidModeLocked() && dataManager.isDeviceProvisioned() && !omaLocked && !emergencyLocked) {
			allowSync = true;
		}

		boolean powerSave = powerSaver != null ? powerSaver.isPowerSaverOn() : false;
		// Weather is updated before the mode is resolved and does not depend on it. Only the two
		// flags are passed through.
		this.updateWeather(allowSync, powerSave);
		ModeType mode = resolveMode(allowSync, emergencyLocked);
		StatusView statusView = new StatusView(context, appWidgetId, remoteViews);
		boolean showStatus = this.updateStatus(mode, statusView);
		if (showStatus) {
			count++;
			if (statusView.hasContent()) {
				count++;
			}
		}

		boolean needDisplay = dataManager.isMusicPlaying() && allowSync;
		boolean showMusic = this.updateMusic(needDisplay);
		if (showMusic) {
			count++;
		}

		// The same allowSync gate applies to the clock as to music, so any lock or an
		// unprovisioned device hides both.
		needDisplay = dataManager.isHomeClockVisible() && allowSync;
		boolean showDigiclock = this.updateHomeClock(needDisplay);
		if (showDigiclock) {
			count++;
		}

		return count;
	}

	public RemoteViews getRemoteViews() {
		return remoteViews;
	}

}
