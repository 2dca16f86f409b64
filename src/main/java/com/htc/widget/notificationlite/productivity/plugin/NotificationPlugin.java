/*
 * Tracks one lock-screen notification for the widget. Broadcasts for the actions in
 * createIntentFilter reach handleIntent through the NotificationReceiver callback. Set actions
 * build an HtcLSNotification from intent extras and replace the current item, and remove actions
 * clear it when the package and id match. NotificationFilter.shouldShow gates every set and
 * remove. Only one item is kept at a time, and getDisplayMode reports notification mode only while
 * an item is held.
 */
package com.htc.widget.notificationlite.productivity.plugin;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.htc.widget.notificationlite.productivity.base.BaseNotification;
import com.htc.widget.notificationlite.productivity.base.DataHolder;
import com.htc.widget.notificationlite.productivity.base.NotificationCallback;
import com.htc.widget.notificationlite.productivity.util.HtcLSNotification;
import com.htc.widget.notificationlite.productivity.util.ModeType;
import com.htc.widget.notificationlite.productivity.util.NotificationFilter;
import com.htc.widget.notificationlite.productivity.util.NotificationItem;
import com.htc.widget.notificationlite.util.LogUtil;

public class NotificationPlugin extends BaseNotification 
{
    /**
     * The only notification kept; null means there is nothing to show.
     */
    private NotificationItem currentNotification;
    private NotificationReceiver receiver;
    private NotificationBinder binder;
    
	public NotificationPlugin() {
		super();
		receiver = new NotificationReceiver(this);
		binder = new NotificationBinder(this);
	}

    void handleIntent(Context context, Intent intent)
    {
    	
        // The two action pairs carry the same data but name the package extra differently:
        // PackageName for the lock-screen pair and package_name for the SET_NTF and REMOVE_NTF
        // pair. A missing id defaults to -1.
        String action = intent.getAction();
        if ("HtcLockScreenSetNotification".equals(action)) 
        {
        	String pkgName = intent.getStringExtra("PackageName");
        	int id = intent.getIntExtra("id", -1);
        			
        	// Notifications the filter rejects are dropped before any object is built.
        	if(!NotificationFilter.shouldShow(pkgName, id))
        	{
        		return;
        	}
        	
        	HtcLSNotification ntf = new HtcLSNotification();
        	
    		// Missing extras fall back to 0 for the icon and to null for the strings and the
    		// pending intent.
    		ntf.setType(intent.getIntExtra("icon_resid",0));
    		ntf.setTitle(intent.getStringExtra("title"));
    		ntf.setDetail(intent.getStringExtra("content"));
    		ntf.setSummary(intent.getStringExtra("description"));
    		ntf.setContentIntent((PendingIntent) intent.getParcelableExtra("pending_intent"));
    		// Replaces any earlier notification, whatever its package or id.
    		setCurrentNotification(new NotificationItem(pkgName, id, 0, ntf));
    		
        } 
        else if ("HtcLockScreenRemoveNotfiication".equals(action)) 
        {
        	String pkgName = intent.getStringExtra("PackageName");
        	int id = intent.getIntExtra("id", -1);
        	
        	// Removal happens only for notifications the filter would show, the same gate as the
        	// set branch.
        	if(NotificationFilter.shouldShow(pkgName, id))
        	{
        		removeNotification(pkgName, id);
        	}
        }
        else if ("com.htc.intent.action.SET_NTF".equals(action))
        {
            String pkgName = intent.getStringExtra("package_name");
            int id = intent.getIntExtra("id", -1);
            if (!NotificationFilter.shouldShow(pkgName, id)) 
            {
                return;
            }
        	
        	HtcLSNotification ntf = new HtcLSNotification();
        	
    		ntf.setType(intent.getIntExtra("icon_resid",0));
    		ntf.setTitle(intent.getStringExtra("title"));
    		ntf.setDetail(intent.getStringExtra("content"));
    		ntf.setSummary(intent.getStringExtra("description"));
    		ntf.setContentIntent((PendingIntent) intent.getParcelableExtra("pending_intent"));
    		
    		setCurrentNotification(new NotificationItem(pkgName, id, 0, ntf));
        	
        }
        else if ("com.htc.intent.action.REMOVE_NTF".equals(action))
        {
            String pkgName = intent.getStringExtra("package_name");
            int id = intent.getIntExtra("id", -1);
            if (!NotificationFilter.shouldShow(pkgName, id)) 
            {
                return;
            }
            
            removeNotification(pkgName, id);
        }
    }
    
    private void setCurrentNotification(NotificationItem item)
    {
    	LogUtil.logDebug("HtcNotificationWidget.PluginMusic", "updNtf" + " Type:" + item.getCount());
    	
    	currentNotification = item;
    }
    
	@Override
	public String getSummary() 
	{
		return "Notification";
	}

	/**
	 * Lists exactly the four actions that handleIntent acts on.
	 */
	public static IntentFilter createIntentFilter() 
	{
		IntentFilter filter = new IntentFilter();
		
		filter.addAction("HtcLockScreenSetNotification");
		filter.addAction("HtcLockScreenRemoveNotfiication");
		filter.addAction("com.htc.intent.action.SET_NTF");
		filter.addAction("com.htc.intent.action.REMOVE_NTF");
		
		return filter;
	}
	
    @Override
    public NotificationCallback getCallback()
    {
    	return receiver;
    }
    
    /**
     * Clears the current item only when its getType() equals the given id and its package name
     * matches. Any other pair, and a null current item, are ignored. TextUtils.equals lets two
     * null package names match.
     */
    public void removeNotification(String pkgName, int id)
    {
    	if((currentNotification != null) 
    			&& (currentNotification.getType() == id)
    			&& TextUtils.equals(currentNotification.getPackageName(), pkgName))
    	{
    		currentNotification = null;
    		
    		LogUtil.logSilent("HtcNotificationWidget.PluginMusic", "removeNtf mCurNtf" + " packageName:" + pkgName + " id:" + id);
    	}
    	
    }

	@Override
	public DataHolder getHolder() 
	{
		return binder;
	}

	public NotificationItem getCurrentNotification() {
		return currentNotification;
	}
	
    /**
     * Returns NOTIFICATION_MODE while an item is held and null otherwise, so callers must handle
     * null.
     */
    public ModeType getDisplayMode()
    {
    	NotificationItem item = getCurrentNotification();
    	ModeType mode = null;
    	
    	if(item != null)
    	{
    		item.getCount();
    		mode = ModeType.NOTIFICATION_MODE;
    	}
    	
    	return mode;
    }
    
    /**
     * Returns true only when an item was present and is now cleared; a second call in a row
     * returns false.
     */
    public boolean clearCurrentNotification()
    {
    	boolean ret = false;
    	
    	if(currentNotification != null)
    	{
    		currentNotification = null;
    		ret = true;
    	}
    	
    	return ret;
    	
    }
    
}
