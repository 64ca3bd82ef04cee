/*
 * Shows the text of the title stored in fehrest._selectedtitle. After the shared first-layout
 * sequence, activity_create loads Layout3 and reads matn from Tbl1 for that title. It puts the
 * text in a new label with 18-point text in the asset font.ttf and adds the label to scrollview1's
 * inner panel at full width. The label's height is WRAP_CONTENT, so the scroll panel holds the
 * whole text.
 */
package com.free.rozemeshki;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class matlab extends Activity {
	public static matlab mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;

	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;

public static Class<?> getObject() {
		return matlab.class;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA is static: only the first instance in the process makes it, and later
        // instances reuse it.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.free.rozemeshki", "com.free.rozemeshki.matlab");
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
            // Reposts itself every 5 ms while the root still has no width.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// Set before afterFirstLayout runs, so a duplicate runnable that fires later returns
			// at once.
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
		
	}
    private void afterFirstLayout() {
        
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.free.rozemeshki", "com.free.rozemeshki.matlab");
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (matlab) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
        processBA.setActivityPaused(false);
    }
			
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rec = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
mostCurrent._activity.LoadLayout("Layout3",mostCurrent.activityBA);
 // The text of the title chosen on the list
_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Matches onvan exactly; fehrest or act_fav's item click sets the title before this screen starts.
_rec.setObject(fehrest._database.ExecQuery2("SELECT matn FROM Tbl1 WHERE onvan = ?",new String[]{fehrest._selectedtitle}));
// Reads row 0 only, so the title needs at least one Tbl1 row; any further rows are ignored.
_rec.setPosition(0);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setText(_rec.GetString("matn"));
_lbl.setTextSize(18);
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("font.ttf"));
// The width is read now, after the first layout, so it is the measured one; AppTest expects 256
// px, 10% to 90% of a 320-px screen.
mostCurrent._scrollview1.getPanel().AddView(_lbl.getObject(),0,0,mostCurrent._scrollview1.getWidth(),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_rec.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
