/*
 * Reads SIM-related answers from static methods of a keyguard utility class that is looked up by
 * name at run time, so a missing class only costs a logged warning and a fixed default. Three of
 * the queries go through ReflectionUtils. isValidSimId does its own lookup because it has to pass
 * an int argument.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Method;

public class KeyguardUtilsReflection
{
	private static final String CLASS_NAME = "com.htc.lockscreen.utils.MyKeyguardUtils";

	public static boolean isMultipleSimEnabled()
	{
		return ReflectionUtils.invokeBooleanMethod(CLASS_NAME, "isMultipleSIMenable", false);
	}

	public static boolean isValidSimId(int simId)
	{
		boolean isValidSimId = false;

		try
		{
			Class<?> clazz = Class.forName(CLASS_NAME);

			if(clazz != null)
			{
				Method method = clazz.getMethod("isValidSimId", new Class<?>[] {int.class});
				if(method != null)
				{
					// A null or non-Boolean result throws during the cast, and the catch below
					// then leaves the answer at false.
					isValidSimId = (Boolean)method.invoke(null, simId);
				}
				else
				{
					LogUtil.logWarning("HtcNotificationWidget.MyKeyguardUtilsReflection", "function not found:isValidSimId");
				}
			}
		}
		catch (Exception e)
		{
			LogUtil.logWarning("HtcNotificationWidget.MyKeyguardUtilsReflection", "function not found:isValidSimId");
		}

		return isValidSimId;

	}

	public static int getMaxSimId()
	{
		// Falls back to 0 when the class, the method or the call fails.
		return ReflectionUtils.invokeIntMethod(CLASS_NAME, "getMaxSimId", 0);
	}

	public static int getNumOfSim()
	{
		// Falls back to one SIM, not zero, so callers still see a single-SIM device when the
		// lookup fails.
		return ReflectionUtils.invokeIntMethod(CLASS_NAME, "getNumOfSim", 1);
	}
}
