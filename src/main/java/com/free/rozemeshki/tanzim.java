/*
 * A settings screen with no logic of its own: after the shared first-layout sequence,
 * activity_create only loads Layout1, and _globals sets up no views.
 */
package com.free.rozemeshki;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class tanzim extends Activity {
	public static tanzim mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
public static Class<?> getObject() {
		return tanzim.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            // Only the first onCreate in the process builds processBA and sets the device scale;
            // isFirst turns false after activity_create.
            processBA = new BA(this.getApplicationContext(), null, null, "com.free.rozemeshki", "com.free.rozemeshki.tanzim");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance, so the poll posted next runs for this one even when an earlier
		// instance already finished its layout.
		afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
		
	}
    private void afterFirstLayout() {
        
        // Skips the rest if a newer tanzim instance has taken mostCurrent since the poll was
        // posted.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.free.rozemeshki", "com.free.rozemeshki.tanzim");
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (tanzim) Create, isFirst = " + isFirst + " **");
        // allowDuringPause is true because setActivityPaused(false) comes only afterwards.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
    }
			
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Layout1",mostCurrent.activityBA);
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Empty, but initializeProcessGlobals still calls it once per process along with the others.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
