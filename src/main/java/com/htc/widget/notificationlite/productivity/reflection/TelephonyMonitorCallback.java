/*
 * Bridges telephony callbacks from a wrapper class known only by name into three Java methods. The
 * constructor builds a dynamic Proxy that implements the wrapper's nested callback interface, with
 * this object as its handler. It then passes that proxy to the wrapper's constructor, and
 * getCallback hands the wrapper out for registration with the telephony monitor. When the wrapper
 * calls an interface method, invoke matches it by name and forwards the unboxed arguments to
 * onRefreshCarrierInfo, onSimStateChanged or onServiceStateChange. Those methods do nothing here
 * unless a subclass overrides them.
 */
package com.htc.widget.notificationlite.productivity.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.htc.widget.notificationlite.util.LogUtil;

public class TelephonyMonitorCallback implements InvocationHandler
{
	/**
	 * These strings must equal the interface's method names exactly, because dispatch in invoke
	 * compares names only.
	 */
	final String refreshCarrierInfoName = "onRefreshCarrierInfo";
	final String simStateChangedName = "onSimStateChanged";
	final String serviceStateChangeName = "onServiceStateChange";

	private Object proxy;
	private Object wrapper;
    
	public TelephonyMonitorCallback()
	{
		// The proxy has to exist first because the wrapper is constructed around it. If either
		// reflective step fails, the corresponding field stays null.
		this.proxy = createProxy();
        wrapper = createWrapper(proxy);
	}

	/**
	 * The parameter order (state, slot) mirrors the cast order in invoke.
	 */
	public void onSimStateChanged(int simState, int slotId)
	{
	}

	public void onRefreshCarrierInfo(CharSequence plmn, CharSequence spn, int slotId)
	{
	}
	
	/**
	 * The slot comes first here, unlike onSimStateChanged, and invoke casts the arguments in this
	 * same order.
	 */
	public void onServiceStateChange(int slotId, int serviceState)
	{
	}
	
	/**
	 * May return null if the wrapper could not be built.
	 */
	public Object getCallback()
    {
        return wrapper;
    }

    // Dispatches calls made on the proxied callback interface to the methods above.
    @Override	
    public Object invoke(Object proxyInstance, Method method, Object[] args)
    {
        if (method != null)
        {
		    // Parameter types are not checked, so each branch assumes the interface passes its
		    // arguments in the order the casts expect. Methods other than the three callbacks and
		    // toString get null back.
		    String name = method.getName();

            if (refreshCarrierInfoName.equals(name))
            {
                onRefreshCarrierInfo((CharSequence) args[0], (CharSequence) args[1], (Integer) args[2]);
            }
            else if (simStateChangedName.equals(name))
            {
                onSimStateChanged((Integer) args[0], (Integer) args[1]);
            }
            else if(serviceStateChangeName.equals(name))
            {
                onServiceStateChange((Integer) args[0], (Integer) args[1]);
            }
            else if ("toString".equals(name))
            {
            	// Returns the handler's own string, so printing the proxy yields text instead of
            	// null.
            	return this.toString();
            }
        }
        return null;
    }

    public Object createProxy()
    {
        Object proxy = null;
        try
        {
            final String CALLBACK_IF = "com.htc.lockscreen.framework.wrapper.TelephonyMonitorCallBackWrapper$TelephonyMonitorCallBackIf";
            Class<?> ifReflection = Class.forName(CALLBACK_IF);
            Class<?>[] interfaces = new Class<?>[] { ifReflection };
            // The interface's own class loader is used so the proxy implements the same interface
            // type that the wrapper constructor is looked up with.
            proxy = Proxy.newProxyInstance(ifReflection.getClassLoader(), interfaces, this);
            
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "createProxy fail " +e.toString());
        }
        return proxy;
    }
    
    public Object createWrapper(Object proxy)
    {
    	Object wrapperReflection = null;
		try 
		{
            final String CALLBACK_NAME = "com.htc.lockscreen.framework.wrapper.TelephonyMonitorCallBackWrapper";
            Class<?> clazz = Class.forName(CALLBACK_NAME);

            final String CALLBACK_IF = "com.htc.lockscreen.framework.wrapper.TelephonyMonitorCallBackWrapper$TelephonyMonitorCallBackIf";
            Class<?> ifReflection = Class.forName(CALLBACK_IF);

            if (clazz != null)
            {
                // Selects the one-argument constructor whose parameter is the callback interface,
                // which is exactly the type the proxy implements.
                Constructor<?> constructor = clazz.getConstructor(new Class<?>[] { ifReflection });
                if (constructor != null)
                {
                        wrapperReflection = constructor.newInstance(proxy);
                }
                else
                {
                    LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "getFaceLockService construct not found");
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.logWarning("HtcNotificationWidget.TelephonyMonitorReflection", "createInstance fail, " + e.toString());
        }			
        return wrapperReflection;
    	
    }
    
}
