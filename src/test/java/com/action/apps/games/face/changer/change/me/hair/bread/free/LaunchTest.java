/*
 * Checks the launch path: the splash starts nothing for its first 1.5 seconds, then within five
 * more starts the editor and finishes, and the editor opens showing the human drawable with 27
 * hair and 26 mustache styles in its strips.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void splashHandsOverToTheEditorAfterItsWait() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Real sleeps: 1.5 s must pass with no start, then it polls every 100 ms, up to 50 times,
		// for the editor's intent.
		Thread.sleep(1500);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(FaceDetectActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void editorOpensWithTheBundledFace() {
		FaceDetectActivity editor = Robolectric.buildActivity(FaceDetectActivity.class).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.canvasImage)).getDrawable()).getBitmap();
		// sameAs compares size, config and pixels, so the shown bitmap must equal the decoded
		// drawable exactly.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.human)));
		assertEquals(27, ((HorizontalListView) editor.findViewById(R.id.horizontalHairListView)).getAdapter().getCount());
		assertEquals(26, ((HorizontalListView) editor.findViewById(R.id.horizontalMustacheListView)).getAdapter().getCount());
	}
}
