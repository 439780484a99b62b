package com.action.apps.games.face.changer.change.me.hair.bread.free.adapter;

import android.content.Context;

/** The mustache strip shows its drawables the same way as the hair strip. */
public class MustacheAdapter extends HairAdapter {

	public MustacheAdapter(Context context, int layoutId, Integer[] drawableIds) {
		super(context, layoutId, drawableIds);
	}
}
