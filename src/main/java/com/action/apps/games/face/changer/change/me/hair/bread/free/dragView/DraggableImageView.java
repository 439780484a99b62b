package com.action.apps.games.face.changer.change.me.hair.bread.free.dragView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The picture with its layers drawn over it in order. A finger put down on a layer drags the
 * topmost layer under it; the others stay where they are.
 */
public class DraggableImageView extends ImageView {
	private final ArrayList<DraggableBitmap> overlays = new ArrayList<DraggableBitmap>();
	private DraggableBitmap dragged;
	private float lastX, lastY;

	public DraggableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Appends the layer, centred on the view, and returns its index. */
	public int addOverlayBitmap(DraggableBitmap stamp) {
		stamp.left = (getWidth() - stamp.bitmap.getWidth()) / 2f;
		stamp.top = (getHeight() - stamp.bitmap.getHeight()) / 2f;
		overlays.add(stamp);
		invalidate();
		return overlays.size() - 1;
	}

	/** Puts stamp in the layer at index, where the old one stood. */
	public void replaceOverlayBitmap(DraggableBitmap stamp, int index) {
		DraggableBitmap old = overlays.set(index, stamp);
		stamp.left = old.left;
		stamp.top = old.top;
		invalidate();
	}

	public void removeAll() {
		overlays.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (DraggableBitmap overlay : overlays) {
			canvas.drawBitmap(overlay.bitmap, overlay.left, overlay.top, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragged = null;
			for (int i = overlays.size() - 1; i >= 0 && dragged == null; i--) {
				if (overlays.get(i).contains(x, y)) {
					dragged = overlays.get(i);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragged != null) {
				dragged.left += x - lastX;
				dragged.top += y - lastY;
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragged = null;
			return true;
		}
		lastX = x;
		lastY = y;
		return dragged != null || super.onTouchEvent(event);
	}
}
