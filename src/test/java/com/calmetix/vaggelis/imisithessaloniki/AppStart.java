/*
 * Drives the app from its launcher intent to the language screen, then renders that screen into a
 * PNG without Android's own drawing. start() starts the servers, builds the launcher activity and
 * waits for the next activity the app starts, which must be LanguageChooser. draw() then walks the
 * decor view's tree depth-first, carrying each parent's image origin down to its children, so
 * every view lands at its absolute position. Children are painted after their parent and in child
 * order, so later siblings cover earlier ones.
 */
package com.calmetix.vaggelis.imisithessaloniki;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.core.LanguageChooser;
import com.calmetix.vaggelis.imisithessaloniki.core.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The README's start command (not part of the test run): launches the app's launcher activity
 * under Robolectric with the stand-in servers running, lets it go on to the language screen,
 * prints the screens reached and saves a screenshot of the last one. Robolectric's native
 * graphics have no Linux Arm build, so the screenshot is drawn here from the laid-out views:
 * their boxes, plain background colours and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * x and y are the parent's origin in the image; a view that is not VISIBLE returns at once, so
     * its whole subtree is skipped too.
     */
    private static void draw(View view, Graphics2D g, int x, int y) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // The view's origin becomes the parent's origin plus its left/top, less its scroll offset;
        // this origin is what its children receive.
        x += view.getLeft() - view.getScrollX();
        y += view.getTop() - view.getScrollY();
        // Only a ColorDrawable can be painted as a flat colour; Color(int, true) keeps its alpha.
        // Other backgrounds are dropped, except that a Button gets a light grey fill.
        if (view.getBackground() instanceof ColorDrawable) {
            g.setColor(new Color(((ColorDrawable) view.getBackground()).getColor(), true));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        } else if (view instanceof Button) {
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(x, y, view.getWidth(), view.getHeight());
        }
        // Text is centred horizontally, clamped to the left edge when wider than the view. The
        // baseline sits at (height + ascent) / 2: a 100 px view with a 20 px ascent puts it at 60.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            g.setColor(new Color(text.getCurrentTextColor(), true));
            g.setFont(g.getFont().deriveFont(text.getTextSize()));
            int width = g.getFontMetrics().stringWidth(text.getText().toString());
            g.drawString(text.getText().toString(), x + Math.max(0, (view.getWidth() - width) / 2),
                    y + (view.getHeight() + g.getFontMetrics().getAscent()) / 2);
        } else if (!(view instanceof ViewGroup)) {
            g.setColor(Color.GRAY);
            g.drawRect(x, y, view.getWidth() - 1, view.getHeight() - 1);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                draw(((ViewGroup) view).getChildAt(i), g, x, y);
    }

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's requests go through the proxy that
        // startServers sets.
        Host.startServers();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        System.out.println("Screen reached: " + splash.getClass().getSimpleName());
        // Turns the main looper for up to 10000 ms and throws AssertionError if no activity starts
        // or a different one does.
        Activity chooser = Host.openNext(LanguageChooser.class, 10000);
        System.out.println("Screen reached: " + chooser.getClass().getSimpleName());

        View root = chooser.getWindow().getDecorView();
        // The decor view spans the window, so its laid-out size sets the image size; a zero size
        // would make BufferedImage throw.
        BufferedImage shot = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = shot.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, root.getWidth(), root.getHeight());
        // Passing minus the root's left/top places the root at (0, 0), since draw adds them back.
        draw(root, g, -root.getLeft(), -root.getTop());
        // The system property "screenshot" overrides the path; the relative default resolves
        // against the working directory.
        File file = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        ImageIO.write(shot, "png", file);
        System.out.println("Screenshot: " + file);
    }
}
