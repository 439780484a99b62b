/*
 * Scales each colour channel of the background by 0x99/0xFF while the button is pressed, so white
 * shows as 153,153,153, and drops the filter again on release.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.widget.Button;

/** A Button whose background darkens by itself while it is pressed. */
public class SAutoBgButton extends Button {

	public SAutoBgButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (getBackground() != null) {
			// mutate() keeps the filter off other drawables that share this background's state.
			getBackground().mutate().setColorFilter(isPressed() ? new LightingColorFilter(0xFF999999, 0) : null);
		}
	}
}
