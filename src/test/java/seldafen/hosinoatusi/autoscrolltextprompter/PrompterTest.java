/*
 * Robolectric tests of the prompter screen, which reads the text, size, colours and speed from the
 * same "Prefs" file the editor writes. Scrolling is measured through the top padding of the text
 * view: each timer tick lowers it by one pixel, back and forward move it by 400, and a lower value
 * means the text has moved up. The ticks come from real time and are posted to the main looper, so
 * paddingAfter sleeps and then idles the looper before reading the padding. The last test walks
 * the lifecycle to check that the wake lock and the scrolling follow whether the screen is shown.
 */
package seldafen.hosinoatusi.autoscrolltextprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PrompterTest {

    /**
     * Top padding the text starts at; HEIGHT minus the current padding counts the ticks that have
     * run.
     */
    private static final int HEIGHT = 470;

    /** Lets the prompter's timer run for ms of real time, then runs the ticks it posted. */
    private static int paddingAfter(Prompter p, long ms) throws InterruptedException {
        Thread.sleep(ms);
        // idle() runs everything queued on the main looper, so every tick posted during the sleep
        // has landed before the padding is read.
        shadowOf(Looper.getMainLooper()).idle();
        return p.findViewById(R.id.text1).getPaddingTop();
    }

    private static Prompter open(int speed) {
        // Only text and speed are seeded, so size and colours take their defaults.
        MainActivityTest.prefs().edit().putString("memo", "Line one").putInt("hayasa", speed).commit();
        return Robolectric.buildActivity(Prompter.class).setup().get();
    }

    @Test
    public void showsTheSavedTextInTheSavedSizeAndColoursWithoutTitleBar() {
        MainActivityTest.prefs().edit().putString("memo", "Line one").putInt("texts", 44)
                .putInt("textr", 1).putInt("textg", 2).putInt("textb", 3)
                .putInt("bgr", 4).putInt("bgg", 5).putInt("bgb", 6).commit();
        Prompter p = Robolectric.buildActivity(Prompter.class).setup().get();
        TextView text = p.findViewById(R.id.text1);
        assertEquals("Line one", text.getText().toString());
        assertEquals(44f, text.getTextSize(), 0.01f);
        assertEquals(Color.rgb(1, 2, 3), text.getCurrentTextColor());
        assertEquals(Color.rgb(4, 5, 6), ((ColorDrawable) p.findViewById(R.id.layout1).getBackground()).getColor());
        assertNull(p.getSupportActionBar());
    }

    @Test
    public void scrollsUpOnePixelEachTickOf1000LessSpeedMs() throws InterruptedException {
        // Speed 1 gives the slowest rate, one tick every 999 ms, so ticks can be counted against
        // wall time.
        Prompter p = open(1);
        Button stop = p.findViewById(R.id.bstop);
        // Stopping first freezes the count of ticks that ran during setup.
        stop.performClick();
        int ticks = HEIGHT - paddingAfter(p, 0);
        // Started again, so the ticks are timed from now on: one at once, then one every 999 ms.
        stop.performClick();
        // At 250 ms only the immediate tick has run; by 1250 ms the tick at 999 ms has run too,
        // but not the one due at 1998 ms.
        assertEquals(HEIGHT - ticks - 1, paddingAfter(p, 250));
        assertEquals(HEIGHT - ticks - 2, paddingAfter(p, 1000));
    }

    @Test
    public void stopHaltsScrollingAndStartResumesIt() throws InterruptedException {
        // At speed 970 a tick comes every 30 ms, so several fit into each 200 ms wait while
        // scrolling runs.
        Prompter p = open(970);
        Button stop = p.findViewById(R.id.bstop);
        stop.performClick();
        // The same button reads START while stopped and STOP while scrolling.
        assertEquals("START", stop.getText().toString());
        int stopped = paddingAfter(p, 0);
        assertEquals(stopped, paddingAfter(p, 200));
        stop.performClick();
        assertEquals("STOP", stop.getText().toString());
        assertTrue(paddingAfter(p, 200) < stopped);
    }

    @Test
    public void backAndForwardJump400PixelsAlsoWhileStopped() throws InterruptedException {
        Prompter p = open(970);
        p.findViewById(R.id.bstop).performClick();
        int stopped = paddingAfter(p, 0);
        // Back raises the padding by 400, moving the text down; since the prompter is stopped, no
        // tick can blur the exact sum.
        p.findViewById(R.id.bmodo).performClick();
        assertEquals(stopped + 400, paddingAfter(p, 0));
        p.findViewById(R.id.bsusu).performClick();
        // Two forward presses take it from +400 to -400.
        p.findViewById(R.id.bsusu).performClick();
        assertEquals(stopped - 400, paddingAfter(p, 0));
    }

    @Test
    public void keepsTheScreenBrightAndScrollingOnlyWhileShown() throws InterruptedException {
        ActivityController<Prompter> controller = Robolectric.buildActivity(Prompter.class).setup();
        // getLatestWakeLock returns the lock created last, here the one the prompter took during
        // setup.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Leaving the screen releases the lock and halts the ticks.
        controller.pause().stop();
        assertFalse(lock.isHeld());
        int left = paddingAfter(controller.get(), 0);
        assertEquals(left, paddingAfter(controller.get(), 200));
        controller.restart().resume();
        assertTrue(lock.isHeld());
        assertTrue(paddingAfter(controller.get(), 200) < left);
        // Stopped by the user before leaving: coming back keeps it stopped.
        controller.get().findViewById(R.id.bstop).performClick();
        controller.pause().stop().restart().resume();
        int stopped = paddingAfter(controller.get(), 0);
        assertEquals(stopped, paddingAfter(controller.get(), 200));
        // Destroying the activity releases the lock, and no tick runs afterwards even when the
        // looper is idled.
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
        int closed = paddingAfter(controller.get(), 0);
        assertEquals(closed, paddingAfter(controller.get(), 200));
    }
}
