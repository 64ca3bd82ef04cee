/*
 * Drives the app's screens end to end under Robolectric on a 320 x 470 screen. Each test starts a
 * module's activity and idles the main looper past the 5 ms layout poll. It then checks view
 * placement, the rows in data.db and the intents that were started. The @Before resets each
 * module's static flags and the billing flag, so every test behaves like a fresh process. Dialogs
 * are answered by posting a click before the action that opens them, because Msgbox2 in Common
 * runs the looper until a button is pressed.
 */
package com.free.rozemeshki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.inappbilling3.BillingManager3;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One test a job, each from the activity where the job starts, on a 320 x 470 screen at density 1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
	static final int PLAIN = 0xFF1E4E8C, FAVOURITE = 0xFFB03A2E; // gem-btn1.png, gem-btn2.png
	static final String UNPAID = "\u0627\u0646\u06af\u0627\u0631 \u0627\u06cc\u0646 \u0628\u0627\u0631 \u0642\u0633\u0645\u062a \u0646\u0628\u0648\u062f";
	Application app = RuntimeEnvironment.getApplication();

	/** Each test is a new process: the modules' statics start over. */
	@Before
	public void newProcess() {
		// Reset so initializeProcessGlobals runs every module's process globals again.
		main.processGlobalsRun = false;
		// isFirst true makes each module rebuild its processBA in onCreate.
		main.isFirst = fehrest.isFirst = matlab.isFirst = act_fav.isFirst = tanzim.isFirst = true;
		BillingManager3.setPaid(false);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	static <T extends Activity> T start(Class<T> module, Intent intent) {
		// setup runs the create, start and resume steps; the layout poll only fires once the
		// looper is idled.
		T activity = Robolectric.buildActivity(module, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // past WaitForLayout's 5 ms
	}

	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	static List<Button> titles(Activity list) {
		// The title buttons live in the first child of scrollview1, its inner panel.
		ViewGroup panel = (ViewGroup) ((ViewGroup) list.findViewById(R.id.scrollview1)).getChildAt(0);
		List<Button> buttons = new ArrayList<>();
		for (int i = 0; i < panel.getChildCount(); i++)
			buttons.add((Button) panel.getChildAt(i));
		return buttons;
	}

	static int background(View view) {
		// Reads the top-left pixel of the bitmap background to tell the two button images apart as
		// PLAIN or FAVOURITE.
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	static void assertPlaced(View view, int left, int top, int width, int height) {
		assertEquals(Arrays.asList(left, top, width, height),
				Arrays.asList(view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
	}

	List<String> query(String sql) {
		List<String> rows = new ArrayList<>();
		// Opens data.db in the app's files dir directly, with flags 0 (read-write), to compare
		// against what the screens show.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getFileStreamPath("data.db").getPath(), null, 0);
				Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext())
				rows.add(c.getString(0));
		}
		return rows;
	}

	/** Presses a button of the next dialog once the modal Msgbox2 shows it. */
	static void answer(int which) {
		// Posted instead of clicked now because the dialog does not exist yet; the modal loop in
		// Msgbox2 runs this message after showing it.
		new Handler(Looper.getMainLooper())
				.post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick());
	}

	static String text(Activity screen) {
		ViewGroup panel = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.scrollview1)).getChildAt(0);
		return ((TextView) panel.getChildAt(0)).getText().toString();
	}

	/** Starts the manifest's launcher activity as Android does. */
	static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Reads the launcher from the manifest instead of naming main, so the manifest entry is
		// exercised too.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	@Test
	public void startLoadsMAndHandsOnToTheList() throws Exception {
		Activity launcher = launch();
		// LS_m centres panel4 (200 x 100) at 50% of the width and 57% of the height
		assertPlaced(launcher.findViewById(R.id.panel4), 60, 217, 200, 100);
		assertTrue(launcher.isFinishing());
		// next() is the intent main started, so the list opens the way main asked for it.
		assertEquals(12, titles(start(fehrest.class, next())).size());
	}

	@Test
	public void listShowsTb2InOrderAndTheHintOnTheFirstRunOnly() {
		List<Button> titles = titles(start(fehrest.class, null));
		List<String> shown = new ArrayList<>();
		for (Button b : titles)
			shown.add(b.getText().toString());
		assertEquals(query("SELECT onvan FROM Tb2 ORDER BY id"), shown);
		// Index 4 is row 5, which the shipped database marks as a favourite; index 3 is a plain
		// title.
		assertEquals(FAVOURITE, background(titles.get(4)));
		assertEquals(PLAIN, background(titles.get(3)));
		// LS_layout2: 10% to 90% of the width, 20% to 60% of the height
		assertPlaced(start(fehrest.class, null).findViewById(R.id.scrollview1), 32, 94, 256, 188);
		// The first run's hint vibrates for 500 ms, shows one toast and leaves helplistm.txt in
		// the files dir.
		assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, ShadowToast.shownToastCount());
		assertTrue(app.getFileStreamPath("helplistm.txt").exists());
	}

	@Test
	public void searchListsTheRowsWhoseTitleOrTextHasTheWord() {
		fehrest list = start(fehrest.class, null);
		EditText search = list.findViewById(R.id.autocompleteedittext1);
		search.setText("\u062f\u0631\u06cc\u0627"); // title of 3, in the text of 12
		List<Button> found = titles(list);
		assertEquals(Arrays.asList("\u062f\u0631\u06cc\u0627", "\u0631\u0648\u062f"),
				Arrays.asList(found.get(0).getText().toString(), found.get(1).getText().toString()));
		// The tags carry the row ids, 3 then 12, and exactly two rows match.
		assertEquals(Arrays.asList(3, 12, 2), Arrays.asList(found.get(0).getTag(), found.get(1).getTag(), found.size()));
		search.setText("zzz");
		// A word found nowhere leaves the panel empty.
		assertTrue(titles(list).isEmpty());
	}

	@Test
	public void clickOpensTheTextOfTheTitle() {
		// Index 2 is row 3; its click starts matlab with the intent read on the next line.
		titles(start(fehrest.class, null)).get(2).performClick();
		matlab text = start(matlab.class, next());
		assertEquals(query("SELECT matn FROM Tbl1 WHERE id=3").get(0), text(text));
		// LS_layout3: 10% to 90% of the width, 5% to 78% of the height
		assertPlaced(text.findViewById(R.id.scrollview1), 32, 23, 256, 343);
	}

	@Test
	public void titlesAfterNineAskForTheFullVersionAndStayLockedUnpaid() {
		fehrest list = start(fehrest.class, null);
		// Each answer is posted just before the action that opens a dialog: declining on the
		// click, declining on the long press, then accepting, which requests the purchase.
		answer(DialogInterface.BUTTON_NEGATIVE);
		titles(list).get(9).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		titles(list).get(9).performLongClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		titles(list).get(9).performClick();
		// Lets the posted PurchaseCompleted run; when unpaid it shows the UNPAID box and opens
		// nothing.
		idle();
		assertEquals(UNPAID, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(next());
		// The declined long press left row 10 unmarked, and no FullVers.txt was written.
		assertEquals("0", query("SELECT neshan FROM Tb2 WHERE id=10").get(0));
		assertFalse(new File(app.getCacheDir(), "FullVers.txt").exists());
	}

	@Test
	public void buyingUnlocksEveryTitle() throws Exception {
		BillingManager3.setPaid(true);
		// This device id is what a paid purchase writes to FullVers.txt in the cache dir.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		fehrest list = start(fehrest.class, null);
		Button ten = titles(list).get(9);
		answer(DialogInterface.BUTTON_POSITIVE);
		ten.performClick();
		idle();
		assertEquals("356938035643809", Files.readString(new File(app.getCacheDir(), "FullVers.txt").toPath()));
		ten.performLongClick();
		assertEquals("1", query("SELECT neshan FROM Tb2 WHERE id=10").get(0));
		ten.performClick();
		assertEquals(query("SELECT matn FROM Tbl1 WHERE id=10").get(0), text(start(matlab.class, next())));
	}

	@Test
	public void longPressTogglesTheFavourite() {
		Button two = titles(start(fehrest.class, null)).get(1);
		two.performLongClick();
		// A long press flips neshan between 1 and 0 and swaps the button image along with it.
		assertEquals(Arrays.asList("1", FAVOURITE), Arrays.asList(query("SELECT neshan FROM Tb2 WHERE id=2").get(0), background(two)));
		two.performLongClick();
		assertEquals(Arrays.asList("0", PLAIN), Arrays.asList(query("SELECT neshan FROM Tb2 WHERE id=2").get(0), background(two)));
	}

	@Test
	public void favouritesListsTheMarkedTitlesAndOpensThem() {
		fehrest list = start(fehrest.class, null);
		for (int i : new int[] { 4, 1, 6 }) // unmarks 5, marks 2 and 7
			titles(list).get(i).performLongClick();
		list.findViewById(R.id.button1).performClick();
		assertTrue(list.isFinishing());
		ListView favourites = start(act_fav.class, next()).findViewById(R.id.listview1);
		// Only rows 2 and 7 remain marked, and they are listed in id order.
		assertEquals(query("SELECT onvan FROM Tb2 WHERE id IN (2, 7) ORDER BY id"),
				Arrays.asList(favourites.getItemAtPosition(0), favourites.getItemAtPosition(1)));
		assertEquals(2, favourites.getCount());
		// LS_fav: 10% to 90% of the width, 15% to 70% of the height
		assertPlaced(favourites, 32, 70, 256, 258);
		// Position 1 is row 7's title, so matlab shows row 7's text.
		favourites.performItemClick(null, 1, 1);
		assertEquals(query("SELECT matn FROM Tbl1 WHERE id=7").get(0), text(start(matlab.class, next())));
	}

	@Test
	public void settingsOpensTanzim() {
		fehrest list = start(fehrest.class, null);
		list.findViewById(R.id.button2).performClick();
		assertTrue(list.isFinishing());
		tanzim settings = start(tanzim.class, next());
		// isFirst being false shows that activity_create ran, since the flag is cleared only after
		// that event.
		assertFalse(tanzim.isFirst);
		assertEquals(0, settings.layout.getChildCount());
	}

	@Test
	public void backTogglesTheExitPanel() {
		fehrest list = start(fehrest.class, null);
		View dim = list.findViewById(R.id.panel2), box = list.findViewById(R.id.panel3);
		back(list);
		assertTrue(dim.isShown() && box.isShown());
		// scaleAll: 250 x 190 at top 130, times 1 + 0.3 * ((320 + 470) / 750 - 1), about 1.016; LS_layout2 centres it
		assertPlaced(box, 34, 132, 253, 193);
		back(list);
		// A second back hides the panel again without finishing the list.
		assertFalse(dim.isShown() || box.isShown() || list.isFinishing());
		back(list);
		list.findViewById(R.id.kheir).performClick();
		assertFalse(dim.isShown() || box.isShown());
		back(list);
		// pbazar starts an ACTION_EDIT intent on the bazaar details URI, shows a toast and hides
		// the panel.
		list.findViewById(R.id.pbazar).performClick();
		Intent rate = next();
		assertEquals(Arrays.asList(Intent.ACTION_EDIT, "bazaar://details?id=com.free.rozemeshki"),
				Arrays.asList(rate.getAction(), rate.getDataString()));
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0 && !box.isShown());
		back(list);
		list.findViewById(R.id.lexit).performClick();
		// lexit finishes the list and kills the process through ExitApplication.
		assertTrue(list.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	static void back(Activity activity) {
		// Calls onKeyDown directly, so the activity's own back handling runs instead of the
		// platform's.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}
}
