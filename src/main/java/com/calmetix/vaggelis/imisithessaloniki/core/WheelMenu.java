package com.calmetix.vaggelis.imisithessaloniki.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Calendar;

/**
 * Image menu split into divCount equal sectors; drags rotate the bitmap through the image matrix,
 * and WheelChangeListener reports the selected sector.
 */
public class WheelMenu extends AppCompatImageView {

    // used for touch detection and management
    double currentAngle;
    /**
     * totalRotation holds degrees turned within the current sector once each move has been folded
     * into top.
     */
    private double startAngle, totalRotation;
    private boolean snapToCenterFlag = true;
    Matrix resize;
    private int wheelHeight, wheelWidth; // wheel's dimensions

    // matrices used for image scaling and resizing
    private Matrix matrix;
    private Bitmap imageOriginal, imageScaled;
    private int divAngle, divCount;
    private int selectedPosition;                   // current position of the selected pointer
    private int top;
    private Context context;

    private WheelChangeListener wheelChangeListener; // myCallback

    // number of divisions crossed
    int no_of_divs_crossed;
    private int oldselectionposition;

    /**
     * Constructor used when inflating from XML
     *
     * @param context the activity's context
     * @param attrs   the view's attributes
     */
    public WheelMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Sets up the rotation matrix and the touch listener
     *
     * @param context the activity's context
     */
    private void init(Context context) {
        this.context = context;
        setScaleType(ImageView.ScaleType.MATRIX);
        selectedPosition = 0;

        if (matrix == null) {
            matrix = new Matrix();
        } else {
            matrix.reset();
        }
        setOnTouchListener(new WheelTouchListener());
    }

    /**
     * activity's callback
     *
     * @param wheelChangeListener activity's instance
     */
    public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
        this.wheelChangeListener = wheelChangeListener;
    }

    /**
     * Returns the 'index' of the current selection
     *
     * @return the selected index
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sets the the total number of divisions
     * of the wheel image
     *
     * @param divCount the total number of divisions
     */
    public void setDivCount(int divCount) {
        this.divCount = divCount;
        // Integer division: 8 gives 45, but 7 gives 51, so the sectors need not add up to 360. A
        // divCount of 0 throws ArithmeticException. This must be set before any touch, because
        // onTouch divides by divAngle and takes the remainder by divCount.
        divAngle = 360 / divCount;
        // Starts half a sector back, e.g. -22 for divAngle 45, since 45 / 2 is 22 in integer math.
        totalRotation = (divAngle / 2) * -1;
    }

    /**
     * Determines whether the wheel should
     * snap to a specific position or not
     *
     * @param snapToCenterFlag the flag
     */
    public void setSnapToCenterFlag(boolean snapToCenterFlag) {
        this.snapToCenterFlag = snapToCenterFlag;
    }

    /**
     * Changes the selection to a specific index
     *
     * @param newTopDiv wheel's new index
     */
    public void setAlternateTopDiv(int newTopDiv) {
        // An index outside 0..divCount-1 is ignored.
        if (newTopDiv >= 0 && newTopDiv < divCount) {
            top = newTopDiv;
            selectedPosition = top;
        }
    }

    /**
     * Sets the image for the wheel
     *
     * @param drawableId drawable's id
     */
    public void setWheelImage(int drawableId) {
        // Must be called before the first layout, because onSizeChanged reads this bitmap's size
        // and then recycles it.
        imageOriginal = BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    /**
     * Determine screen dimensions and scale them
     *
     * @param w    width
     * @param h    height
     * @param oldw old width
     * @param oldh old height
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first non-zero size scales the image; later size changes keep those dimensions,
        // and the original bitmap is already recycled.
        if (wheelHeight == 0 || wheelWidth == 0) {
            wheelHeight = h;
            wheelWidth = w;

            // resize image for current screen resolution
            resize = new Matrix();

            // Each axis is scaled to the shorter view side, e.g. a 600x800 view and a 1000x500
            // image give factors 0.6 and 1.2, so the result is 600x600 even for non-square images.
            resize.postScale(
                    ((float) Math.min(wheelWidth, wheelHeight)) / imageOriginal.getWidth(),
                    ((float) Math.min(wheelWidth, wheelHeight)) / imageOriginal.getHeight());

            imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0,
                    imageOriginal.getWidth(), imageOriginal.getHeight(), resize, false);

            // apply the final (main) menu image
            setImageBitmap(imageScaled);
            imageOriginal.recycle();


        }

    }

    /**
     * convert the given touch position into
     * an angle around the wheel's center
     *
     * @param x touch X
     * @param y touch Y
     * @return the angle in degrees
     */
    private double getAngle(double x, double y) {
        // Moves the origin to the view center and flips y so up is positive, e.g. in a 600x600
        // view, a touch at (450,150) gives x2 = 150, y2 = 150.
        double x2 = x - (wheelWidth / 2.0);
        double y2 = wheelHeight - y - (wheelHeight / 2.0);

        double ret = 0.0;

        // Result is counterclockwise degrees in [0,360); with |y2/r| at 45°, quadrant 1 gives 45,
        // 2 gives 135, 3 gives 225, 4 gives 315.
        switch (getQuadrant(x2, y2)) {
            case 1:
                ret = Math.asin(y2 / Math.hypot(x2, y2)) * 180 / Math.PI;
                break;

            case 2:
                ret = 180 - Math.asin(y2 / Math.hypot(x2, y2)) * 180 / Math.PI;
                break;

            case 3:
                ret = (-1.0) * Math.asin(y2 / Math.hypot(x2, y2)) * 180 / Math.PI + 180.0;
                break;

            case 4:
                ret = 360 + Math.asin(y2 / Math.hypot(x2, y2)) * 180 / Math.PI;
                break;

            default:
                break;
        }

        return ret;
    }

    /**
     * decide about the quadrand that the finger touched x and y are in
     *
     * @param x Event's coordinates
     * @param y Event's coordinates
     * @return quadrand
     */
    private static int getQuadrant(double x, double y) {
        // Points on an axis count as right (x = 0) or upper (y = 0).
        if (x >= 0) {
            return (y >= 0) ? 1 : 4;
        } else {
            return (y >= 0) ? 2 : 3;
        }
    }

    /**
     * rotate the wheel - used when
     * user drags the wheel main menu buttons
     *
     * @param degrees Motion event's degrees
     */
    private void rotateWheel(float degrees) {
        // Rotates about the view center and accumulates in the matrix; positive degrees turn
        // clockwise on screen.
        matrix.postRotate(degrees, wheelWidth / 2, wheelHeight / 2);
        this.setImageMatrix(matrix);
        totalRotation += degrees;
    }

    /**
     * A nested class which holds all the
     * touch event info for the main wheel menu
     * image.
     */
    private class WheelTouchListener implements View.OnTouchListener {

        // time info
        private long startClickTime;
        long clickDuration;
        /**
         * A press shorter than 100 ms between down and up counts as a click; oncheck gets the
         * selection before this release is folded into top.
         */
        private int MAX_CLICK_DURATION = 100;

        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // get the touch position and time
                    startAngle = getAngle(event.getX(), event.getY());
                    startClickTime = Calendar.getInstance().getTimeInMillis();

                    break;
                }

                case MotionEvent.ACTION_UP: {

                    // check if duration was less than limit
                    clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;

                    // and if so, perform a Click
                    if (clickDuration < MAX_CLICK_DURATION && wheelChangeListener != null)
                        wheelChangeListener.oncheck(selectedPosition);


                    // normalize total rotation on circle
                    totalRotation = totalRotation % 360;
                    if (totalRotation < 0) {
                        totalRotation = 360 + totalRotation;
                    }

                    int divsCrossed = (int) ((totalRotation / divAngle));
                    top = (divCount + top - divsCrossed) % divCount;

                    totalRotation = totalRotation % divAngle;

                    // applies fast return to (join with new table after sliding)
                    if (snapToCenterFlag) {
                        // Snaps to mid-sector, e.g. a remainder of 10 with divAngle 45 rotates by
                        // 12 and resets totalRotation to 22.
                        double diff = ((divAngle / 2) - totalRotation);
                        rotateWheel((float) diff);
                        totalRotation = divAngle / 2;
                    }

                    // finally compute selection
                    if (top == 0)
                        selectedPosition = divCount - 1;
                    else
                        selectedPosition = top - 1;


                    if (wheelChangeListener != null) {


                        // onSelectionChange fires on every release; onSelectionChangedegre fires
                        // during drags and only when the index changes.
                        wheelChangeListener.onSelectionChange(selectedPosition);
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // find location in frame of reference of this View
                    currentAngle = getAngle(event.getX(), event.getY());
                    // Rotates by the angle moved since the last event, then makes the current
                    // angle the new reference, so each delta is incremental.
                    rotateWheel((float) (startAngle - currentAngle));
                    startAngle = currentAngle;


                    // normalize total rotation on circle
                    totalRotation = totalRotation % 360;
                    if (totalRotation < 0) {
                        totalRotation = 360 + totalRotation;
                    }

                    no_of_divs_crossed = (int) ((totalRotation / divAngle));
                    top = (divCount + top - no_of_divs_crossed) % divCount;

                    totalRotation = totalRotation % divAngle;

                    switch (top) {
                        case 0:
                            selectedPosition = divCount - 1;
                            break;

                        default:
                            selectedPosition = top - 1;
                            break;
                    }
                    // oldselectionposition starts at 0, so a first drag that stays on index 0
                    // reports nothing.
                    if (selectedPosition != oldselectionposition && wheelChangeListener != null)
                        wheelChangeListener.onSelectionChangedegre(selectedPosition);
                    oldselectionposition = selectedPosition;
                    break;
                }
                default:
                    break;
            }

            // Consuming every event keeps MOVE and UP events coming after the DOWN.
            return true;
        }
    }

    /**
     * Activity's listener
     */
    public interface WheelChangeListener {
        /**
         * Returns the new selected item
         *
         * @param newSelection newly selected position index
         */
        void onSelectionChange(int newSelection);

        void onSelectionChangedegre(int newSelection);


        void oncheck(int newSelection);
    }


    /**
     * Loads the given resource id into this view through Glide.
     */
    public void loadImage(int id) {
        // loads the given resource into this view
        Glide.with(context).load(id).into(this);
    }
}
