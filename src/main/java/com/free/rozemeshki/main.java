/*
 * Launcher activity that shows layout m, finishes itself and starts the class that fehrest's
 * getObject returns. It follows the same lifecycle as the other screens: the process BA is made
 * once, a 5 ms poll waits for the root's first size, then come the activity BA, process globals,
 * globals and activity_create, in that order. It also owns initializeProcessGlobals, which every
 * screen calls so that the modules' process globals run once per process.
 */
package com.free.rozemeshki;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class main extends Activity {
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
	/**
	 * Guards initializeProcessGlobals; AppTest sets it back to false to start a fresh process.
	 */
	static boolean processGlobalsRun = false;

	public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
	public com.free.rozemeshki.fehrest _fehrest = null;


public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a module whose process globals throw is not retried;
    // the checked exception is rethrown unchecked.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
fehrest._process_globals();
matlab._process_globals();
act_fav._process_globals();
tanzim._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.free.rozemeshki", "com.free.rozemeshki.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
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
        
        // An older instance whose poll fires after a newer one has taken mostCurrent does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.free.rozemeshki", "com.free.rozemeshki.main");
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so _firsttime is true just for the first create in
		// the process.
		isFirst = false;
        processBA.setActivityPaused(false);
    }
			
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("m",mostCurrent.activityBA);
// Finish comes before StartActivity and the code after it still runs, so the list screen is
// started as this one closes.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._fehrest.getObject());
return "";
}
public static String  _globals() throws Exception{
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
