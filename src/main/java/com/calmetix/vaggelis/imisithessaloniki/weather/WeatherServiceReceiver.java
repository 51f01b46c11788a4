/*
 * Receives the weather service's replies on the Handler's thread and routes them by result code to
 * an Activity implementing TaskCallbacks. Code 66 unpacks serialized results from the Bundle, and
 * -1 asks the Activity to recover. Codes 0 and 1 are only logged.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.calmetix.vaggelis.imisithessaloniki.forecast.forecast;

/**
 * A {@link ResultReceiver} for capturing the weather service's asynchronous calls
 */
public class WeatherServiceReceiver extends ResultReceiver {

    private TaskCallbacks parent;

    /**
     * The caller must implement TaskCallbacks or the cast throws ClassCastException. Call this
     * before any code 66 or -1 reply arrives, since parent is used without a null check.
     */
    public void setParent(Activity caller) {
        parent = (TaskCallbacks) caller;

    }

    public WeatherServiceReceiver(Handler handler) {
        // The Handler decides which thread onReceiveResult runs on.
        super(handler);

    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {

        // Result codes other than 0, 1, 66 and -1 are silently ignored.
        if (resultCode == 0) {
            Log.v("Result Receiver", resultData.getString("result")); //Ncc
        } else if (resultCode == 1) {

            Log.v("Result Receiver", resultData.getString("result"));
        } else if (resultCode == 66) {
            // getSerializable returns null for any key absent from the Bundle, so each callback
            // argument may be null.
            parent.returnWeather((JsonRequestMapping) resultData.getSerializable("weather"),
                    (JsonRequestMapping) resultData.getSerializable("myLocation"),
                    (forecast) resultData.getSerializable("forecast"),
                    (forecast) resultData.getSerializable("forecast2"));

        } else if (resultCode == -1) {
            parent.recoverFromError();
        }
    }

    public interface TaskCallbacks {
        void returnWeather(JsonRequestMapping current, JsonRequestMapping myLocation, forecast forecast, forecast forecast2);

        void serviceFinshed();

        void recoverFromError();
    }
}
