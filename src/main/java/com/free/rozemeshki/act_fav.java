/*
 * Shows the titles marked as favourites and opens one when it is tapped. onCreate builds the
 * module's shared BA once per process, installs a BALayout root and polls every 5 ms until the
 * root has a width. afterFirstLayout then makes the activity's BA, runs every module's process
 * globals once, and raises globals before activity_create. That order lets _globals make the list
 * wrapper before activity_create fills it. Rows come from fehrest's database, and a tap hands the
 * title to matlab through fehrest._selectedtitle.
 */
package com.free.rozemeshki;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class act_fav extends Activity {
	/**
	 * The instance being set up; WaitForLayout and the static subs reach its views through it, and
	 * a newer instance replaces it.
	 */
	public static act_fav mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

	public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
	public com.free.rozemeshki.matlab _matlab = null;

public static Class<?> getObject() {
		return act_fav.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.free.rozemeshki", "com.free.rozemeshki.act_fav");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The root's size is only known after its first layout, so WaitForLayout reposts itself
        // until then.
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
			// Pins the root's layout params to the size it got in its first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
		
	}
    private void afterFirstLayout() {
        
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.free.rozemeshki", "com.free.rozemeshki.act_fav");
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_fav) Create, isFirst = " + isFirst + " **");
        // allowDuringPause is true because the activity is marked unpaused only two lines below.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
    }
			
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rec = null;
int _i = 0;
mostCurrent._activity.LoadLayout("fav",mostCurrent.activityBA);
 // The titles marked as favourites on the list
_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rec.setObject(fehrest._database.ExecQuery2("SELECT onvan FROM Tb2 WHERE neshan = ?",new String[]{"1"}));
{
final int step4 = 1;
// With no marked rows the limit is -1 and nothing is added; with 2 rows, i takes 0 and then 1.
final int limit4 = _rec.getRowCount()-1;
_i = 0 ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_rec.setPosition(_i);
mostCurrent._listview1.AddSingleLine(_rec.GetString("onvan"));
 }
};
_rec.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
fehrest._selectedtitle = BA.ObjectToString(_value);
// _matlab is never set, but getObject is static, so the call through the null field still returns
// matlab.class.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._matlab.getObject());
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
