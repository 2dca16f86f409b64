/*
 * Builds the title, message and hint text the widget shows for a SIM or service problem. It reads
 * the telephony state from the plugin and picks string resources by the SIM state code and, for
 * some codes, by project settings. It returns them in a three-slot array ordered title, message,
 * hint. An unmatched state, or no telephony state at all, leaves every slot null.
 */
package com.htc.widget.notificationlite.productivity.util;

import android.content.Context;
import android.telephony.ServiceState;

import com.htc.widget.notificationlite.R;
import com.htc.widget.notificationlite.productivity.plugin.TelephonyPlugin;
import com.htc.widget.notificationlite.productivity.telephony.TelephonyStateInfo;
import com.htc.widget.notificationlite.util.LogUtil;

public class TelephonyUtil
{
  public static String[] getTelephonyStrings(Context context, TelephonyPlugin plugin)
  {
    // Callers read by position: index 0 is the title, 1 the message, 2 the hint.
    String[] strings = new String[3];
    String tele_title = null;
    String tele_message = null;
    String tele_hint = null;    
    // plugin must be non-null, since it is used directly.
    TelephonyStateInfo telephonyState = plugin.getTelephonyState();
    if (telephonyState!= null) {
      int simState = telephonyState.getState();
      int serviceState = telephonyState.networkServiceStatus;
      String log = "getTelephonyStr simState:" + simState;
      // sim state codes as reported by TelephonyStateInfo
      if (simState == 1)
      {
        log = log + " ICC_ABSENT";
        // A CDMA radio chooses the uimsim resources; otherwise the no_sim ones are used.
        if (ProjectSettings.isCdmaRadio()) {
          tele_title = context.getString(R.string.lockscreen_missing_uimsim_title);
          tele_message = context.getString(R.string.lockscreen_missing_uimsim_message);

        } else {
          tele_title = context.getString(R.string.lockscreen_no_sim_title);
          tele_message = context.getString(R.string.lockscreen_missing_sim_message_no_emergency);

        }
        // A matched state sets an empty hint rather than null, so callers can tell it apart from
        // an unmatched state, whose slots stay null.
        tele_hint = "";
      } else if (simState == 3)
      {
        log = log + " PIN_REQUIRED";
        if (ProjectSettings.isCdmaRadio()) {
          tele_title = context.getString(R.string.lockscreen_uimsim_locked_message);

        } else {
          tele_title = context.getString(R.string.common_lockscreen_sim_locked_message);
        }
        
        // The PIN-locked state has a title only; the message and hint are empty.
        tele_message = "";
        tele_hint = "";
      } else if (simState == 4)
      {
         log += " PUK_REQUIRED";
         tele_title = context.getString(R.string.lockscreen_sim_puk_locked_message);
         tele_message = context.getString(R.string.lockscreen_sim_puk_locked_instructions);
         tele_hint = "";
         // isSku11 replaces both the title and the message set just above; the hint stays empty.
         if (ProjectSettings.isSku11()) {
             tele_title = context.getString(R.string.lockscreen_sim_lock_title);
             tele_message = context.getString(R.string.lockscreen_sim_fail_one_line);
             tele_hint = "";
          }
      } else if (simState == 5)
      {
    	  log += " NETWORK_LOCKED";
            // This setting selects the alternate resource pair for the network-locked title and
            // message.
            if (ProjectSettings.isStuckNetworkLock()) {
              tele_title = context.getString(R.string.telcel_lockscreen_network_locked_message);
              tele_message = context.getString(R.string.telcel_lockscreen_sim_fail_one_line);
            } else {
              tele_title = context.getString(R.string.lockscreen_network_locked_message);
              tele_message = context.getString(R.string.lockscreen_sim_fail_one_line);
            }
          tele_hint = "";
        } else if (simState == 10)
      {
        log += " ICC_PERM_DISABLED";
        tele_title = context.getString(R.string.lockscreen_sim_fail_message);
        tele_message = context.getString(R.string.lockscreen_sim_fail_one_line);
        tele_hint = "";
      } else if ((simState == 2) && 
        (serviceState == ServiceState.STATE_EMERGENCY_ONLY))
      {
        log += " STATE_EMERGENCY_ONLY";
        tele_title = context.getString(R.string.lockscreen_limited_service);

        tele_message = "";
        tele_hint = "";
        
      }
      
      strings[0] = tele_title;
      strings[1] = tele_message;
      strings[2] = tele_hint;
      // The log text is built every time, but logDebug prints it only in debug builds.
      log = log + " title:" + tele_title + " event:" + tele_message + " hint:" + tele_hint;
      LogUtil.logDebug("HtcNotificationWidget.TelephonyUtil", log);
      
     }
     return strings;
  }
}
