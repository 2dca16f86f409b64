/*
 * Acts as the single shared hub between the Notification4x4 widget and its named plugins.
 * Construction loads the plugins through PluginLoader and calls onInit and onRefresh on each. It
 * then hooks up the telephony listener, the music remote control, the configuration receiver, the
 * sync-status listener, broadcast receivers and settings observers. Events from those hooks come
 * back into the package-level notify methods, which either pass synthesized Intents to plugin
 * callbacks or start AsyncTasks. Every widget redraw goes through updateAppWidgets.
 * unRegisterControls undoes the registrations, using the receivers and observers lists to find
 * what was added.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.accounts.Account;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;
import android.provider.Settings;

import com.htc.lib2.weather.WeatherUtility;
import com.htc.widget.notificationlite.Notification4x4;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.base.NotificationProvider;
import com.htc.widget.notificationlite.productivity.loader.PluginLoader;
import com.htc.widget.notificationlite.productivity.music.MusicRemoteControl;
import com.htc.widget.notificationlite.productivity.plugin.HomeClockPlugin;
import com.htc.widget.notificationlite.productivity.plugin.MusicPlugin;
import com.htc.widget.notificationlite.productivity.plugin.NotificationPlugin;
import com.htc.widget.notificationlite.productivity.plugin.OmaDmPlugin;
import com.htc.widget.notificationlite.productivity.plugin.PowerSaverPlugin;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.util.LogUtil;
import com.htc.widget.notificationlite.util.Notification4x4Receiver;
import com.htc.widget.notificationlite.util.PackageRemovedReceiver;
import com.htc.widget.notificationlite.util.PluginReceiver;
import com.htc.widget.notificationlite.util.SettingObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductivityDataManager {
	
	/**
	 * Last mobile network code seen; MncChangeReceiver compares it with the current configuration
	 * to decide whether to redraw.
	 */
	int mnc;
	boolean dirty;
	/**
	 * Captured once in init from isAutoSyncEnabled.
	 */
	boolean autoSyncEnabled;

	/**
	 * One field per music event kind; ProductivityCallback overwrites each one with the newest
	 * MusicEventTask.
	 */
	MusicEventTask playbackTask;
	MusicEventTask metadataTask;
	MusicEventTask stateTask;
	MusicEventTask artworkTask;
	MusicEventTask metadataArtTask;
	MusicEventTask pendingIntentTask;
	
	Context context;
	/**
	 * Baseline for checkLocaleChanged, first taken in init and replaced whenever a change is
	 * detected.
	 */
	private Locale locale;
	/**
	 * Created lazily by getInstance.
	 */
	private static ProductivityDataManager instance;
	private AppWidgetUpdateTask dataTask;
	/**
	 * Handle returned by addStatusChangeListener; it stays null if registerSync fails, and
	 * unregisterSync skips removal in that case.
	 */
	private Object syncHandle;
	/**
	 * Registry of loaded plugins; getController looks them up by name.
	 */
	private PluginLoader controllers = new PluginLoader();
	
	private ProductivityCallback callback = new ProductivityCallback(this);
	private StateChangeListener telephoneListener = new StateChangeListener(this);
	/**
	 * Receivers added by registerPlugin and registerGeneric, kept so unregisterReceivers can
	 * remove them; configReceiver is kept in its own field instead.
	 */
	private List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();
	private List<ContentObserver> observers = new ArrayList<ContentObserver>();
	/**
	 * Overwritten in init from the device_provisioned setting; afterwards markProvisioned can only
	 * turn it on.
	 */
	private boolean deviceProvisioned = true;
	private boolean kidModeLocked;
	private BroadcastReceiver configReceiver = new MncChangeReceiver(this);
	private SyncStatusObserver syncStatusListener = new SyncStatusListener(this);
	private MusicControlTask musicTask;
	private ReloadTask simTask;
	private SyncActiveTask syncActiveTask;

	/**
	 * init must run first, because registerReceivers looks up the "music" and "Telephone" plugins
	 * that loadPlugins provides.
	 */
	public ProductivityDataManager(Context context) {
		init(context);
		registerReceivers();
	}

	/**
	 * Sends TIMEFORMAT_CHANGED to the WeatherClock and HomeClock plugin callbacks, then to the
	 * external weather clock widget receiver.
	 */
	private void refreshClocks() {
		for (String name : new String[] { "WeatherClock", "HomeClock" })
			notifyTimeFormatChanged(name);
		sendTimeFormatBroadcast();
	}

	private void sendTimeFormatBroadcast() {
		Intent intent = new Intent();
		// The explicit class name delivers the broadcast to that one receiver, and the permission
		// argument requires the receiver to hold APP_HSP.
		intent.setClassName("com.htc.widget.weatherclocklite", "com.htc.widget.weatherclocklite" + ".util.WidgetReceiver");
		intent.setAction("com.htc.intent.action.TIMEFORMAT_CHANGED");
		context.sendBroadcast(intent, "com.htc.sense.permission.APP_HSP");
	}

	/**
	 * Returns true and updates the baseline when the configuration locale differs from the stored
	 * one. A change makes HomeClock refresh and tells WeatherClock the time format changed. A null
	 * baseline also counts as a change, because equals(null) is false.
	 */
	private boolean checkLocaleChanged() {
		Locale newLocale = context.getResources().getConfiguration().locale;
		if (!newLocale.equals(this.locale)) {
			NotificationProvider controller = getController("HomeClock");
			if (controller != null) {
				controller.getCallback().onRefresh(context);
			}
			
			notifyTimeFormatChanged("WeatherClock");
			this.locale = newLocale;
			return true;
		}

		return false;
	}

	/**
	 * Returns true only when the kid-mode state flips. init calls it just to seed kidModeLocked
	 * and ignores the result.
	 */
	private boolean checkKidMode() {
		boolean isKid = PackageUtil.isKidModeHome(context);
		LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "checkKidModeChildLock:" + isKid);
		if (isKid != this.kidModeLocked) {
			this.kidModeLocked = isKid;
			return true;
		}

		return false;
	}

	/**
	 * False when no "music" plugin is loaded; otherwise returns the result of
	 * consumeResumePending, which is called on every use.
	 */
	private boolean hasActiveMusic() {
		boolean rslt = false;
		MusicPlugin controller = (MusicPlugin) getController("music");
		if (controller != null) {
			rslt = controller.consumeResumePending();
		}

		return rslt;
	}
	
	/**
	 * Passes a synthesized CONNECTIVITY_CHANGE Intent straight to the HomeClock callback instead
	 * of sending a system broadcast.
	 */
	final void notifyConnectivityChanged() {
		NotificationProvider data = getController("HomeClock");
		if (data != null) {
			NotificationCallback callback = data.getCallback();
			callback.onReceive(context, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
		}
	}

	/**
	 * Both the in-process WeatherClock plugin and the external weather clock widget receiver are
	 * notified.
	 */
	final void notifyAutoSyncChanged() {   
		NotificationProvider data = getController("WeatherClock");
		if (data != null) {
			NotificationCallback callback = data.getCallback();
			callback.onReceive(context, new Intent("com.htc.sync.provider.weather.NOTIFY_AUTOSYNC_AGENT"));
		}
		
		sendAutoSyncBroadcast();
	}
	
	private void sendAutoSyncBroadcast() {
		Intent intent = new Intent();
		intent.setClassName("com.htc.widget.weatherclocklite", "com.htc.widget.weatherclocklite" + ".util.WidgetReceiver");
		intent.setAction("com.htc.sync.provider.weather.NOTIFY_AUTOSYNC_AGENT");
		context.sendBroadcast(intent, "com.htc.sense.permission.APP_HSP");
	}

	/**
	 * Cancels a reload that has not finished before starting a new one, so at most one tracked
	 * ReloadTask is pending. If execute throws, the error is only logged and the task is still
	 * stored.
	 */
	final void notifySimStateChanged() {
		if (this.simTask != null && this.simTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.simTask.cancel(true);
		}

		ReloadTask simTask = new ReloadTask(this);
		try {
			simTask.execute(new String[0]);
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "notifySimStateChanged fail, e = " + e.toString());
		}

		this.simTask = simTask;
	}

	/**
	 * Provider class whose widget ids getWidgetIds queries.
	 */
	private String getWidgetClassName() {
		return Notification4x4.class.getName();
	}
	
	/**
	 * Without an account the answer is false; otherwise account.type is passed to
	 * getSyncAutomatically as the sync authority.
	 */
	final boolean isAutoSyncEnabled() {
		Account account = WeatherUtility.f(this.context);
		if (account == null) {
			return false;
		} else {
			return ContentResolver.getSyncAutomatically(account, account.type);
		}
	}

	/**
	 * Same cancel-then-restart pattern as notifySimStateChanged; SyncStatusListener calls it on
	 * every sync-settings change.
	 */
	final void notifySyncChanged() {		
		if (this.syncActiveTask != null && this.syncActiveTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.syncActiveTask.cancel(true);
		}

		SyncActiveTask task = new SyncActiveTask(this);
		try {
			task.execute(new Void[0]);
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "notifySyncChanged fail, e = " + e.toString());
		}

		this.syncActiveTask = task;
	}

	/**
	 * synchronized so that concurrent first callers build only one manager. Only the first
	 * caller's context is kept, and later ctx arguments are ignored.
	 */
	public static synchronized ProductivityDataManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new ProductivityDataManager(ctx);
		}

		return instance;
	}

	/**
	 * One PluginReceiver is registered for every filter of the plugin and added to receivers once.
	 * Null filters register nothing. A null permission accepts any sender, and the null scheduler
	 * delivers on the main thread.
	 */
	private void registerPlugin(String pluginName, IntentFilter[] filters, String permission) {
		if (filters != null) {
			PluginReceiver receiver = new PluginReceiver(pluginName);
			int count = filters.length;

			for (int index = 0; index < count; ++index) {
				context.registerReceiver(receiver, filters[index], permission, null);
			}

			receivers.add(receiver);
		}
	}

	/**
	 * Each plugin has its own try block, so one failed registration does not stop the rest.
	 * HashMap iteration gives no fixed order between plugins.
	 */
	private void registerPlugins(Map<String, IntentFilter[]> filterList, String permission) {
		for (Map.Entry<String, IntentFilter[]> entry : filterList.entrySet()) {
			String pluginName = entry.getKey();

			try {
				registerPlugin(pluginName, entry.getValue(), permission);
			} catch (Exception e) {
				LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register registerPlugins: " + pluginName + " fail, e=" + e.toString());
			}
		}

	}

	/**
	 * Boxes the ids into Integer[] because AsyncTask takes object varargs; for example, {3, 7}
	 * becomes {3, 7} as Integers. A null or empty array returns false without starting a task.
	 * Otherwise any unfinished update is cancelled, the new task replaces it, and the method
	 * returns true even if execute failed.
	 */
	private boolean notifyDataChanged(int[] ids) {
		boolean rslt = false;
		if (ids != null && ids.length >= 1) {
			Integer[] objIds = new Integer[ids.length];
			int length = ids.length;
			int index = 0;
			int objIndex = 0;

			while (true) {
				if (index >= length) {
					rslt = true;
					if (this.dataTask != null && this.dataTask.getStatus() != AsyncTask.Status.FINISHED) {
						this.dataTask.cancel(true);
					}

					AppWidgetUpdateTask task = new AppWidgetUpdateTask(this);

					try {
						task.execute(objIds);
					} catch (Exception e) {
						LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "notifyDataChanged fail, e = " + e.toString());
					}

					this.dataTask = task;
					break;
				}

				Integer obj = ids[index];
				++index;
				objIds[objIndex] = obj;
				++objIndex;
			}
		}

		return rslt;
	}

	/**
	 * The locale and mnc snapshots give the later change checks their baseline. Plugins are loaded
	 * before initControllers walks them.
	 */
	private void init(Context context) {
		this.context = context;
		Configuration config = context.getResources().getConfiguration();
		this.locale = config.locale;
		this.mnc = config.mnc;
		// A missing setting reads as 0, which means not provisioned.
		this.deviceProvisioned = Settings.Global.getInt(this.context.getContentResolver(), "device_provisioned", 0) != 0;
		this.autoSyncEnabled = this.isAutoSyncEnabled();
		this.checkKidMode();
		this.controllers.loadPlugins(context);
		this.initControllers(context);
	}

	/**
	 * The item_hint extra carries fullContent, and only holders of APP_HSP receive the broadcast.
	 */
	void broadcastItemChanged(boolean fullContent) {
		Intent intent = new Intent("com.htc.ntfwidget.action.UPDATE_ITEM_CHANGED");
		intent.putExtra("item_hint", fullContent);
		context.sendBroadcast(intent, "com.htc.sense.permission.APP_HSP");
	}

	/**
	 * Each loaded plugin gets onInit followed by onRefresh; null slots are skipped.
	 */
	private void initControllers(Context context) {
		for (int i = 0; i < controllers.getPluginCount(); ++i) {
			NotificationProvider controller = controllers.getPlugin(i);
			if (controller != null) {
				NotificationCallback callback = controller.getCallback();
				callback.onInit(context);
				callback.onRefresh(context);
			}
		}
	}

	private void notifyTimeFormatChanged(String pluginName) {
		NotificationProvider controller = getController(pluginName);
		if (controller != null) {
			NotificationCallback callback = controller.getCallback();
			callback.onReceive(context, new Intent("com.htc.intent.action.TIMEFORMAT_CHANGED"));
		}

	}

	/**
	 * Returns null when there is no AppWidgetManager; notifyDataChanged treats that as nothing to
	 * update.
	 */
	private int[] getWidgetIds(Context context) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ComponentName name = new ComponentName(context.getPackageName(), getWidgetClassName());
		return manager != null ? manager.getAppWidgetIds(name) : null;
	}

	/**
	 * Clears only the plugin registry; receivers and observers are removed by unRegisterControls.
	 */
	final void uninit() {
		try {
			controllers.clear();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unInit fail, e=" + e.toString());
		}
	}

	/**
	 * Each registration step has its own try block, so a failure is logged and the later steps
	 * still run.
	 */
	private void registerReceivers() {
		try {
			registerPhone();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register phone fail, e=" + e.toString());
		}

		try {
			registerMusic();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register music fail, e=" + e.toString());
		}

		try {
			registerConfiguration();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register configuration fail, e=" + e.toString());
		}

		try {
			registerSync();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register sync fail, e=" + e.toString());
		}

		try {
			registerGeneric();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register generic fail, e=" + e.toString());
		}

		try {
			registerObserver();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register observer fail, e=" + e.toString());
		}

		try {
			// OmaDm senders must hold UPDATE_DEVICE_STATS.
			registerPlugin("OmaDm", new IntentFilter[] { OmaDmPlugin.createIntentFilter() }, "android.permission.UPDATE_DEVICE_STATS");
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "register registerPlugins: " + "OmaDm" + " fail, e=" + e.toString());
		}

		// Plugins in this first map accept only senders holding APP_HSP. The map is then cleared
		// and refilled with filters that accept any sender. "UIEvent" and "Telephone" appear in
		// both maps, so each gets two separate PluginReceivers, and both are tracked.
		Map<String, IntentFilter[]> filterList = new HashMap<String, IntentFilter[]>();
		filterList.put("UIEvent", new IntentFilter[] { PowerSaverPlugin.createPowerSaverFilter() });
		filterList.put("Telephone", new IntentFilter[] { TelephonyPlugin.createImsFilter() });
		filterList.put("Notification", new IntentFilter[] { NotificationPlugin.createIntentFilter() });
		// HomeClock filters are added only when ProjectSettings.isDeviceSku27Or28 is true.
		if (ProjectSettings.isDeviceSku27Or28()) {
			filterList.put("HomeClock", new IntentFilter[] { HomeClockPlugin.createHomeChangedFilter() });
		}

		registerPlugins(filterList, "com.htc.sense.permission.APP_HSP");
		filterList.clear();
		filterList.put("UIEvent", new IntentFilter[] { PowerSaverPlugin.createBatteryFilter() });
		filterList.put("Telephone", new IntentFilter[] { TelephonyPlugin.createAirplaneFilter() });
		if (ProjectSettings.isDeviceSku27Or28()) {
			filterList.put("HomeClock", new IntentFilter[] { HomeClockPlugin.createConnectivityFilter() });
		}
		registerPlugins(filterList, null);
	}

	/**
	 * Mirrors registerReceivers step by step, with each step in its own try block. A step whose
	 * registration never succeeded throws here, and that error is only logged.
	 */
	final void unRegisterControls() {
		LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegisterControls");
		try {
			unregisterPhone();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister phone fail, e=" + e.toString());
		}

		try {
			unregisterMusic();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister music fail, e=" + e.toString());
		}

		try {
			unregisterConfiguration();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister configuration fail, e=" + e.toString());
		}

		try {
			unregisterSync();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister sync fail, e=" + e.toString());
		}

		try {
			unregisterReceivers();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister intent fail, e=" + e.toString());
		}

		try {
			unregisterObservers();
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "unRegister observer fail, e=" + e.toString());
		}
	}

	/**
	 * If unregisterReceiver throws partway through, clear is skipped and the exception reaches the
	 * caller's catch.
	 */
	private void unregisterReceivers() {
		for (BroadcastReceiver receiver : receivers) {
			context.unregisterReceiver(receiver);
		}

		this.receivers.clear();
	}

	/**
	 * Assumes a "music" plugin exists; otherwise the resulting exception is caught and logged by
	 * registerReceivers. The remote control is stored in the plugin's DataHolder so that
	 * unregisterMusic can find it, and it starts with the holder's width and height.
	 */
	private void registerMusic() {
		MusicRemoteControl remoteControl = new MusicRemoteControl();
		DataHolder holder = getController("music").getHolder();
		holder.setValue(remoteControl);
		remoteControl.start(context, callback, holder.getWidth(), holder.getHeight());
	}

	/**
	 * Resetting the holder to null makes a second call do nothing.
	 */
	private void unregisterMusic() {
		DataHolder holder = getController("music").getHolder();
		MusicRemoteControl remoteControl = (MusicRemoteControl) holder.getValue();
		if (remoteControl != null) {
			remoteControl.unregister();
			holder.setValue(null);
		}
	}

	/**
	 * Without a "Telephone" plugin nothing is registered.
	 */
	private void registerPhone() {
		TelephonyPlugin plugin = (TelephonyPlugin) getController("Telephone");
		if (plugin != null) {
			plugin.setListener(telephoneListener);
		}
	}

	private void unregisterPhone() {
		TelephonyPlugin plugin = (TelephonyPlugin) getController("Telephone");
		if (plugin != null) {
			plugin.releaseCall();
		}
	}

	/**
	 * Only CONFIGURATION_CHANGED broadcasts from senders holding APP_HSP reach MncChangeReceiver.
	 */
	private void registerConfiguration() {
		context.registerReceiver(this.configReceiver, new IntentFilter("android.intent.action.CONFIGURATION_CHANGED"), "com.htc.sense.permission.APP_HSP", null);
	}

	private void unregisterConfiguration() {
		context.unregisterReceiver(configReceiver);
	}

	private void registerSync() {
		// The listener fires on sync setting changes. The returned handle is needed to remove the
		// listener.
		syncHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, syncStatusListener);
	}

	private void unregisterSync() {
		if (syncHandle != null) {
			ContentResolver.removeStatusChangeListener(syncHandle);
		}

	}

	/**
	 * Two Notification4x4Receiver instances are used because the music and customization actions
	 * require APP_HSP while the screen actions accept any sender.
	 */
	private void registerGeneric() {
		Notification4x4Receiver musicReceiver = new Notification4x4Receiver();
		context.registerReceiver(musicReceiver, this.createMusicFilter(), "com.htc.sense.permission.APP_HSP", null);
		receivers.add(musicReceiver);
		Notification4x4Receiver screenReceiver = new Notification4x4Receiver();
		context.registerReceiver(screenReceiver, this.createScreenFilter(), null, null);
		receivers.add(screenReceiver);
		PackageRemovedReceiver packageReceiver = new PackageRemovedReceiver(this);
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		packageFilter.addDataScheme("package");
		// Only removal of this app's own package matches.
		packageFilter.addDataSchemeSpecificPart(context.getPackageName(), PatternMatcher.PATTERN_LITERAL);
		context.registerReceiver(packageReceiver, packageFilter, null, null);
		receivers.add(packageReceiver);
	}

	/**
	 * The observers run on a main-looper Handler. With notifyForDescendants false, each one
	 * matches only its exact settings URI.
	 */
	private void registerObserver() {
		ContentResolver cr = context.getContentResolver();
		Handler handler = new Handler(Looper.getMainLooper());
		SettingObserver emergencyObserver;
		// The emergency_lock observer is added only when ProjectSettings.isSupport3lm is true.
		if (ProjectSettings.isSupport3lm()) {
			emergencyObserver = new SettingObserver(handler, context, "Emergency", "com.htc.ntfwidget.action.UPDATE_EMERGENCY_LOCK");
			Uri uri = Settings.Global.getUriFor("emergency_lock");
			cr.registerContentObserver(uri, false, emergencyObserver);
			observers.add(emergencyObserver);
		}
		
		SettingObserver provisionedObserver = new SettingObserver(handler, context, null, "com.htc.intent.action.SETUP_WIZARD_FINISHED");
		Uri provisionedUri = Settings.Global.getUriFor("device_provisioned");
		cr.registerContentObserver(provisionedUri, false, provisionedObserver);
		observers.add(provisionedObserver);

		SettingObserver timeFormatObserver = new SettingObserver(handler, context, "WeatherClock", "com.htc.intent.action.TIMEFORMAT_CHANGED");
		Uri timeFormatUri = Settings.System.getUriFor("time_12_24");
		cr.registerContentObserver(timeFormatUri, false, timeFormatObserver);
		observers.add(timeFormatObserver);
	}

	private void unregisterObservers() {
		ContentResolver cr = context.getContentResolver();
		for (ContentObserver observer : observers) {
			cr.unregisterContentObserver(observer);
		}
		this.observers.clear();
	}

	private IntentFilter createMusicFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.htc.ntfwidget.action.UPDATE_MUSIC_STATE");
		intentFilter.addAction("com.htc.intent.action.CUSTOMIZATION_CHANGE");
		return intentFilter;
	}

	private IntentFilter createScreenFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.USER_PRESENT");
		intentFilter.addAction("android.intent.action.SCREEN_OFF");
		return intentFilter;
	}
	
	/**
	 * Callers in this class treat a null result as the plugin being absent.
	 */
	public NotificationProvider getController(String name) {
		return this.controllers.findPlugin(name);
	}

	/**
	 * Ignores null Intents and other actions; on LEAVE_EPS it asks WeatherClock to
	 * TRIGGER_WEATHER_DATA.
	 */
	public void onLeaveEps(Intent intent) {
		if (intent != null && "com.htc.htcpowermanager.action.LEAVE_EPS".equals(intent.getAction())) {
			NotificationProvider data = getController("WeatherClock");
			if (data != null) {
				NotificationCallback callback = data.getCallback();
				callback.onReceive(context, new Intent("com.htc.ntfwidget.action.TRIGGER_WEATHER_DATA"));
			}
		}
	}
	
	/**
	 * With leaveEps true, only music and notifications are checked; with false, only locale and
	 * kid mode. All four values are computed before the OR, so each check's side effects happen
	 * even when an earlier one is already true. For example, with leaveEps false, a changed locale
	 * and unchanged kid mode, updateAppWidgets runs once.
	 */
	public void updateWidgets(boolean leaveEps) {
		boolean hasActiveMusic = leaveEps ? this.hasActiveMusic() : false;
		boolean hasNotification = leaveEps ? this.hasNotification() : false;
		boolean localeChanged = leaveEps ? false : this.checkLocaleChanged();
		boolean kidModeChanged = leaveEps ? false : this.checkKidMode();
		if (hasActiveMusic || hasNotification || localeChanged || kidModeChanged) {
			this.updateAppWidgets();
		}
	}

	public boolean isDeviceProvisioned() {
		return this.deviceProvisioned;
	}
	
	/**
	 * Returns the plugin's callback, or null when no plugin has that name.
	 */
	public NotificationCallback getDataStore(String name) {
		NotificationProvider controller = getController(name);
		return (controller != null) ? controller.getCallback() : null;
	}

	/**
	 * Ignores null Intents and other actions.
	 */
	public void onTimeFormatChanged(Intent intent) {
		if (intent != null && "com.htc.intent.action.TIMEFORMAT_CHANGED".equals(intent.getAction())) {
			this.refreshClocks();
		}
	}
	
	/**
	 * False when no HomeClock plugin is loaded.
	 */
	public boolean isHomeClockVisible() {
		HomeClockPlugin controller = ((HomeClockPlugin) getController("HomeClock"));
		return (controller != null) ? controller.isDataAvailable() : false;
	}
	
	/**
	 * Cancels an unfinished music-control task before starting one with the new state, then stores
	 * the new task even if execute failed.
	 */
	public void updateMusicState(String state) {
		if (this.musicTask != null && this.musicTask.getStatus() != AsyncTask.Status.FINISHED) {
			this.musicTask.cancel(true);
		}

		MusicControlTask task = new MusicControlTask(this);

		try {
			task.execute(new String[] { state });
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "updateMusicState fail, e = " + e.toString());
		}

		this.musicTask = task;
	}
	
	public boolean isMusicPlaying() {
		MusicPlugin plugin = (MusicPlugin) getController("music");
		return (plugin != null) ? plugin.shouldShowPlayer() : false;
	}
	
	/**
	 * False when no widget ids were found.
	 */
	public boolean updateAppWidgets() {
		int[] ids = this.getWidgetIds(this.context);
		return this.notifyDataChanged(ids);
	}
	
	/**
	 * One-way: only the first call while unprovisioned flips the flag and redraws.
	 */
	public void markProvisioned() {
		if (!this.deviceProvisioned) {
			this.deviceProvisioned = true;
			this.updateAppWidgets();
		}
	}
	
	/**
	 * Clocks are notified before the widgets are redrawn.
	 */
	public void refreshAll() {
		this.refreshClocks();
		this.updateAppWidgets();
	}

	public boolean isKidModeLocked() {
		return this.kidModeLocked;
	}
	
	/**
	 * Calls clearCurrentNotification on every use and returns its result, or false without a
	 * "Notification" plugin.
	 */
	public boolean hasNotification() {
		NotificationPlugin plugin = (NotificationPlugin) getController("Notification");
		return (plugin != null) ? plugin.clearCurrentNotification() : false;
	}
	
	/**
	 * Unlike the other tasks, the RefreshTask is neither stored nor cancelled, so each call starts
	 * a separate one.
	 */
	public void performRemovePackage() {
		RefreshTask task = new RefreshTask(this);

		try {
			task.execute(new Void[0]);
		} catch (Exception e) {
			LogUtil.logDebug("HtcNotificationWidget.ProductivityData", "performRemovePackage fail, e = " + e.toString());
		}

	}
}
