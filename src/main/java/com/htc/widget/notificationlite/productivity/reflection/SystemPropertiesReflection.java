/*
 * Reads an integer system property through a static getInt(String, int) on a wrapper class that is
 * loaded by name. It returns def if the class or method is missing or the call throws.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Method;

public class SystemPropertiesReflection
{
	private static final String CLASS_NAME = "com.htc.lockscreen.framework.wrapper.SystemPropertiesWrapper";
	public static int getSystemPropertyInt(String name, int def) 
	{
		int value = def;
		try 
		{
			Class<?> clazz = Class.forName(CLASS_NAME);

			if (clazz != null)
			{
				Method method = clazz.getMethod("getInt", new Class<?>[] {String.class, int.class});
				if (method != null)
				{
					// def is forwarded as well, so the wrapper's own fallback and this method's
					// fallback are the same value.
					value = (Integer)method.invoke(null, name, def);
				}
				else
				{
					LogUtil.logWarning("HtcNotificationWidget.SystemPropertiesReflection", "getInt function not found");
				}
			}
		}
		catch (Exception e)
		{
			LogUtil.logWarning("HtcNotificationWidget.SystemPropertiesReflection", "getInt fail, e = "+e.toString());
		}
		return value;
	}
}
