/*
 * Exercises the editor's links to other activities through Robolectric's shadow of it: started
 * intents are read back and results are fed in with receiveResult, as if the camera, gallery or
 * crop activity had answered. The photo path runs capture, then crop, then the new picture,
 * checking that a cancel stops the chain, a crop answer without a bitmap raises a toast, and a
 * good one replaces the picture and drops the picked layers. Other tests cover the side menu's
 * toggle and links, the exit dialog, and the two rectangle helpers used for scaling.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.action.apps.games.face.changer.change.me.hair.bread.free.ScalingUtilities.ScalingLogic;
import com.action.apps.games.face.changer.change.me.hair.bread.free.constant.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A new photo through the camera or the gallery and the crop step, the side menu, its links and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAndMenuTest {
	private FaceDetectActivity editor;
	private ShadowActivity shadow;

	@Before
	public void openEditor() {
		editor = Robolectric.buildActivity(FaceDetectActivity.class).setup().get();
		shadow = shadowOf(editor);
	}

	private Intent click(int id) {
		editor.findViewById(id).performClick();
		// Clicks the view and returns the intent it started, or null if it started none.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void aCameraShotIsCroppedAndReplacesThePictureAndItsLayers() {
		((HorizontalListView) editor.findViewById(R.id.horizontalHairListView)).performItemClick(null, 0, 0);
		// A hair layer is picked first so the end can show that the new picture dropped it.
		editor.findViewById(R.id.cameraBtn).performClick();
		IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is told where to write its shot; crop must later open that same Uri.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertNotNull(output);
		// A cancelled capture must not lead on to the crop.
		shadow.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivityForResult());

		// The OK result carries no data intent, yet crop still starts on the output Uri.
		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(output, crop.intent.getData());
		// A crop answer with no "data" bitmap leaves the picture as it was and only toasts.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		assertEquals("no image selected", ShadowToast.getTextOfLatestToast());

		// A 256x256 bitmap of one colour is returned as the crop's "data" extra.
		Bitmap photo = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF2040A0);
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		ImageView canvasImage = (ImageView) editor.findViewById(R.id.canvasImage);
		// The shown bitmap must equal the returned one pixel for pixel.
		assertTrue(photo.sameAs(((BitmapDrawable) canvasImage.getDrawable()).getBitmap()));
		// The hair picked at the start is gone, so tinting asks for a pick again.
		editor.findViewById(R.id.hairColorImageView).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("first select the hair for changing color", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aGalleryPickGoesToTheCrop() {
		editor.findViewById(R.id.galleryBtn).performClick();
		IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		// The picked content Uri goes on to crop as its data.
		assertEquals(picked, shadow.getNextStartedActivityForResult().intent.getData());
	}

	@Test
	public void theSideMenuSlidesInAndOutAndItsLinksGoOut() {
		View menu = editor.findViewById(R.id.RightMenuSettings);
		editor.findViewById(R.id.imgMenu).performClick();
		// The first click shows the menu with an animation set; the second hides it as GONE.
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertNotNull(menu.getAnimation());
		editor.findViewById(R.id.imgMenu).performClick();
		assertEquals(View.GONE, menu.getVisibility());

		// Share goes through a chooser, so the ACTION_SEND intent sits in its EXTRA_INTENT, as
		// plain text ending with the app's URL.
		Intent share = click(R.id.layoutRepeat).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(Constant.AppUrl));
		// Rate opens the store page for this package through a market URI.
		assertEquals("market://details?id=" + editor.getPackageName(), click(R.id.layoutBookMark).getDataString());
		Intent more = click(R.id.layoutTranslation);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the path of the developer page is checked, not its host or query.
		assertEquals("/store/apps/developer", more.getData().getPath());
	}

	@Test
	public void backShowsTheExitDialogWhoseCloseButtonFinishes() {
		editor.onBackPressed();
		android.app.Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// The fireworks image opens a link but leaves the editor running; only the close button
		// finishes it.
		exit.findViewById(R.id.img_fire_works).performClick();
		assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
		assertFalse(editor.isFinishing());
		exit.findViewById(R.id.myCloseButton).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void scalingCropsToTheScreenAspectAndFitsWithinIt() {
		// CROP keeps the destination's aspect: from 1000x500 toward 720x1280 it keeps 500*720/1280
		// = 281 columns, centred from (1000-281)/2 = 359 to 640, and from 500x500 toward 1280x720
		// it keeps 281 rows from 109 to 390, both truncated.
		assertEquals(new Rect(359, 0, 640, 500), FaceDetectActivity.calculateSrcRect(1000, 500, 720, 1280, ScalingLogic.CROP));
		assertEquals(new Rect(0, 109, 500, 390), FaceDetectActivity.calculateSrcRect(500, 500, 1280, 720, ScalingLogic.CROP));
		// FIT takes the whole source and scales it to meet the destination on one side, 1000x500
		// to 720x360 and 500x1000 to 640x1280, while CROP fills the whole destination.
		assertEquals(new Rect(0, 0, 1000, 500), FaceDetectActivity.calculateSrcRect(1000, 500, 720, 1280, ScalingLogic.FIT));
		assertEquals(new Rect(0, 0, 720, 360), FaceDetectActivity.calculateDstRect(1000, 500, 720, 1280, ScalingLogic.FIT));
		assertEquals(new Rect(0, 0, 640, 1280), FaceDetectActivity.calculateDstRect(500, 1000, 720, 1280, ScalingLogic.FIT));
		assertEquals(new Rect(0, 0, 720, 1280), FaceDetectActivity.calculateDstRect(1000, 500, 720, 1280, ScalingLogic.CROP));
	}
}
