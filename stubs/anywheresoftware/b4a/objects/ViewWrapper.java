// Stand-in for the B4A runtime's ViewWrapper: position, size, visibility, tag and events of a view.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;

	/** Hooks the subs EVENTNAME_click, _longclick, _textchanged(old, new) and _itemclick(position, value). */
	public void innerInitialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul);
		final T view = getObject();
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, event + "_click"));
		if (ba.subExists(event + "_longclick"))
			view.setOnLongClickListener(v -> {
				ba.raiseEvent(view, event + "_longclick");
				return true;
			});
		if (ba.subExists(event + "_textchanged"))
			((TextView) view).addTextChangedListener(new TextWatcher() {
				private String old;

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					ba.raiseEvent(view, event + "_textchanged", old, s.toString());
				}
			});
		if (ba.subExists(event + "_itemclick"))
			((AdapterView<?>) view).setOnItemClickListener((parent, v, position, id) -> ba.raiseEvent(view,
					event + "_itemclick", position, parent.getItemAtPosition(position)));
	}

	private AbsoluteLayout.LayoutParams params() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	private void setParams(int left, int top, int width, int height) {
		getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	public int getLeft() {
		return params().x;
	}

	public void setLeft(int left) {
		setParams(left, getTop(), getWidth(), getHeight());
	}

	public int getTop() {
		return params().y;
	}

	public void setTop(int top) {
		setParams(getLeft(), top, getWidth(), getHeight());
	}

	public int getWidth() {
		return params().width;
	}

	public void setWidth(int width) {
		setParams(getLeft(), getTop(), width, getHeight());
	}

	public int getHeight() {
		return params().height;
	}

	public void setHeight(int height) {
		setParams(getLeft(), getTop(), getWidth(), height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setBackground(Drawable background) {
		getObject().setBackground(background);
	}
}
