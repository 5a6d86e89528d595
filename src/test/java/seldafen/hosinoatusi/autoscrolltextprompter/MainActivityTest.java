/*
 * Robolectric tests drive the editor screen through its real views: they type text, press the step
 * buttons and move the colour bars. Then they check what the activity shows and what it writes to
 * the "Prefs" shared preferences when START is pressed. The helpers look views up by id on an
 * activity that has been taken through setup, so every check sees the screen after create, start
 * and resume. The saved values link the two screens: the first test follows them into the Prompter
 * it starts, and PrompterTest reuses prefs() to seed them. Tests that expect defaults rely on the
 * preferences being empty when each test begins.
 */
package seldafen.hosinoatusi.autoscrolltextprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Package-private so PrompterTest can seed the same file; values written under another file
     * name or mode would go unseen by the activities these tests check.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    private static MainActivity open() {
        // setup() takes the activity through create, start and resume and makes it visible, so
        // listeners and restored values are in place before any view is touched.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String shown(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int progress(MainActivity a, int id) {
        return ((SeekBar) a.findViewById(id)).getProgress();
    }

    private static int background(MainActivity a) {
        // The cast assumes the editor background is a plain ColorDrawable; any other drawable
        // fails the test with ClassCastException rather than with a colour mismatch.
        return ((ColorDrawable) a.findViewById(R.id.editText1).getBackground()).getColor();
    }

    /**
     * Setting progress from code still calls the bar's change listener, with fromUser false, and
     * the colour checks rely on the activity reacting to that.
     */
    private static void slide(MainActivity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private static void click(MainActivity a, int id, int times) {
        for (int i = 0; i < times; i++) {
            // performClick runs the click listener at once on this thread, so the new value can be
            // read right after the loop.
            a.findViewById(id).performClick();
        }
    }

    @Test
    public void launcherStartsEditorAndStartSavesAndOpensPrompterWithTheText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher entry from the manifest instead of naming the class, so the test also
        // proves what the launcher opens; asSubclass throws if that is not MainActivity or a
        // subclass.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(launcher.asSubclass(MainActivity.class), launch).setup().get();
        EditText et = main.findViewById(R.id.editText1);
        et.setText("Good evening");
        et.setSelection(5);
        // From the defaults of speed 970 and size 30, one click each gives 971 and 31; the text
        // red bar goes to 10 and the background blue bar to 20, while text green stays 255 and the
        // other channels stay 0.
        click(main, R.id.tasuhaya, 1);
        click(main, R.id.tasuoo, 1);
        slide(main, R.id.seekBar3, 10);
        slide(main, R.id.seekBar19, 20);
        click(main, R.id.bstart, 1);

        // Each getInt fallback differs from the expected value, so a key that was never written
        // fails instead of matching by default.
        SharedPreferences p = prefs();
        assertEquals("Good evening", p.getString("memo", null));
        assertEquals(5, p.getInt("cursor", -1));
        assertEquals(971, p.getInt("hayasa", 0));
        assertEquals(31, p.getInt("texts", 0));
        assertEquals(10, p.getInt("textr", 0));
        assertEquals(255, p.getInt("textg", 0));
        assertEquals(0, p.getInt("textb", -1));
        assertEquals(0, p.getInt("bgr", -1));
        assertEquals(0, p.getInt("bgg", -1));
        assertEquals(20, p.getInt("bgb", 0));

        // Only a start through startActivityForResult is recorded here; a plain startActivity
        // would leave this null and fail on the next line.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Prompter.class.getName(), started.getComponent().getClassName());
        // Building Prompter from the captured intent checks the whole hand-off: it shows the text
        // just saved.
        Prompter prompter = Robolectric.buildActivity(Prompter.class, started).setup().get();
        assertEquals("Good evening", ((TextView) prompter.findViewById(R.id.text1)).getText().toString());
    }

    @Test
    public void editorOpensWithWhatWasSaved() {
        // commit() writes synchronously, so the values are stored before open() reads them.
        prefs().edit().putString("memo", "Hello there").putInt("cursor", 5).putInt("hayasa", 500)
                .putInt("texts", 12).putInt("textr", 1).putInt("textg", 2).putInt("textb", 3)
                .putInt("bgr", 4).putInt("bgg", 5).putInt("bgb", 6).commit();
        MainActivity a = open();
        EditText et = a.findViewById(R.id.editText1);
        assertEquals("Hello there", et.getText().toString());
        assertEquals(5, et.getSelectionStart());
        // getTextSize reports pixels; the saved size of 12 comes back as 12 pixels at the test
        // display's density.
        assertEquals(12f, et.getTextSize(), 0.01f);
        assertEquals(Color.rgb(1, 2, 3), et.getCurrentTextColor());
        assertEquals(Color.rgb(4, 5, 6), background(a));
        assertEquals("500", shown(a, R.id.texthaya));
        assertEquals("12", shown(a, R.id.textoo));
        // Bars in order: text red, green and blue, then background red, green and blue, matching
        // the saved values 1 to 6.
        int[] bars = {R.id.seekBar3, R.id.seekBar4, R.id.seekBar5, R.id.seekBar17, R.id.seekBar18, R.id.seekBar19};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(i + 1, progress(a, bars[i]));
        }
    }

    @Test
    public void editorOpensWithDefaultsWhenNothingIsSaved() {
        MainActivity a = open();
        EditText et = a.findViewById(R.id.editText1);
        assertEquals("", et.getText().toString());
        // Defaults when nothing is stored: speed 970, size 30, green text on black, so the green
        // bar starts at 255 and the red bar at 0.
        assertEquals("970", shown(a, R.id.texthaya));
        assertEquals("30", shown(a, R.id.textoo));
        assertEquals(30f, et.getTextSize(), 0.01f);
        assertEquals(Color.GREEN, et.getCurrentTextColor());
        assertEquals(Color.BLACK, background(a));
        assertEquals(255, progress(a, R.id.seekBar4));
        assertEquals(0, progress(a, R.id.seekBar3));
    }

    @Test
    public void startIsEnabledOnlyWhileThereIsText() {
        MainActivity a = open();
        EditText et = a.findViewById(R.id.editText1);
        // START tracks the text: it is disabled while the text is empty, including after the text
        // is deleted again.
        assertFalse(a.findViewById(R.id.bstart).isEnabled());
        et.setText("x");
        assertTrue(a.findViewById(R.id.bstart).isEnabled());
        et.setText("");
        assertFalse(a.findViewById(R.id.bstart).isEnabled());
    }

    @Test
    public void speedStepsByOneAndTenAndStaysWithinOneTo999() {
        MainActivity a = open();
        click(a, R.id.tasuhaya, 1);
        assertEquals("971", shown(a, R.id.texthaya));
        click(a, R.id.hikujuu, 1);
        assertEquals("961", shown(a, R.id.texthaya));
        click(a, R.id.tasujuu, 1);
        click(a, R.id.hikuhaya, 1);
        assertEquals("970", shown(a, R.id.texthaya));

        // A step that would leave 1..999 is dropped, not clamped: 990 plus 10 stays 990 and 10
        // minus 10 stays 10, while 989 plus 10 reaches exactly 999 and 11 minus 10 reaches 1, and
        // both are kept.
        assertSpeed(a, 989, R.id.tasujuu, 999);
        assertSpeed(a, 999, R.id.tasuhaya, 999);
        assertSpeed(a, 990, R.id.tasujuu, 990);
        assertSpeed(a, 11, R.id.hikujuu, 1);
        assertSpeed(a, 1, R.id.hikuhaya, 1);
        assertSpeed(a, 10, R.id.hikujuu, 10);
    }

    private static void assertSpeed(MainActivity a, int from, int button, int expected) {
        // Sets the field directly to reach the edges quickly; the shown number is not refreshed by
        // this, so the check reads the field.
        a.hayasa = from;
        click(a, button, 1);
        // The message names the start value and the button's entry name, such as "990 then
        // tasujuu", to tell which case failed.
        assertEquals(from + " then " + a.getResources().getResourceEntryName(button), expected, a.hayasa);
    }

    @Test
    public void textSizeStepsAndNeverGoesBelowOne() {
        MainActivity a = open();
        EditText et = a.findViewById(R.id.editText1);
        // 30 plus two clicks gives 32, in the label and in the pixel size.
        click(a, R.id.tasuoo, 2);
        assertEquals("32", shown(a, R.id.textoo));
        assertEquals(32f, et.getTextSize(), 0.01f);
        // From 32, the first 31 clicks reach 1 and the remaining nine leave it at 1.
        click(a, R.id.hikuoo, 40);
        assertEquals("1", shown(a, R.id.textoo));
        assertEquals(1f, et.getTextSize(), 0.01f);
    }

    @Test
    public void eachSeekBarRepaintsItsOwnChannel() {
        MainActivity a = open();
        EditText et = a.findViewById(R.id.editText1);
        slide(a, R.id.seekBar3, 10);
        slide(a, R.id.seekBar4, 20);
        slide(a, R.id.seekBar5, 30);
        assertEquals(Color.rgb(10, 20, 30), et.getCurrentTextColor());
        slide(a, R.id.seekBar17, 40);
        slide(a, R.id.seekBar18, 50);
        slide(a, R.id.seekBar19, 60);
        assertEquals(Color.rgb(40, 50, 60), background(a));
        // Moving the background bars leaves the text colour as it was.
        assertEquals(Color.rgb(10, 20, 30), et.getCurrentTextColor());
    }
}
