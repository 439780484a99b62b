/*
 * Shows the images saved in a HairGallery folder as a grid and lets the user email or delete one.
 * On start it loads a banner ad and an interstitial ad, and shows the interstitial as soon as it
 * loads. It then runs MyGalleryAsy, which decodes every file in the folder on a background thread
 * and, back on the UI thread, attaches ImageAdapter if any images exist. Tapping a cell opens a
 * popup whose buttons act on that position, so photo and imageFileList must stay aligned by index.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free.gallery;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.action.apps.games.face.changer.change.me.hair.bread.free.R;
import com.action.apps.games.face.changer.change.me.hair.bread.free.constant.Constant;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

@SuppressLint({ "NewApi", "NewApi" })
public class MyGallery extends Activity {
	private GridView gridView;
	private ImageAdapter imageAdapter;
	// Keep the leading and trailing slashes: file paths are built as _location plus a bare file
	// name.
	private String newFolder = "/HairGallery/";
	private InterstitialAd interstitial;

	private String extStorageDirectory = Environment
			.getExternalStorageDirectory().toString();
	// Holds the decoded bitmaps in the same order as imageFileList. ImageAdapter reads this field
	// directly, so index i in both must describe the same file.
	private ArrayList<Bitmap> photo = new ArrayList<Bitmap>();
	private String[] imageFileList;
	// readImage sets this folder path. sendemail and deleted join it with a file name, so they
	// depend on readImage having run first.
	private String _location;

	/** Called when the activity is first created. */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mygallery);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest);
		// The interstitial is shown over the gallery as soon as it finishes loading.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapterView, View view,
					final int position, long id) {
				sharePopup(position);
			}
		});
		// Images are decoded off the UI thread, and the grid gets its adapter only when this task
		// finishes.
		new MyGalleryAsy().execute();

	}

	// The isLoaded check makes a call before the ad has loaded do nothing.
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void readImage() {
		try {
			// Uses external storage when it is mounted, otherwise the app's private files
			// directory, with the HairGallery subfolder in both cases.
			if (isSdPresent() == true) {
				this._location = this.extStorageDirectory + newFolder;
			} else {
				this._location = getFilesDir() + newFolder;
			}
			File f = new File(this._location);
			if (f.isDirectory()) {
				imageFileList = f.list();
				// list() returns null when the folder cannot be read, and the grid then stays
				// empty.
				if (imageFileList != null) {
					for (int i = 0; i < imageFileList.length; i++) {
						try {
							// decodeFile returns null for a file it cannot decode, and that null
							// is still added. This keeps each photo position matched to its
							// imageFileList name.
							photo.add(BitmapFactory
									.decodeFile(this._location
											+ imageFileList[i].trim()));
						} catch (Exception e) {
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	// Returns true only when the external storage state equals MEDIA_MOUNTED, so a read-only mount
	// counts as absent.
	public static boolean isSdPresent() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	// Each button cancels the dialog before acting. position is the tapped grid index, used
	// against both photo and imageFileList.
	private void sharePopup(final int position) {
		final Dialog dialog = new Dialog(MyGallery.this, R.style.CustomStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.work_popup);
		Button deleteButton = (Button) dialog.findViewById(R.id.deleteButton);
		Button myEmailButton = (Button) dialog.findViewById(R.id.myEmailButton);
		Button myCloseButton = (Button) dialog.findViewById(R.id.myCloseButton);

		myEmailButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
				sendemail(position);
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.cancel();
				deleted(position);
			}
		});

		myCloseButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.cancel();
			}
		});

		dialog.show();
	}

	public void postImage(int position) {
		Bitmap bitmap = photo.get(position);
		java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, baos);
		byte[] data = baos.toByteArray();
		String url = Constant.AppUrl;
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ssb.append("Hair Changer and Mustache App Available here..Play Link");
		int start = ssb.length();
		ssb.append(url);
		int end = ssb.length();
		ssb.setSpan(new URLSpan(url), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		Bundle params = new Bundle();
		params.putString("name", ssb.toString());
		params.putString("caption", "Hair Changer and Mustache App");
		params.putString("link", "http://apps-maker.example/");
		params.putString("method", "photos.upload");
		params.putByteArray("picture", data);

	}

	private void sendemail(int position) {
		try {
			// Resolves the tapped image's file, which is attached as EXTRA_STREAM through a file
			// URI.
			File file = new File(this._location + imageFileList[position]);
			Uri uri = Uri.fromFile(file);
			String url = Constant.AppUrl;
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append("Hair Changer and Mustache App Available here..Play Link");
			int start = ssb.length();
			ssb.append(url);
			// The URLSpan covers only the appended store link, from the end of the lead text to
			// the end of the builder, so only that part becomes a link.
			int end = ssb.length();
			ssb.setSpan(new URLSpan(url), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			String aEmailList[] = {
					"mymail@email.com",
					"" };
			emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample mail");
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			emailIntent.putExtra(Intent.EXTRA_TEXT, ssb);
			emailIntent.setType("text/html");
			emailIntent.setType("image/png");
			startActivity(Intent.createChooser(emailIntent, "Send mail client :"));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	private void deleted(int position) {
		File fileDel = new File(this._location + imageFileList[position]);
		// The bitmap and the name are dropped only when the file was actually removed. If the
		// delete fails, nothing changes and no message is shown.
		if (fileDel.delete()) {
			photo.remove(position);
			// keep the file names aligned with the remaining bitmaps
			String[] remaining = new String[imageFileList.length - 1];
			// Example: with five names and position 2, names 0–1 are copied as they are and names
			// 3–4 shift into slots 2–3, leaving four names.
			System.arraycopy(imageFileList, 0, remaining, 0, position);
			System.arraycopy(imageFileList, position + 1, remaining, position,
					imageFileList.length - position - 1);
			imageFileList = remaining;
			// imageAdapter is non-null here because a grid tap is only possible after
			// onPostExecute has set the adapter.
			imageAdapter.updateItemList(photo);
			Toast.makeText(MyGallery.this, "Successfully Deleted",
					Toast.LENGTH_LONG).show();
		}
	}

	// Renders each bitmap from the outer photo list. width is the cell height chosen by
	// MyGalleryAsy; the one-argument constructor leaves it at 0.
	public class ImageAdapter extends BaseAdapter {
		private Context context;
		private int width;
		private LayoutInflater layoutInflater;

		public ImageAdapter(Context c) {
			context = c;
		}

		public ImageAdapter(Context c, int width) {
			context = c;
			this.width = width;
		}

		public int getCount() {
			return photo.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Inflates a new cell on every call rather than reusing convertView, adds an ImageView of
		 * height width, and stretches the bitmap to fill it with FIT_XY.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.galleryadapter, null);
			RelativeLayout relativeLayout = (RelativeLayout) view
					.findViewById(R.id.galleryLayout);
			ImageView imageView = new ImageView(context);
			relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, width));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The outer layout gets the same height, so every grid cell is width pixels tall.
			relativeLayout.setLayoutParams(new GridView.LayoutParams(
					GridView.LayoutParams.FILL_PARENT, width));
			imageView.setImageBitmap(photo.get(position));
			return view;
		}

		/**
		 * Replaces the outer list and tells the grid to redraw from it.
		 */
		public void updateItemList(ArrayList<Bitmap> newItemList) {
			photo = newItemList;
			notifyDataSetChanged();
		}

	}

	public class MyGalleryAsy extends AsyncTask<Void, Void, Void> {
		Bitmap mBitmap;
		private ProgressDialog dialog;

		/**
		 * An indeterminate progress dialog covers the screen while readImage runs.
		 */
		protected void onPreExecute() {
			dialog = ProgressDialog.show(MyGallery.this, "", "Loading ...",
					true);
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			readImage();
			return null;
		}

		protected void onPostExecute(Void unused) {
			dialog.dismiss();
			Display d = getWindowManager().getDefaultDisplay();
			// Cell height is a third of the screen width; for example, a screen 1080 px wide gives
			// cells 360 px tall.
			int swidth = (d.getWidth()) / 3;
			// When there are no images, no adapter is set, so the grid stays empty and no cell can
			// be tapped.
			if (photo.size() > 0) {
				imageAdapter = new ImageAdapter(MyGallery.this, swidth);
				gridView.setAdapter(imageAdapter);
			}
		}
	}
}
