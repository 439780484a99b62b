package com.action.apps.games.face.changer.change.me.hair.bread.free.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/** Shows each drawable id of the list in its own copy of the item layout, an ImageView. */
public class HairAdapter extends ArrayAdapter<Integer> {
	private final int layoutId;

	public HairAdapter(Context context, int layoutId, Integer[] drawableIds) {
		super(context, layoutId, drawableIds);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layoutId, parent, false));
		view.setImageResource(getItem(position));
		return view;
	}
}
