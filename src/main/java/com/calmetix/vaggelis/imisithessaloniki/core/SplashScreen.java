package com.calmetix.vaggelis.imisithessaloniki.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.calmetix.vaggelis.imisithessaloniki.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Opening screen for the application which will be shown for a few seconds
 */
public class SplashScreen extends AppCompatActivity {

    private Bitmap background;                  // background pic
    private Bitmap right, center, left, logo;
    /**
     * Created with the activity; onBackPressed cancels it and onDestroy cancels and drops it.
     */
    private Timer timer=new Timer();
    private TimerTask task;

    @Override
    public void onDestroy() {
        // Each bitmap is null-checked because a field may never have been assigned.
        Rhodes.getInstance().unbindDrawables(findViewById(R.id.rootView));

        if (background != null)
            background.recycle();
        background = null;

        if (right != null)
            right.recycle();
        right = null;

        if (center != null)
            center.recycle();
        center = null;

        if (left != null)
            left.recycle();
        left = null;

        if (logo != null)
            logo.recycle();
        logo = null;
        timer.cancel();
        timer=null;
        System.gc();

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        final Handler handler = new Handler();
        task = new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread; the Handler, created in onStart on
                // the main thread, moves copyAssets and the screen change back onto it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Rhodes.getInstance().copyAssets();

                        Intent i = new Intent(
                                getApplicationContext(),
                                LanguageChooser.class);
                        startActivity(i);
                        finish();
                    }
                });
            }
        };
        // Each onStart schedules a new task that fires once after 2000 ms; onStop cancels it.
        timer.schedule(task, 2000);
    }

    @Override
    public void onStop() {
        task.cancel();
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
        Create the screen and hide the annoying action bar
         */
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        getSupportActionBar().hide();
    }

    /**
     * Cancel the pending transition and close the splash screen
     */
    @Override
    public void onBackPressed() {
       // Cancelling stops the pending task, so LanguageChooser is not opened after the user has
       // left; a cancelled Timer cannot schedule again.
       timer.cancel(); // stop the timer
        finish(); // and destroy current screen
    }



}
