// Stand-in for the B4A runtime's Common keywords: files, dialogs, toasts, activities and constants.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 here, while B4A's Density is the device's display density; PerXToCurrent and
	 * PerYToCurrent do not use it.
	 */
	public static float Density = 1;
	public static final Files File = new Files();
	public static final Fonts Typeface = new Fonts();

	public static class Colors {
		public static final int White = 0xFFFFFFFF;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class KeyCodes {
		public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
	}

	public static class Fonts {
		public android.graphics.Typeface LoadFromAssets(String fileName) {
			return android.graphics.Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
		}
	}

	public static class Files {
		private static final String ASSETS = "AssetsDir";

		public String getDirAssets() {
			return ASSETS;
		}

		public String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public String getDirInternalCache() {
			return BA.applicationContext.getCacheDir().toString();
		}

		public boolean Exists(String dir, String fileName) throws IOException {
			if (dir.equals(ASSETS)) {
				for (String name : BA.applicationContext.getAssets().list(""))
					if (name.equals(fileName))
						return true;
				return false;
			}
			return new java.io.File(dir, fileName).exists();
		}

		private InputStream open(String dir, String fileName) throws IOException {
			return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName)
					: new java.io.FileInputStream(new java.io.File(dir, fileName));
		}

		public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
			try (InputStream in = open(dirSource, fileSource);
					OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget))) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
		}

		public void WriteString(String dir, String fileName, String text) throws IOException {
			try (PrintWriter out = new PrintWriter(new java.io.File(dir, fileName), "UTF-8")) {
				out.print(text);
			}
		}

		public void WriteList(String dir, String fileName, anywheresoftware.b4a.objects.collections.List list)
				throws IOException {
			try (PrintWriter out = new PrintWriter(new java.io.File(dir, fileName), "UTF-8")) {
				for (Object item : list.getObject())
					out.println(item);
			}
		}
	}

	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
		AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<Bitmap>();
		try (InputStream in = File.open(dir, fileName)) {
			bitmap.setObject(BitmapFactory.decodeStream(in));
		}
		return bitmap;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	/** Starts a module (its class) or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		ba.context.startActivity(activity instanceof Intent ? (Intent) activity
				: new Intent(ba.context, (Class<?>) activity));
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ExitApplication() {
		Process.killProcess(Process.myPid());
	}

	public static void Msgbox(String message, String title, BA ba) {
		// Returns as soon as the box is shown, unlike B4A's Msgbox, which blocks until the box is
		// closed.
		Msgbox.visible = new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title)
				.setPositiveButton("OK", null).show();
	}

	/** Modal: runs the main looper's messages until a button is pressed, and returns its DialogResponse. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		// The icon argument is never used here, whereas B4A shows it in the dialog when one is
		// given.
		final int[] result = { 0 };
		DialogInterface.OnClickListener answer = (dialog, which) -> result[0] = which;
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity).setMessage(message).setTitle(title)
				.setCancelable(false);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, answer);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, answer);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, answer);
		Msgbox.visible = builder.show();
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (result[0] == 0) {
			Message msg = (Message) next.invoke(queue);
			msg.getTarget().dispatchMessage(msg);
		}
		return result[0];
	}
}
