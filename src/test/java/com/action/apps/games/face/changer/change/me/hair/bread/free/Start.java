/*
 * Runs the launch as a user would see it: waits for the splash to start the editor, starts the
 * editor with that very intent, and writes its whole window as a PNG for a person to look at.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as its launcher does, with Robolectric as the host, and writes the editor's screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next;
		// Polls every 100 ms with no cap, so the run waits as long as the splash takes to start
		// something.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		View screen = Robolectric.buildActivity(FaceDetectActivity.class, next).setup().get().getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, so the target folder must already exist
		// there or opening the stream throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("The editor's screen is in target/screen.png");
	}
}
