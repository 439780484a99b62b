/*
 * Shows a full-screen splash layout with no title bar, then a background thread waits about two
 * seconds before closing this screen and opening FaceDetectActivity. The same finish-then-start
 * hand-off runs whether the wait ends normally, is interrupted, or fails with another throwable.
 */
package com.action.apps.games.face.changer.change.me.hair.bread.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity {

    protected boolean _active = true;
    protected int _splashTime = 1500;
    final Splash splashScreen = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);
        // The wait runs on its own thread, so the UI thread stays free to draw the splash layout.
        Thread thread = new Thread() {
            public void run() {
                try {
                    int waited = 0;
                    // Sleeps in 100 ms steps until 2000 ms have passed, which is twenty sleeps.
                    while (waited < 2000) {
                        sleep(100);
                            waited += 100;
                    }
                } catch (InterruptedException e) {
                    finish();
                    Intent intent = new Intent(Splash.this, FaceDetectActivity.class);
                    startActivity(intent);
                    return;
                } catch (Throwable e) {
                    finish();
                    Intent intent = new Intent(Splash.this, FaceDetectActivity.class);
                    startActivity(intent);
                    // The throwable is rethrown after the hand-off, so it still reaches the
                    // thread's uncaught-exception handling.
                    throw e;
                }
                finish();
                Intent intent = new Intent(Splash.this, FaceDetectActivity.class);
                startActivity(intent);
            }
        };
        thread.start();
    }

}
