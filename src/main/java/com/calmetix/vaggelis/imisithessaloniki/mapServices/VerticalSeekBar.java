package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar shown and dragged upright: the bottom is 0 and the top is the maximum. The plain
 * SeekBar is drawn on a canvas turned by -90 degrees, with width and height swapped for it.
 */
public class VerticalSeekBar extends SeekBar {

    private OnSeekBarChangeListener mListener;

    /**
     * True between ACTION_DOWN and ACTION_UP, so progress changes made by the drag reach the
     * listener with fromUser set.
     */
    private boolean mTracking;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * onTouchEvent below replaces the SeekBar's own, so it calls start and stop itself. Progress
     * changes still come from the SeekBar, through this wrapper.
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
        if (listener == null) {
            super.setOnSeekBarChangeListener(null);
            return;
        }
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mListener.onProgressChanged(seekBar, progress, fromUser || mTracking);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mListener.onStartTrackingTouch(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mListener.onStopTrackingTouch(seekBar);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // After the turn, the SeekBar's x runs from the bottom (x = 0) up to the top.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                if (mListener != null) mListener.onStartTrackingTouch(this);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouch(event);
                mTracking = false;
                if (mListener != null) mListener.onStopTrackingTouch(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (mListener != null) mListener.onStopTrackingTouch(this);
                break;
        }
        return true;
    }

    /**
     * The SeekBar's start and end padding lie at the bottom and the top after the turn, so the
     * track runs between them. For example, a touch halfway along the track gives half of max.
     */
    private void trackTouch(MotionEvent event) {
        int track = getHeight() - getPaddingLeft() - getPaddingRight();
        float fraction = track > 0 ? (getHeight() - getPaddingLeft() - event.getY()) / track : 0;
        fraction = Math.max(0f, Math.min(1f, fraction));
        setProgress(Math.round(fraction * getMax()));
        // The SeekBar places its thumb with the unswapped size; this puts it back on the track.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
