/*
 * Runs the B4A-style category list screen: it builds the screen's buttons from rows of the Tb2
 * table in a local SQLite copy, filters them through a search box, and lets a long press flip each
 * row's neshan flag. Android lifecycle callbacks forward into processBA, which calls the
 * underscore-named handlers by event name. onCreate polls with WaitForLayout until the layout has
 * a size. afterFirstLayout then builds activityBA and raises globals, activity_create and
 * activity_resume in that order. Static fields hold the database, billing manager and selected
 * title for the whole process, so they outlive each activity instance. Until the FullVers.txt
 * marker file exists, items tagged above nine lead to a purchase prompt.
 */
package com.free.rozemeshki;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.inappbilling3.BillingManager3;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the framework can route lifecycle, menu and key events to processBA.
 * The static fields below are shared across every instance created in the process.
 */
public class fehrest extends Activity implements B4AActivity{
	/**
	 * The instance that last ran onCreate or onResume. onPause sets it to null, so posted
	 * runnables and static handlers see null or a newer instance once this one is paused.
	 */
	public static fehrest mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a nonzero width, and reset in each onCreate so the
	 * next instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout of the process. It decides whether processBA is
	 * built and is passed to activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance paused without finishing. The next onCreate finishes it so
     * that two instances never stay alive together. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA through which every event of this activity is raised. It is created on the
     * first onCreate and reused by later instances.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It stays null until afterFirstLayout, which onResume
     * uses to tell creation apart from a normal resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Menu entries collected through addMenuItem. If the list is still null, onCreateOptionsMenu
     * shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public Common __c = null;

	/**
	 * Opened by _activity_create on the internal copy of data.db. It stays open across activity
	 * instances because it is static and only initialized when not yet open.
	 */
	public static SQL _database = null;
	/**
	 * Text of the last opened category button. It is written before the matlab activity starts and
	 * is kept in a public static field that outlives this screen.
	 */
	public static String _selectedtitle = "";
	public static Phone.PhoneVibrate _vibrator = null;
	/**
	 * Initialized once per process in _activity_create with the event prefix oBillingManager,
	 * which routes purchase results to _obillingmanager_purchasecompleted.
	 */
	public static BillingManager3 _billingmanager = null;
	public static String _billinglicensekey = "";
	public static Phone.PhoneId _phoneid = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
	public anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper _autocompleteedittext1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _laxeit = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pbazar = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lnazar = null;
	public anywheresoftware.b4a.objects.LabelWrapper _kheir = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lexit = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
	/**
	 * Pool of button wrappers reused by both _activity_create and the search handler. _globals
	 * sizes it to 22, so a listed result can use only indexes 0 to 21.
	 */
	public anywheresoftware.b4a.objects.ButtonWrapper[] _categorybuttons = null;
	public com.free.rozemeshki.main _main = null;
	public com.free.rozemeshki.matlab _matlab = null;
	public com.free.rozemeshki.act_fav _act_fav = null;
	public com.free.rozemeshki.tanzim _tanzim = null;
	public com.free.rozemeshki.code _code = null;

/**
 * Calls the static initializeProcessGlobals of the package's main class by reflection. Any
 * failure, such as a missing class or method, is rethrown unchecked and aborts afterFirstLayout.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return fehrest.class;
	}
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has built _activity raises no event.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (fehrest) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is true only when the activity is finishing, for example after Finish or the
        // back key. A pause caused by rotation or by leaving the app passes false.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, (activityBA.activity.isFinishing()));		
        processBA.setActivityPaused(true);
        // Clearing this makes a pending ResumeMessage or WaitForLayout from this instance do
        // nothing.
        mostCurrent = null;
        // A finishing instance is not kept, so the next onCreate has nothing to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so a later onCreate does not try to finish a destroyed instance.
		previousOne = null;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if a handler exists. The file defines none, so this stays a
       // no-op here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
    /**
     * Turns each native menu click into the event eventName_click on processBA, passing the item
     * title as sender. Returning true marks the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;
        public B4AMenuItemsClickListener(String eventName) {
            this.eventName= eventName;
        }
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }
    @Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection on ActionBar, and only when an
            // activity_actionbarhomeclick handler exists. A reflection failure is printed and the
            // menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells Android not to show a menu when no items were added.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with BA.cul because handlers are looked up in lower
            // case. For example, an item named Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home icon arrives as android.R.id.home. It is sent as
    // activity_actionbarhomeclick rather than handed to the superclass.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      
      // Results are handed to processBA, which routes them to whichever object started the
      // activity for a result.
      processBA.onActivityResult(requestCode, resultCode, data);
      
   }
/**
 * Raises activity_keypress for one key code, either at once or, when posted through BA.handler,
 * after the current key event.
 */
private class HandleKeyDelayed implements Runnable {
       int kc;
       @Override
       public void run() {
           runDirectly(kc);
       }
       public boolean runDirectly(int keyCode) {
       // A null result means no value came back. Like true, it counts as consumed.
       Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
	   // Only an explicit false lets the default behaviour run. For the back key that behaviour is
	   // finish().
	   if (res == null || res == true) {
            return true;
	   }
	   else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
            }
            return false;
       
       }
   }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whether the handler exists is looked up once per instance and cached in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is handled after the current event
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Returning true now consumes the key at once. The posted runnable later decides
                // whether to finish.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
               if (new HandleKeyDelayed().runDirectly(keyCode))
                   return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Cached the same way as onKeySubExist. This file defines no activity_keyup handler, so
        // every key-up goes to the superclass.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
	        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		    if (res == null || res == true)
			    return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
		anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
	}
      private Boolean onKeySubExist = null;
      private Boolean onKeyUpSubExist = null;
	/**
	 * Raises activity_resume on the next handler turn. It holds the activity only weakly so a
	 * queued message does not keep a destroyed instance alive.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			// Skips the event when another instance became current, or this one was paused,
			// between posting and running.
			if (mostCurrent == null || mostCurrent != this.activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (fehrest) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads the handler table of this
        // class and records the display density for scaling.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.free.rozemeshki", "com.free.rozemeshki.fehrest");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			// A paused instance that survived, for example after a relaunch, is finished so that
			// only the new one stays.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (fehrest).");
				p.finish();
			}
		}
        // The title bar is removed before setContentView, because Android rejects feature requests
        // made after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Clears the old instance's BA reference until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The flag is reset so this instance's WaitForLayout goes on polling until the new layout
		// is measured.
		afterFirstLayout = false;
        // The first check runs after 5 ms. Handlers cannot run before the views have real sizes,
        // because layouts and placements use percentages of the screen size.
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms until the current layout reports a nonzero width. It stops early if the
	 * layout is already done or the activity is gone.
	 */
	private static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            // A width of 0 means the layout has not been measured yet, so the check is posted
            // again.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured pixel size so later percentage calculations
			// use stable values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
		}
		
	}
    /**
     * Finishes creation once sizes are known: it builds activityBA, initializes globals, raises
     * activity_create and then the first activity_resume. It must run only after WaitForLayout has
     * set the layout size.
     */
    private void afterFirstLayout() {
        
        // A newer instance may have been created while this one waited for layout. In that case
        // this one does nothing.
        if (this != mostCurrent)
			return;
		// The activity BA is tied to this layout and to processBA. Static handlers reach it
		// through mostCurrent.activityBA.
		activityBA = new BA(this, layout, processBA, "com.free.rozemeshki", "com.free.rozemeshki.fehrest");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.free.rozemeshki.fehrest", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because activity_create uses _database, _billingmanager and
        // _vibrator. The view wrappers from _globals are needed before Layout2 is loaded.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (fehrest) Create, isFirst = " + isFirst + " **");
        // isFirst is passed before it is cleared, so only the first creation of the process sees
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If activity_create finished the activity or started another that became current, no
		// resume event is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (fehrest) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt, so items added during activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    /**
     * Called during layout loading or creation to collect menu entries. The list is created on the
     * first call.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
			
/**
 * Raises the globals event, which runs _globals and creates a new set of view wrappers for the
 * current instance.
 */
private static void initializeGlobals() {
	processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	
}
/**
 * Loads Layout2 and builds one button per Tb2 row inside the scroll panel, stacked downward. On
 * the first run of the process it also sets up billing, copies the bundled database and shows a
 * one-time hint.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _recl = null;
int _kh = 0;
int _i = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.collections.List _helplistm = null;
mostCurrent._activity.LoadLayout("Layout2",mostCurrent.activityBA);
// Billing is initialized once per process, since _billingmanager is static and survives later
// instances.
if (_firsttime) { 
_billingmanager.Initialize(processBA,"oBillingManager",_billinglicensekey);
_billingmanager.setDebugLogging(anywheresoftware.b4a.keywords.Common.True);
 };
// The asset database is copied only when no internal copy exists. Later runs keep the internal
// copy, so neshan changes persist.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.db");
 };
// The static connection is opened on the first creation only, and later instances reuse it.
if (_database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.db",anywheresoftware.b4a.keywords.Common.False);
 };
_recl = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_recl.setObject(_database.ExecQuery("SELECT * FROM Tb2"));
// The first button's top is 2 percent of the activity height. On a 1000 px tall activity that is
// 20 px.
_kh = anywheresoftware.b4a.keywords.Common.PerYToCurrent(2,mostCurrent.activityBA);
{
final int step11 = 1;
// The loop runs over every row. With 0 rows, limit11 is -1 and no buttons are added. Each row
// fills the next slot of the 22-slot pool.
final int limit11 = _recl.getRowCount()-1;
_i = 0 ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_recl.setPosition(_i);
mostCurrent._categorybuttons[_i].Initialize(mostCurrent.activityBA,"btn");
mostCurrent._categorybuttons[_i].setText(_recl.GetString("onvan"));
mostCurrent._categorybuttons[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._categorybuttons[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._categorybuttons[_i].setTextSize(20);
mostCurrent._categorybuttons[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("font.ttf"));
 // "neshan" marks a favourite; favourites get the second background
if (_recl.GetInt("neshan")==0) { 
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn1.png").getObject());
mostCurrent._categorybuttons[_i].setBackground(_bd.getObject());
 }else {
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn2.png").getObject());
mostCurrent._categorybuttons[_i].setBackground(_bd.getObject());
 };
// Each button is 80 percent of the width and 10 percent of the height, placed at x 0 and y _kh.
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._categorybuttons[_i].getObject(),0,_kh,anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
// Tags are 1-based row positions: row 0 gets tag 1 and row 9 gets tag 10. The click handlers
// compare this tag with 9 and look it up as the Tb2 id.
mostCurrent._categorybuttons[_i].setTag(_i+1);
// Buttons start 13 percent of the height apart, leaving a 3 percent gap. On a 1000 px activity the
// tops fall at 20, 150 and 280 px.
_kh = _kh+anywheresoftware.b4a.keywords.Common.PerYToCurrent(13,mostCurrent.activityBA);
 }
};
_recl.Close();
 // The hint is shown once, on the first run
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"helplistm.txt")==anywheresoftware.b4a.keywords.Common.False) { 
// A 500 ms vibration comes with the hint toast.
_vibrator.Vibrate(processBA,500);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0627 \u0646\u06af\u0647 \u062f\u0627\u0634\u062a\u0646 \u0637\u0648\u0644\u0627\u0646\u06cc \u0627\u0646\u06af\u0634\u062a \u0631\u0648\u06cc \u0639\u0646\u0648\u0627\u0646 \u0645\u0637\u0644\u0628 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0628\u0647 \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0645\u06cc\u0634\u0648\u062f",anywheresoftware.b4a.keywords.Common.True);
_helplistm = new anywheresoftware.b4a.objects.collections.List();
_helplistm.Initialize();
// Writing an empty list only creates the helplistm.txt marker. Its existence is what stops the
// hint on later creations.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"helplistm.txt",_helplistm);
 };
return "";
}
/**
 * Handles keys raised through HandleKeyDelayed. The result decides whether the default action, and
 * for back the finish, runs.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
 // Back toggles the exit panel instead of leaving
if (_keycode == anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) {
// If panel3 is hidden, it scales up from half size to full over 500 ms, and panel2 is shown with
// it. If it is visible, it shrinks toward 0.3 over 400 ms and both panels are hidden.
if (mostCurrent._panel3.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeScaleCenter(mostCurrent.activityBA,"anim",0.50f,0.50f,1,1,mostCurrent._panel3.getObject());
_anim.SetInterpolator(3);
_anim.setDuration(500);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.True);
_anim.Start(mostCurrent._panel3.getObject());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeScaleCenter(mostCurrent.activityBA,"anim",1,1,0.30f,0.30f,mostCurrent._panel3.getObject());
_anim.SetInterpolator(0);
_anim.setDuration(400);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_anim.Start(mostCurrent._panel3.getObject());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// True consumes the back key, so this screen never closes through back. Leaving goes through the
// exit label or the nav buttons.
return anywheresoftware.b4a.keywords.Common.True;
}
// Any other key returns false, so HandleKeyDelayed and the superclass apply the default behaviour.
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Empty handlers. They exist so the pause and resume events raised by the lifecycle code find a
 * target.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Rebuilds the list on each text change from Tbl1 rows whose matn or onvan contains the typed
 * text. The same 22-slot button pool from _activity_create is reused.
 */
public static String  _autocompleteedittext1_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rec = null;
int _kh = 0;
int _r = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
String _pattern = "";
// Every existing button is removed first, so the panel shows only the current matches.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The typed text is wrapped in % wildcards for a substring match. An empty box gives the pattern
// %%, which matches every row whose matn or onvan is not null.
_pattern = "%"+mostCurrent._autocompleteedittext1.getText()+"%";
// The pattern is bound as a parameter for both LIKE clauses, so quotes in the typed text need no
// escaping.
_rec.setObject(_database.ExecQuery2("SELECT * FROM Tbl1 WHERE  matn LIKE ? or onvan LIKE ?",new String[]{_pattern,_pattern}));
// Results start 5 percent of the height down and are placed 10 percent apart with no gap, unlike
// the 13 percent step in _activity_create.
_kh = anywheresoftware.b4a.keywords.Common.PerYToCurrent(5,mostCurrent.activityBA);
{
final int step4 = 1;
final int limit4 = _rec.getRowCount()-1;
_r = 0 ;
for (;_r <= limit4 ;_r = _r + step4 ) {
_rec.setPosition(_r);
mostCurrent._categorybuttons[_r].Initialize(mostCurrent.activityBA,"btn");
mostCurrent._categorybuttons[_r].setText(_rec.GetString("onvan"));
// Here the tag is the Tbl1 id. The click handlers read this tag as a number and the long-press
// handler uses it as a Tb2 id.
mostCurrent._categorybuttons[_r].setTag(_rec.GetInt("id"));
mostCurrent._categorybuttons[_r].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._categorybuttons[_r].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._categorybuttons[_r].setTextSize(20);
mostCurrent._categorybuttons[_r].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("font.ttf"));
if (_rec.GetInt("neshan")==0) { 
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn1.png").getObject());
mostCurrent._categorybuttons[_r].setBackground(_bd.getObject());
 }else {
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn2.png").getObject());
mostCurrent._categorybuttons[_r].setBackground(_bd.getObject());
 };
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._categorybuttons[_r].getObject(),0,_kh,anywheresoftware.b4a.keywords.Common.PerXToCurrent(80,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA));
_kh = _kh+anywheresoftware.b4a.keywords.Common.PerYToCurrent(10,mostCurrent.activityBA);
 }
};
_rec.Close();
return "";
}
/**
 * Opens the tapped item, unless the full-version marker file is missing and the button's tag is
 * above 9. In that case it shows an upgrade dialog.
 */
public static String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.ButtonWrapper _b2 = null;
int _a = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the Button that raised btn_click. Every category button was initialized with the btn
// event prefix.
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 // Without the full version only the first nine items open
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"FullVers.txt")==anywheresoftware.b4a.keywords.Common.False) { 
// The comparison is numeric on the tag. With 1-based tags from _activity_create, tags 1 to 9 open
// and tag 10 and above prompt.
if (BA.ObjectToNumber(_b.getTag())>9) { 
_a = 0;
// Msgbox2 blocks until the user answers. Only the positive button starts a purchase, and the other
// answers do nothing.
_a = anywheresoftware.b4a.keywords.Common.Msgbox2("\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0628\u0627\u0632 \u0634\u062f\u0646 \u0641\u0635\u0648\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0627\u0631\u062a\u0642\u0627 \u062f\u0647\u06cc\u062f","\u0647\u0646\u0648\u0632 \u0627\u0631\u062a\u0642\u0627 \u0646\u062f\u0627\u062f\u06cc\u061f\u061f\u061f!!!","\u0627\u0631\u062a\u0642\u0627 \u0645\u06cc\u062f\u0645","","\u0628\u0632\u0627\u0631 \u0628\u0627\u0632\u0645 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u0645",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_a==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_startpurchase();
 };
 }else {
// The title is stored before the matlab activity starts, so it is in place when that activity
// runs.
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selectedtitle = _b2.getText();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._matlab.getObject());
 };
 }else {
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_selectedtitle = _b2.getText();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._matlab.getObject());
 };
return "";
}
/**
 * Flips the neshan flag of the Tb2 row whose id equals the button's tag, and swaps the background
 * to match. Without the full-version marker, tags above 9 get the upgrade dialog instead.
 */
public static String  _btn_longclick() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rec = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
int _a = 0;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
 // A long press toggles the favourite mark of the item
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"FullVers.txt")==anywheresoftware.b4a.keywords.Common.True) { 
_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is the tag concatenated into the SQL text. A tag with no matching row leaves no row for
// setPosition(0).
_rec.setObject(_database.ExecQuery("SELECT * FROM Tb2 WHERE id="+BA.ObjectToString(_b.getTag())));
_rec.setPosition(0);
// If neshan is 0 it becomes 1 with the gem-btn2 background. If it is 1 it becomes 0 with gem-btn1,
// the same mapping _activity_create uses.
if (_rec.GetInt("neshan")==0) { 
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn2.png").getObject());
_b.setBackground(_bd.getObject());
_database.ExecNonQuery("UPDATE Tb2 SET neshan=1 WHERE id="+BA.ObjectToString(_b.getTag()));
 }else {
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn1.png").getObject());
_b.setBackground(_bd.getObject());
_database.ExecNonQuery("UPDATE Tb2 SET neshan=0 WHERE id="+BA.ObjectToString(_b.getTag()));
 };
_rec.Close();
 }else {
// In the free version, tags 1 to 9 may still toggle through the branch below, which matches the
// full-version branch above.
if (BA.ObjectToNumber(_b.getTag())>9) { 
_a = 0;
_a = anywheresoftware.b4a.keywords.Common.Msgbox2("\u0644\u0637\u0641\u0627 \u062c\u0647\u062a \u0628\u0627\u0632 \u0634\u062f\u0646 \u0641\u0635\u0648\u0644 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0627\u0631\u062a\u0642\u0627 \u062f\u0647\u06cc\u062f","\u0647\u0646\u0648\u0632 \u0627\u0631\u062a\u0642\u0627 \u0646\u062f\u0627\u062f\u06cc\u061f\u061f\u061f!!!","\u0627\u0631\u062a\u0642\u0627 \u0645\u06cc\u062f\u0645","","\u0628\u0632\u0627\u0631 \u0628\u0627\u0632\u0645 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u0645",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_a==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_startpurchase();
 };
 }else {
_rec = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rec.setObject(_database.ExecQuery("SELECT * FROM Tb2 WHERE id="+BA.ObjectToString(_b.getTag())));
_rec.setPosition(0);
if (_rec.GetInt("neshan")==0) { 
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn2.png").getObject());
_b.setBackground(_bd.getObject());
_database.ExecNonQuery("UPDATE Tb2 SET neshan=1 WHERE id="+BA.ObjectToString(_b.getTag()));
 }else {
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gem-btn1.png").getObject());
_b.setBackground(_bd.getObject());
_database.ExecNonQuery("UPDATE Tb2 SET neshan=0 WHERE id="+BA.ObjectToString(_b.getTag()));
 };
_rec.Close();
 };
 };
return "";
}
/**
 * The current screen is finished before act_fav starts. Back from that screen therefore does not
 * return here.
 */
public static String  _button1_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._act_fav.getObject());
return "";
}
/**
 * Same pattern as _button1_click, but it opens the tanzim activity.
 */
public static String  _button2_click() throws Exception{
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,mostCurrent._tanzim.getObject());
return "";
}
/**
 * Creates new wrappers for every view field of the current instance. Layout2 loading then binds
 * these names to its views.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._autocompleteedittext1 = new anywheresoftware.b4a.objects.AutoCompleteEditTextWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel3 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._laxeit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pbazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lnazar = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._kheir = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lexit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
// The pool size of 22 caps how many rows _activity_create and the search handler can show, one row
// per slot.
mostCurrent._categorybuttons = new anywheresoftware.b4a.objects.ButtonWrapper[22];
{
int d0 = mostCurrent._categorybuttons.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._categorybuttons[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
return "";
}
/**
 * Hides the exit panel with the same shrink animation the back key uses when the panel is visible.
 */
public static String  _kheir_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeScaleCenter(mostCurrent.activityBA,"anim",1,1,0.30f,0.30f,mostCurrent._panel3.getObject());
_anim.SetInterpolator(0);
_anim.setDuration(400);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_anim.Start(mostCurrent._panel3.getObject());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Finishes the activity and exits the application. The panel animation is set up after these
 * calls.
 */
public static String  _lexit_click() throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeScaleCenter(mostCurrent.activityBA,"anim",1,1,0.30f,0.30f,mostCurrent._panel3.getObject());
_anim.SetInterpolator(0);
_anim.setDuration(400);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_anim.Start(mostCurrent._panel3.getObject());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Receives purchase results from the billing manager through its oBillingManager prefix. Only a
 * success creates the FullVers.txt marker in the internal cache directory, with the device id
 * written as its content. Only the file's existence is checked here.
 */
public static String  _obillingmanager_purchasecompleted(boolean _success,BillingManager3.Prchase _p) throws Exception{
// A success shows a message box and writes the marker. A failure only shows a message box, and the
// free limits stay in place.
if (_success) { 
anywheresoftware.b4a.keywords.Common.Msgbox("\u067e\u0631\u062f\u0627\u062e\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f","",mostCurrent.activityBA);
 // The marker file unlocks the full version
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"FullVers.txt",_phoneid.GetDeviceId());
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("\u0627\u0646\u06af\u0627\u0631 \u0627\u06cc\u0646 \u0628\u0627\u0631 \u0642\u0633\u0645\u062a \u0646\u0628\u0648\u062f","",mostCurrent.activityBA);
 };
return "";
}
/**
 * Shows a toast and opens the store's details page for this package with an EDIT intent. It then
 * hides the exit panel as _kheir_click does.
 */
public static String  _pbazar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
flm.b4a.animationplus.AnimationPlusWrapper _anim = null;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0627 \u062f\u0627\u062f\u0646 \u0646\u0638\u0631 5 \u0633\u062a\u0627\u0631\u0647 \u0645\u0627 \u0631\u0627 \u0628\u0631\u0627\u06cc \u0628\u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u0644\u06af\u0631\u0645 \u06a9\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.True);
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.Initialize("android.intent.action.EDIT","bazaar://details?id=com.free.rozemeshki");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_ii.getObject());
_anim = new flm.b4a.animationplus.AnimationPlusWrapper();
_anim.InitializeScaleCenter(mostCurrent.activityBA,"anim",1,1,0.30f,0.30f,mostCurrent._panel3.getObject());
_anim.SetInterpolator(0);
_anim.setDuration(400);
mostCurrent._panel3.setVisible(anywheresoftware.b4a.keywords.Common.False);
_anim.Start(mostCurrent._panel3.getObject());
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs once per process through initializeProcessGlobals and creates the shared static objects
 * that every instance reuses.
 */
public static String  _process_globals() throws Exception{
_database = new anywheresoftware.b4a.sql.SQL();
_selectedtitle = "";
_vibrator = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
_billingmanager = new BillingManager3();
// The license key passed to the billing manager's Initialize is produced by BA.__b from the given
// bytes and number.
_billinglicensekey = BA.__b(new byte[]{},35719);
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
return "";
}
/**
 * Starts an in-app purchase request. The result arrives later through
 * _obillingmanager_purchasecompleted, not as this call's return value.
 */
public static String  _startpurchase() throws Exception{
// Requests product jemrayegan of type inapp, with the device id as the developer payload.
_billingmanager.RequestPayment(processBA,"jemrayegan","inapp",_phoneid.GetDeviceId());
return "";
}
}
