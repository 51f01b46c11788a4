package com.calmetix.vaggelis.imisithessaloniki;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowZoomButtonsController;

/**
 * Robolectric's shadow skips ZoomButtonsController's constructor, so its zoom
 * buttons are null and osmdroid's MapView.setZoom/setBuiltInZoomControls would throw. The
 * controller shows no window here, so these calls have nothing to do.
 */
@Implements(ZoomButtonsController.class)
public class ZoomButtonsShadow extends ShadowZoomButtonsController {
    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }

    @Implementation
    protected void setVisible(boolean visible) {
    }
}
