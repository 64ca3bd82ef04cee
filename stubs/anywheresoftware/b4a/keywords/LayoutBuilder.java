// Stand-in for the B4A runtime's LayoutBuilder: loads a layout, binds its views and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<View> vw;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** AutoScaleAll: grows every view with the screen beyond the 320 x 430 designer size, by the scale rate. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / ((320 + 430) * BALayout.scale) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			v.vw.setLeft((int) (v.vw.getLeft() * scale));
			v.vw.setTop((int) (v.vw.getTop() * scale));
			v.vw.setWidth((int) (v.vw.getWidth() * scale));
			v.vw.setHeight((int) (v.vw.getHeight() * scale));
			if (v.vw.getObject() instanceof TextView) {
				TextView text = (TextView) v.vw.getObject();
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * scale));
			}
		}
	}

	/** Inflates res/layout/NAME.xml into the activity's panel, binds each view to the field _ID and hooks its events. */
	public static void loadLayout(String name, BA ba) throws Exception {
		// Looks up an Android XML layout in res/layout by the lowercased name, while B4A itself
		// loads a .bal layout file from the assets.
		name = name.toLowerCase(BA.cul);
		Activity activity = ba.activity;
		LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier(name, "layout", activity.getPackageName()), ba.vg, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		bind(ba.vg, ba, views);
		width = ba.vg.getWidth();
		height = ba.vg.getHeight();
		Class.forName(activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, BALayout.scale);
	}

	@SuppressWarnings("unchecked")
	private static void bind(ViewGroup parent, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views)
			throws Exception {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			if (view.getId() == View.NO_ID)
				continue;
			String id = view.getResources().getResourceEntryName(view.getId());
			ViewWrapperAndAnchor v = new ViewWrapperAndAnchor();
			// Throws when the activity has no public field named _ plus the view id, while B4A
			// needs no declared variable for each designer view.
			v.vw = (ViewWrapper<View>) ba.activity.getClass().getField("_" + id).get(ba.activity);
			v.vw.setObject(view);
			v.vw.innerInitialize(ba, id);
			views.put(id, v);
			if (view instanceof ViewGroup)
				bind((ViewGroup) view, ba, views);
		}
	}
}
