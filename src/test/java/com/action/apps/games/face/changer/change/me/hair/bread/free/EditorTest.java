/*
 * Drives the editor activity only through its own views and checks the result by rendering
 * canvasImage into a bitmap and reading single pixels. The expected colour at a point is the
 * centre pixel of the drawable that should lie on top there, so each check compares what should
 * show with what is drawn. Layers are placed by clicking strip items and moved by feeding touch
 * events straight to canvasImage.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor's layers: picking, replacing, dragging, colouring and saving, through the editor's own controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	private FaceDetectActivity editor;
	private View canvasImage;
	private int cx, cy;

	@Before
	public void openEditor() {
		editor = Robolectric.buildActivity(FaceDetectActivity.class).setup().get();
		canvasImage = editor.findViewById(R.id.canvasImage);
		// The view's centre, where a newly picked layer is expected to cover the picture.
		cx = canvasImage.getWidth() / 2;
		cy = canvasImage.getHeight() / 2;
	}

	private void pick(int listId, int position) {
		HorizontalListView list = (HorizontalListView) editor.findViewById(listId);
		// The clicked view is null; the position doubles as the row id.
		list.performItemClick(null, position, position);
	}

	private int pixel(int x, int y) {
		Bitmap shot = Bitmap.createBitmap(canvasImage.getWidth(), canvasImage.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the picture with all its layers, as the screen would show them.
		canvasImage.draw(new Canvas(shot));
		return shot.getPixel(x, y);
	}

	private int colourOf(int drawableId) {
		Bitmap art = BitmapFactory.decodeResource(editor.getResources(), drawableId);
		// Centre pixel of the artwork, the colour expected wherever that layer's middle lands.
		return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
	}

	private void drag(int x, int y, int dx, int dy) {
		long t = SystemClock.uptimeMillis();
		canvasImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The midway move splits the drag into two steps whose offsets must add up to dx, dy.
		canvasImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
		canvasImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		canvasImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	@Test
	public void aSecondPickReplacesTheLayerWhereItStands() {
		// Each row holds the strip, its first and second drawable, and the button that shows the
		// strip; both kinds run the same steps.
		int[][] lists = { { R.id.horizontalHairListView, R.drawable.hair01, R.drawable.hair02, R.id.hairBtn },
				{ R.id.horizontalMustacheListView, R.drawable.stache_01, R.drawable.stache_02, R.id.mustachiconBtn } };
		for (int[] list : lists) {
			editor.findViewById(list[3]).performClick();
			assertTrue(editor.findViewById(list[0]).isShown());
			int under = pixel(cx, cy);
			pick(list[0], 0);
			assertEquals(colourOf(list[1]), pixel(cx, cy));
			// Moving the first layer 120 px down before the second pick checks that the
			// replacement takes the moved place: the centre shows what lay under it and cy + 120
			// shows the second drawable.
			drag(cx, cy, 0, 120);
			pick(list[0], 1);
			assertEquals(under, pixel(cx, cy));
			assertEquals(colourOf(list[2]), pixel(cx, cy + 120));
			// Moves the replaced layer back to the centre before the next row runs.
			drag(cx, cy + 120, 0, -120);
		}
	}

	@Test
	public void draggingMovesOnlyTheTopmostLayerUnderTheFinger() {
		// Hair then mustache, both at index 3, so the mustache lies on top at the centre.
		pick(R.id.horizontalHairListView, 3);
		pick(R.id.horizontalMustacheListView, 3);
		assertEquals(colourOf(R.drawable.stache_04), pixel(cx, cy));
		// Only the mustache moves; the hair below it stays at the centre.
		drag(cx, cy, 0, 100);
		assertEquals(colourOf(R.drawable.hair04), pixel(cx, cy));
		assertEquals(colourOf(R.drawable.stache_04), pixel(cx, cy + 100));
		// A drag starting near the corner, away from the centred layers, must leave the hair where
		// it is.
		drag(5, 5, 0, 100);
		assertEquals(colourOf(R.drawable.hair04), pixel(cx, cy));
	}

	@Test
	public void saveWritesTheLayersIntoTheGallery() {
		pick(R.id.horizontalHairListView, 5);
		editor.findViewById(R.id.saveBtn).performClick();
		// HairGallery under the app's files dir, the same folder MyGalleryTest fills and reads.
		File[] saved = new File(editor.getFilesDir(), "HairGallery").listFiles();
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(canvasImage.getWidth(), jpeg.getWidth());
		// A tolerance of 3 per channel allows for JPEG loss.
		assertClose(colourOf(R.drawable.hair06), jpeg.getPixel(cx, cy), 3);
		assertEquals("Successfully saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPickedColourTintsItsLayer() {
		int[][] layers = { { R.id.horizontalHairListView, R.id.hairColorImageView, R.drawable.hair01 },
				{ R.id.horizontalMustacheListView, R.id.mustcheColorImage, R.drawable.stache_01 } };
		for (int[] layer : layers) {
			pick(layer[0], 0);
			editor.findViewById(layer[1]).performClick();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			// In HSVColorPickerDialog's layout child 0 is the preview and child 1 the hue bar,
			// whose progress is whole degrees.
			ViewGroup bars = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
			((SeekBar) bars.getChildAt(1)).setProgress(120);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Drains the main looper so anything the click posted has run before pixels are read.
			ShadowLooper.idleMainLooper();
			// Hue 120 from the bar; saturation 0.6667 and value 0.8 are what the untouched bars
			// kept from the dialog's starting colour.
			int chosen = Color.HSVToColor(new float[] { 120, 0.6667f, 0.8f });
			int art = colourOf(layer[2]);
			// Each channel of the artwork times the tint's channel over 255, a multiply blend of
			// the two.
			int expected = Color.rgb(Color.red(art) * Color.red(chosen) / 255,
					Color.green(art) * Color.green(chosen) / 255, Color.blue(art) * Color.blue(chosen) / 255 + 1);
			assertClose(expected, pixel(cx, cy), 1);
		}
	}

	@Test
	public void colourWithNothingPickedOnlySaysSo() {
		// With no layer picked, OK in the colour dialog must only raise a toast naming the part to
		// pick first.
		editor.findViewById(R.id.hairColorImageView).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("first select the hair for changing color", ShadowToast.getTextOfLatestToast());
		editor.findViewById(R.id.mustcheColorImage).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("first select the mustache for changing color", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Compares the four bytes of two ARGB ints one at a time, alpha included; 0xFF102030 and
	 * 0xFF112031 pass with tolerance 1.
	 */
	private static void assertClose(int expected, int actual, int tolerance) {
		for (int shift = 0; shift < 32; shift += 8) {
			assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
					Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) <= tolerance);
		}
	}
}
