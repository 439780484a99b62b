/*
 * Checks the gallery screen against JPEG files written straight into HairGallery under the app's
 * files dir, the folder the editor saves to. Each open builds a fresh activity and, idling the
 * main looper, waits up to two seconds for the latest dialog to close before reading the grid.
 * Tapping a cell opens a popup whose close, email and delete buttons are tried in turn on the same
 * picture.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.action.apps.games.face.changer.change.me.hair.bread.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The saved pictures in a grid, and the popup that emails or deletes one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGalleryTest {
	private final File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "HairGallery");
	private MyGallery gallery;
	private GridView grid;

	private void save(String name) throws Exception {
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		// A blank 30x30 JPEG is enough, since only the files and their count are checked.
		Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
	}

	private void open() throws Exception {
		gallery = Robolectric.buildActivity(MyGallery.class).setup().get();
		grid = (GridView) gallery.findViewById(R.id.gridView);
		// Expects a dialog while the grid loads; the loop ends when it closes or after 100 tries
		// of 20 ms.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Dialog tap(int position) {
		grid.performItemClick(null, position, position);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void theSavedPicturesFillTheGridAndNoneLeavesItEmpty() throws Exception {
		open();
		// With no saved pictures the grid gets no adapter at all, not an empty one.
		assertNull(grid.getAdapter());
		save("a.9.JPEG");
		save("b.9.JPEG");
		open();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(3, grid.getNumColumns());
	}

	@Test
	public void thePopupEmailsDeletesOrCloses() throws Exception {
		save("a.9.JPEG");
		save("b.9.JPEG");
		open();
		Dialog popup = tap(1);
		popup.findViewById(R.id.myCloseButton).performClick();
		assertFalse(popup.isShowing());
		assertNull(shadowOf(gallery).getNextStartedActivity());

		tap(1).findViewById(R.id.myEmailButton).performClick();
		Intent email = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("image/png", email.getType());
		// EXTRA_STREAM is a file Uri, so its path names the saved file itself.
		File sent = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(sent.exists());
		assertEquals(folder, sent.getParentFile());

		// Delete removes the same file that was emailed, and the grid drops to one cell.
		tap(1).findViewById(R.id.deleteButton).performClick();
		assertFalse(sent.exists());
		assertEquals(1, folder.list().length);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("Successfully Deleted", ShadowToast.getTextOfLatestToast());
	}
}
