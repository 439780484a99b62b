package com.action.apps.games.face.changer.change.me.hair.bread.free;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public final static boolean DEBUG = false;
}
