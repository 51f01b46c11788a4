package com.calmetix.vaggelis.imisithessaloniki.slideArticle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout with exactly two children: the main content first, then a panel that sits at the bottom.
 * Collapsed, only a strip as high as the drag view shows; expanded, the whole panel shows (at most
 * the layout's height). A click on the drag view switches between the two and tells the listener.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    private PanelSlideListener panelSlideListener;
    private View dragView;

    /**
     * 0 when collapsed, 1 when expanded.
     */
    private float slideOffset = 0f;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.panelSlideListener = listener;
    }

    /**
     * The drag view is the part of the panel shown when collapsed. Clicking it expands a collapsed
     * panel and collapses an expanded one.
     */
    public void setDragView(View dragView) {
        this.dragView = dragView;
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slideTo(slideOffset == 1f ? 0f : 1f);
            }
        });
        requestLayout();
    }

    private void slideTo(float offset) {
        slideOffset = offset;
        requestLayout();
        if (panelSlideListener == null || getChildCount() < 2) return;
        View panel = getChildAt(1);
        panelSlideListener.onPanelSlide(panel, offset);
        if (offset == 1f) {
            panelSlideListener.onPanelExpanded(panel);
        } else {
            panelSlideListener.onPanelCollapsed(panel);
        }
    }

    /**
     * Height of the visible strip of a collapsed panel. Valid once the panel has been measured.
     */
    private int getCollapsedHeight() {
        return dragView != null ? dragView.getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() < 2) return;

        View panel = getChildAt(1);
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));

        // The main content stops above the collapsed strip, so the strip hides none of it.
        int mainHeight = Math.max(0, height - getCollapsedHeight());
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) return;
        int width = r - l;
        int height = b - t;
        View main = getChildAt(0);
        main.layout(0, 0, width, main.getMeasuredHeight());

        View panel = getChildAt(1);
        int panelHeight = panel.getMeasuredHeight();
        int collapsed = Math.min(getCollapsedHeight(), panelHeight);
        int top = height - collapsed - Math.round((panelHeight - collapsed) * slideOffset);
        panel.layout(0, top, width, top + panelHeight);
    }

    /**
     * Hears the panel's moves. onPanelSlide comes first with the new offset (0 collapsed, 1
     * expanded), then onPanelExpanded or onPanelCollapsed.
     */
    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }
}
