package com.action.apps.games.face.changer.change.me.hair.bread.free;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The horizontally scrolling strip of styles in the editor. The platform's Gallery already scrolls
 * sideways and reports a tapped item's position to its OnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
