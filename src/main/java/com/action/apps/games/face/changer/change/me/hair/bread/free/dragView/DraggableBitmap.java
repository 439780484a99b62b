package com.action.apps.games.face.changer.change.me.hair.bread.free.dragView;

import android.graphics.Bitmap;

/** One layer over the picture: the very bitmap it was given and where its top left corner stands. */
public class DraggableBitmap {
	final Bitmap bitmap;
	float left, top;

	public DraggableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	boolean contains(float x, float y) {
		return x >= left && x < left + bitmap.getWidth() && y >= top && y < top + bitmap.getHeight();
	}
}
