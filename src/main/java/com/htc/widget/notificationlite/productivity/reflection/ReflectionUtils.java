/*
 * Calls a public static no-argument method, or reads a public static field, on a class named by a
 * string, and returns the caller's default whenever the class, the member or the call fails. Each
 * helper resolves the class with Class.forName on every call, with nothing cached. Null is passed
 * as the receiver, so only static members can work. The other reflection helpers in this package
 * build their fallbacks on these.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import com.htc.widget.notificationlite.util.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionUtils
{
	/**
	 * The defaultValue parameter doubles as the result holder, so it is returned unchanged unless
	 * the invocation succeeds.
	 */
	public static boolean invokeBooleanMethod(final String clz, final String method, boolean defaultValue)
	{
		try
		{
			Class<?> clazz = Class.forName(clz);

			if(clazz != null)
			{
				Method m = clazz.getMethod(method);

				if(m != null)
				{
					// If the method returns another type or null, the cast throws and the catch
					// keeps the default.
					defaultValue = (Boolean)m.invoke(null);
				}
				else
				{
					LogUtil.logWarning("HtcNotificationWidget.ReflectionUtils", "function not found:" + method);
				}
			}
		}
		catch (Exception e)
		{
			LogUtil.logWarning("HtcNotificationWidget.ReflectionUtils", "function not found:" + method);
		}
		return defaultValue;
	}

	public static int invokeIntMethod(final String clz, final String method, final int defaultValue)
	{
		int retValue = defaultValue;

		try
		{
			Class<?> clazz = Class.forName(clz);

			if(clazz != null)
			{
				Method m = clazz.getMethod(method);

				if(m != null)
				{
					// Same cast rule as the boolean helper: an exception here leaves retValue at
					// defaultValue.
					retValue = (Integer)m.invoke(null);
				}
				else
				{
					LogUtil.logWarning("HtcNotificationWidget.ReflectionUtils", "function not found:" + method);
				}
			}
		}
		catch (Exception e)
		{
			LogUtil.logWarning("HtcNotificationWidget.ReflectionUtils", "function not found:" + method);
		}

		return retValue;
	}

	/**
	 * Unlike the two invoke helpers, an exception here is swallowed without any log, so a missing
	 * class or field silently yields defaultValue.
	 */
	public static int getIntField(final String clz, final String field, int defaultValue)
	{
		try
		{
			Class<?> clazz = Class.forName(clz);

			if(clazz != null)
			{
				Field fldValue = clazz.getField(field);

				if(fldValue != null)
				{
					// Passing null to get only works for static fields, and a value that is not an
					// Integer throws into the empty catch.
					defaultValue = (Integer) fldValue.get(null);
				}
				else
				{
                    LogUtil.logWarning("HtcNotificationWidget.ReflectionUtils", clz + ":" + field + " in getIntField not found");
	            }
	        }
		}
		catch (Exception e)
		{
		}

		return defaultValue;
	}

}
