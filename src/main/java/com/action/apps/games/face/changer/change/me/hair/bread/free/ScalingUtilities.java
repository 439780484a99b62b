/*
 * Declares two scaling modes, CROP and FIT, as a nested enum.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

public class ScalingUtilities {
	   public enum ScalingLogic {
	        CROP, FIT
	    }
}
