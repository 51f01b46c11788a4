package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Draws up to four drawables together as one cluster icon: one fills the bounds, two sit side by
 * side, and three or four share a 2x2 grid. Drawables past the fourth, and any with empty bounds,
 * are not drawn.
 */
public class MultiDrawable extends Drawable {

    private final List<Drawable> mDrawables;

    public MultiDrawable(List<Drawable> drawables) {
        mDrawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = Math.min(4, mDrawables.size());
        if (count == 0) return;
        Rect bounds = getBounds();
        int columns = count == 1 ? 1 : 2;
        int rows = count <= 2 ? 1 : 2;
        float cellWidth = bounds.width() / (float) columns;
        float cellHeight = bounds.height() / (float) rows;

        for (int i = 0; i < count; i++) {
            Drawable drawable = mDrawables.get(i);
            Rect own = drawable.getBounds();
            if (own.isEmpty()) continue;
            // Each drawable keeps its own bounds and is scaled from them, keeping its shape, to
            // fit its cell, centred there.
            float scale = Math.min(cellWidth / own.width(), cellHeight / own.height());
            float left = bounds.left + (i % columns) * cellWidth + (cellWidth - own.width() * scale) / 2;
            float top = bounds.top + (i / columns) * cellHeight + (cellHeight - own.height() * scale) / 2;
            canvas.save();
            canvas.translate(left, top);
            canvas.scale(scale, scale);
            canvas.translate(-own.left, -own.top);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : mDrawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : mDrawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
