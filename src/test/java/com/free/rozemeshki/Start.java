/*
 * Runs the real launch path once, then starts the list screen from the intent main sent. It prints
 * each title's tag and text and draws the list's whole window into target/start.png as a visual
 * check.
 */
package com.free.rozemeshki;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start (mvn -B test -Dtest=Start): the launcher as Android starts it, then the list screen it hands on to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		AppTest.launch();
		fehrest list = AppTest.start(fehrest.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		for (Button title : AppTest.titles(list))
			System.out.println(title.getTag() + " " + title.getText());
		View screen = list.getWindow().getDecorView();
		// The decor view's size after layout sets the bitmap's size, and ARGB_8888 keeps full
		// colour.
		Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(png));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			png.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
