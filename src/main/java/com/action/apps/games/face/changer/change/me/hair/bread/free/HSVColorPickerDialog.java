package com.action.apps.games.face.changer.change.me.hair.bread.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Lets the user pick a colour by hue, saturation and value, one bar each, starting from the given
 * colour and showing the current one above the bars. OK hands it to the listener; Cancel does not.
 */
public class HSVColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	private final float[] hsv = new float[3];
	private final View preview;

	public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		Color.colorToHSV(initialColor, hsv);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		preview = new View(context);
		preview.setBackgroundColor(initialColor);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
		// hue in whole degrees, saturation and value in hundredths
		addBar(layout, 0, 360);
		addBar(layout, 1, 100);
		addBar(layout, 2, 100);
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.colorSelected(Color.HSVToColor(hsv));
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
	}

	private void addBar(LinearLayout layout, final int component, final int max) {
		final float scale = max / (component == 0 ? 360f : 1f);
		SeekBar bar = new SeekBar(getContext());
		bar.setMax(max);
		bar.setProgress(Math.round(hsv[component] * scale));
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				hsv[component] = progress / scale;
				preview.setBackgroundColor(Color.HSVToColor(hsv));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(bar);
	}
}
