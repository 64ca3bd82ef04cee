// Stand-in for the AnimationPlus library: a scale animation around a view's centre, on android.view.animation.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
	private static final Interpolator[] INTERPOLATORS = { new LinearInterpolator(), new AccelerateInterpolator(),
			new DecelerateInterpolator(), new OvershootInterpolator() };
	private Animation animation;

	public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY,
			View view) {
		// ba, eventName and view are ignored, so no animation events are raised, while the real
		// library raises them under eventName.
		animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
	}

	public void SetInterpolator(int interpolator) {
		animation.setInterpolator(INTERPOLATORS[interpolator]);
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	public void Start(View view) {
		view.startAnimation(animation);
	}
}
