/*
 * Drives a telephony monitor class that is loaded by name. createTelephonyMonitor builds an
 * instance from two Contexts. registerCallback then attaches a TelephonyMonitorCallback's wrapper
 * to that instance, and getMainSlot asks a static method for the main SIM slot. The four slot
 * identifiers are copied once from static fields when this class initializes; each defaults to 0,
 * so all of them become 0 together if the monitor class is missing. Failures are logged and turned
 * into a null monitor, a skipped registration or slot1Id, never thrown.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import android.content.Context;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TelephonyMonitorReflection
{
    private static final String CLASS_NAME = "com.htc.lockscreen.telephony.TelephonyMonitor";
    /**
     * Index 0 names the registration method and index 1 the slot query; both also appear in the
     * warning text.
     */
    private static final String METHOD_NAME[] = new String[] { "registerCallback", "getMainSlotId"};
    /**
     * The field names are looked up verbatim by getIntField, so their spelling must match the
     * monitor class exactly.
     */
    public static final int slot1Id = ReflectionUtils.getIntField(CLASS_NAME, "SOLT_1_ID", 0);
    public static final int slot2Id = ReflectionUtils.getIntField(CLASS_NAME, "SOLT_2_ID", 0);
    public static final int slot3Id = ReflectionUtils.getIntField(CLASS_NAME, "SOLT_3_ID", 0);
    public static final int slot4Id = ReflectionUtils.getIntField(CLASS_NAME, "SOLT_4_ID", 0);
   
    public static Object createTelephonyMonitor(Context context, Context deviceContext)
    {
        Object telephonyMonitorReflection = null;
        try 
        {
            Class<?> clazz = Class.forName(CLASS_NAME);

            if (clazz != null)
            {
                // Requires a public constructor taking exactly two Context parameters; context and
                // deviceContext are passed in that order.
                Constructor<?> constructor = clazz.getConstructor(new Class<?>[] {Context.class, Context.class});
                if (constructor != null)
                {
                    telephonyMonitorReflection = constructor.newInstance(context, deviceContext);
                }
                else
                {
                    LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "creatFacLockService construct not found");
                }
            }
        }
        catch (Exception e) 
        {
            LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "createTelephonyMonitorReflection fail, "+e.toString());
        }
        return telephonyMonitorReflection; 
    }   
    
    /**
     * Expects the object returned by createTelephonyMonitor. If that object is null and the method
     * is an instance method, the invoke throws and only a warning is logged.
     */
    public static void registerCallback(Object telephonyMonitorReflection, TelephonyMonitorCallback callback)
    {
        try
        {
            Class<?> clazz = Class.forName(CLASS_NAME);

            final String CALLBACK_NAME = "com.htc.lockscreen.framework.wrapper.TelephonyMonitorCallBackWrapper";
            Class<?> callbackReflection = Class.forName(CALLBACK_NAME);

            if (clazz != null)
            {
                // The parameter type is the wrapper class, which is why the wrapper from
                // getCallback is passed and not the TelephonyMonitorCallback itself.
                Method method = clazz.getMethod(METHOD_NAME[0], new Class<?>[] {callbackReflection});
                // A null callback is reported with the same not-found warning as a missing method.
                if (method != null && callback != null)
                {
                    method.invoke(telephonyMonitorReflection, callback.getCallback());
                }
                else
                {
                    LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "function not found:" + METHOD_NAME[0]);
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "function not found:" + METHOD_NAME[0]);
        }    
    }

    public static int getMainSlot()
    {
        // Starting from slot1Id means any failure reports the first slot, which is itself 0 when
        // the monitor class is missing.
        int mainSlotId = slot1Id;
        try
        {
            Class<?> clazz = Class.forName(CLASS_NAME);

            if(clazz != null)
            {
                Method m = clazz.getMethod("getMainSlotId");

                if(m != null)
                {
                    // Invoked with a null receiver, so getMainSlotId has to be static, whereas
                    // registerCallback needs the monitor instance.
                    mainSlotId = (Integer)m.invoke(null);
                }
                else
                {
                    LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "function not found:" + METHOD_NAME[1]);
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "function not found:" + METHOD_NAME[1]);
        }

        return mainSlotId;
    }
}
