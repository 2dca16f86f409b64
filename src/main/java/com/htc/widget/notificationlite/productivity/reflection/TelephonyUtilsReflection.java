/*
 * Exposes a roaming check and a set of PIN and verification result codes from a telephony utility
 * class that is loaded by name. The result codes are copied once from its public static fields
 * when this class initializes. Each one defaults to 0, so if the lookup fails every code equals 0.
 * isNetworkRoaming calls the static isNetworkRoaming(int) on every use and answers false on any
 * failure.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Method;

public class TelephonyUtilsReflection
{
	private static final String CLASS_NAME = "com.htc.lockscreen.telephony.TelephonyUtils";
	private static final String METHOD_NAME = "isNetworkRoaming";

	public static final int pinResultSuccess = ReflectionUtils.getIntField(CLASS_NAME, "PIN_RESULT_SUCCESS", 0);
	public static final int pinGeneralFailure = ReflectionUtils.getIntField(CLASS_NAME, "PIN_GENERAL_FAILURE", 0);
	public static final int pinPasswordIncorrect = ReflectionUtils.getIntField(CLASS_NAME, "PIN_PASSWORD_INCORRECT", 0);
	public static final int verifyResultPass = ReflectionUtils.getIntField(CLASS_NAME, "VERIFY_RESULT_PASS", 0);
	public static final int verifyIncorrectPassword = ReflectionUtils.getIntField(CLASS_NAME, "VERIFY_INCORRECT_PASSWORD", 0);
	public static final int verifyResultException = ReflectionUtils.getIntField(CLASS_NAME, "VERIFY_RESULT_EXCEPTION", 0);

	public static boolean isNetworkRoaming(int subscription)
	{
		boolean value = false;
		try
		{
			Class<?> clazz = Class.forName(CLASS_NAME);

			if (clazz != null)
			{
				// getMethod matches exact signatures, so the target must declare a primitive int
				// parameter; an Integer or long overload would not be found.
				Method method = clazz.getMethod(METHOD_NAME, int.class);
				if (method != null)
				{
					// The subscription value is passed through unchanged to the target method.
					value = (Boolean)method.invoke(null, subscription);
				}
				else
				{
                    LogUtil.logWarning("HtcNotificationWidget.TelephonyUtilsReflection", "function not found:" + METHOD_NAME);
				}
			}
		}
		catch (Exception e)
		{
            // Any exception, including a missing method or a failed cast, lands here with this
            // class-not-found wording.
            LogUtil.logWarning("HtcNotificationWidget.TelephonyUtilsReflection", "class not found:" + CLASS_NAME + " METHOD:" + METHOD_NAME);
		}

		return value;
	}
}
