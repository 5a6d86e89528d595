/*
 * Shows the saved text full screen and scrolls it upward by one pixel per timer tick, keeping the
 * screen bright while it is visible. onCreate reads the settings MainActivity saved in "Prefs",
 * styles the text and background, sets the tick period hindo to 1000 minus hayasa, and starts the
 * timer. Scrolling works by raising the counter ue and setting the text's top padding to the
 * screen height minus ue. The flag ugoku records whether scrolling should run, so the stop button
 * and onRestart know when to create a fresh Timer. onStop and onDestroy cancel it.
 */
package seldafen.hosinoatusi.autoscrolltextprompter;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Timer;
import java.util.TimerTask;

public class Prompter extends AppCompatActivity
{

    public TextView text1;
    public Button bstop;

    public int texts;
    public int textr;
    public int textg;
    public int textb;

    public int bgr;
    public int bgg;
    public int bgb;
    /**
     * True while scrolling is wanted; onRestart uses it to decide whether to restart the timer.
     */
    public boolean ugoku;
    public View layout;
    public int hindo;
    public int hayasa;
    /**
     * Scroll offset in pixels: the top padding is h minus ue, so 0 puts the text one screen height
     * down and each increment raises it by one pixel.
     */
    public int ue;

    public int w;
    public int h;



    public Timer timer;
    private AdView mAdView;
    public PowerManager.WakeLock wl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.prompter);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //バックライト常時点灯

        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // Keeps the screen bright while reading. The lock is released in onStop and taken again in
        // onRestart.
        wl = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ON_AFTER_RELEASE,
                "myapp:mywakelocktag");
        // Paired with the release in onStop; onDestroy checks isHeld because onStop may already
        // have released it.
        wl.acquire();




        WindowManager wm=(WindowManager) getSystemService(WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();


        w = disp.getWidth();
        h = disp.getHeight();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);




        layout = findViewById(R.id.layout1);


        text1 = findViewById(R.id.text1);
        bstop = findViewById(R.id.bstop);

        texts = 30;
        textr = 0;
        textg = 255;
        textb = 0;

        bgr = 0;
        bgg = 0;
        bgb = 0;

        hayasa = 970;
        hindo = 1000;
        ue = 0;


        readPreferences();

        text1.setTextSize(texts);

        text1.setTextColor(Color.rgb(textr, textg, textb));

        layout.setBackgroundColor(Color.rgb(bgr, bgg, bgb));

        // With hayasa kept in 1..999 by MainActivity, this gives a period of 1..999 ms, and
        // Timer.schedule rejects a period of zero or less; the default 970 gives 30 ms, about 33
        // steps per second.
        hindo = 1000 -hayasa;


        startTimer();
        ugoku = true;


    }

    /**
     * Creates a new Timer each time because a cancelled Timer cannot be scheduled again. The Timer
     * thread only posts to a Handler made on the calling UI thread, so the padding change runs on
     * the main thread, where views may be touched.
     */
    public void startTimer() {
        timer = new Timer();
        final Handler handler = new Handler();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        ue++;
                        text1.setPadding(0, h-ue, 0, 0);

                    }
                });
            }
        }, 0, hindo);
    }




    /**
     * bstop switches the timer off or on and relabels itself. The other two buttons shift the text
     * by 400 pixels: bmodo lowers ue so the padding grows and the text moves down, and bsusu
     * raises ue so it moves up.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bstop:  // ストップボタン

                if (ugoku) {

                    timer.cancel();
                    ugoku=false;
                    bstop.setText("START");

                } else {

                    startTimer();
                    ugoku=true;
                    bstop.setText("STOP");
                }

                break;

            case R.id.bmodo:

                ue = ue -400;

                text1.setPadding(0, h-ue, 0, 0);
                break;

            case R.id.bsusu:

                 ue = ue +400;
                 text1.setPadding(0, h-ue, 0, 0);
                break;


        }
    }




    void readPreferences() {
        SharedPreferences data = getSharedPreferences("Prefs", MODE_PRIVATE);
        text1.setText(data.getString("memo", ""));

        hayasa = data.getInt("hayasa", 970);
        texts = data.getInt("texts", 30);
        textr = data.getInt("textr", 0);
        textg = data.getInt("textg", 255);
        textb = data.getInt("textb", 0);
        bgr = data.getInt("bgr", 0);
        bgg = data.getInt("bgg", 0);
        bgb = data.getInt("bgb", 0);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Out of sight: no scrolling and no bright screen until the user comes back.
        timer.cancel();
        wl.release();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Takes back the lock released in onStop and resumes scrolling only if the button had not
        // stopped it; ue keeps its value, so scrolling continues from the same position.
        wl.acquire();
        if (ugoku) {
            startTimer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (wl.isHeld()) {
            wl.release();
        }
    }

}
