/*
 * Receives the service's results on the Handler given to the constructor and routes them by code:
 * 0 and 1 are only logged, 66 passes the point list to the parent's returnPois, and -1 calls
 * recoverFromError. Any other code is ignored.
 */
package com.calmetix.vaggelis.imisithessaloniki.install;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;

import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import java.util.ArrayList;

public class ServiceResultReceiver extends ResultReceiver {
    private TaskCallbacks parent;

    /**
     * The activity must implement TaskCallbacks or the cast throws, and it has to be set before a
     * 66 or -1 result arrives.
     */
    public void setParent( Activity caller) { parent=(TaskCallbacks)caller;  }

    public ServiceResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 0) {
            Log.v("Result Receiver", resultData.getString("result"));
        } else if (resultCode == 1) {
            Log.v("Result Receiver", resultData.getString("result"));
        }
        else if(resultCode==66){
            Log.v("Result Receiver",String.valueOf(((ArrayList<PointOfInterest>)resultData.getSerializable("pois")).size()));
            parent.returnPois((ArrayList<PointOfInterest>)resultData.getSerializable("pois"));
        }
        else if(resultCode==-1){
            parent.recoverFromError();
        }
    }

    public  interface TaskCallbacks {
        void returnPois(ArrayList<PointOfInterest> pois);
        void recoverFromError();
        void serviceFinshed();
    }
}
