package com.android.overlay;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.overlay.manager.ForegroundPolicy;
import com.android.overlay.manager.NotificationFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Service that keeps a notification up while the app manager runs and the foreground policy allows
 * it.
 */
public class KeepAliveService extends Service
{
	/**
	 * Null until onCreate has run.
	 */
	private static KeepAliveService instance = null;
	
    public static KeepAliveService getInstance()
    {
        return instance;
    }

    
    private Method startForegroundMethod;
    private Method stopForegroundMethod;
    
    public KeepAliveService()
    {
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        
        // Foreground methods are looked up reflectively; if missing, a plain notification is used instead
        try
        {
			startForegroundMethod = getClass().getMethod("startForeground", new Class[]{int.class, Notification.class});
			stopForegroundMethod = getClass().getMethod("stopForeground", new Class[]{boolean.class});
		}
        catch (NoSuchMethodException e)
        {
        	startForegroundMethod = stopForegroundMethod = null;
		}
        
        updateForeground();
    }

    public void updateForeground()
    {
    	// Re-evaluated on each call. When either condition fails, any foreground state is dropped.
    	if (AppManagerHolder.getInstance().isRunning() && ForegroundPolicy.isEnabled())
    	{
    		showNotification(NotificationFactory.getInstance().createNotification());
    	}
    	else
    	{
    		stopForegroundCompat();
    	}
    }
    
    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        
        AppManagerHolder.getInstance().onServiceStart();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        stopForegroundCompat();
        
        
        AppManagerHolder.getInstance().onServiceDestroy();
    }
    
    
    void showNotification(Notification notification)
    {
		// Failures are swallowed; the notification is then simply not shown.
		try
		{
			if (startForegroundMethod != null)
			{
				// Both branches use id 1, so repeated calls replace the same notification.
				startForegroundMethod.invoke(this, new Object[]{1, notification});
			}
			else
			{
				NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
				nm.notify(1, notification);
			}
	        
		}
		catch (SecurityException e)
		{
			//ignored
		}
		catch (InvocationTargetException e1)
		{
		}
		catch (IllegalAccessException e2)
		{
		}

    }



    void stopForegroundCompat()
    {
        try
        {
	        if (stopForegroundMethod != null)
	        {
	        	// Passing true also removes the notification.
	        	stopForegroundMethod.invoke(KeepAliveService.this, true);
	        }
		}
        catch (InvocationTargetException e1)
        {
		}
        catch (IllegalAccessException e2)
        {
		}
    }
    

}
