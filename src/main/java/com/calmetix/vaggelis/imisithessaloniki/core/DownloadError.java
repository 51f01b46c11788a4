/*
 * Builds a dialog with no title bar from the download_error layout for any caller holding a
 * Context. The OK button's listener dismisses it, and the dialog keeps no other state.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.calmetix.vaggelis.imisithessaloniki.R;

/**
 * Tells the user that downloading the data failed. Its OK button only closes it.
 */
public class DownloadError extends Dialog {

    public DownloadError(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be dropped before setContentView, because requesting a window
        // feature after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_error);

        Button ok = (Button) findViewById(R.id.btndownloaderror);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
