/*
 * Holds shared static strings; MyGallery appends AppUrl, the store link, to its share text.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free.constant;

public class Constant {

	public static String FBID = "YOUR_FACEBOOK_APP_ID";
	public static String AppUrl ="https://play.google.com/store/apps/details?id=com.action.apps.games.face.changer.change.me.hair.bread.free";

}
