/*
 * Lets the user type the prompt text and choose its size, text colour, background colour and a
 * value hayasa, then saves all of these and opens the Prompter screen. The settings live in public
 * fields. onCreate first fills them from the SharedPreferences file "Prefs", then shows them on
 * the EditText and the seek bars as a live preview. The seek bar listeners and onClick change each
 * field and its preview together. writePreferences stores them under the same keys that
 * readPreferences here and in Prompter read back. A TextWatcher keeps the start button enabled
 * only while the text is non-empty.
 */
package seldafen.hosinoatusi.autoscrolltextprompter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity implements TextWatcher {

    public EditText et;
    /**
     * Text size passed to setTextSize; the decrement button keeps it at 1 or above.
     */
    public int texts;
    /**
     * Red, green and blue parts of the text colour, each 0..255 as set by the seek bars and fed to
     * Color.rgb.
     */
    public int textr;
    public int textg;
    public int textb;
    /**
     * Background colour parts, in the same 0..255 range, applied to the EditText here and to the
     * whole layout in Prompter.
     */
    public int bgr;
    public int bgg;
    public int bgb;
    /**
     * Labels showing the current hayasa and texts numbers; the buttons refresh them on every
     * change.
     */
    public TextView texthaya;
    public TextView textoo;
    /**
     * The four step buttons keep it within 1..999; Prompter turns it into a timer period of 1000
     * minus this value, in milliseconds.
     */
    public int hayasa;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);






        // Starts the Mobile Ads SDK; the completion callback does nothing, and the banner request
        // below is sent without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        et = findViewById(R.id.editText1);

        // Fallback values, the same as the defaults readPreferences uses when a key has never been
        // saved.
        texts = 30;
        textr = 0;
        textg = 255;
        textb = 0;
        bgr = 0;
        bgg = 0;
        bgb = 0;

        hayasa = 970;


        texthaya = findViewById(R.id.texthaya);
        textoo = findViewById(R.id.textoo);

        // Registered before readPreferences, so the setText there also runs afterTextChanged and
        // sets the start button state.
        et.addTextChangedListener(this);

        // Overwrites the fields and the text with saved values; it must run before the views below
        // are styled and before the seek bars get their starting positions.
        readPreferences();
        et.setTextSize(texts);

        et.setTextColor(Color.rgb(textr, textg, textb));
        et.setBackgroundColor(Color.rgb(bgr, bgg, bgb));




        texthaya.setText(Integer.toString(hayasa));
        textoo.setText(Integer.toString(texts));

        // Max 255 matches the range Color.rgb accepts; setProgress runs before the listener is
        // attached, so placing the bar does not fire onProgressChanged.
        SeekBar seekBar3 = findViewById(R.id.seekBar3);
        seekBar3.setMax(255);
        seekBar3.setProgress(textr);

        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Builds the colour from the new red value and the stored green and blue, then
                // stores red so the other two bars reuse it; for example progress 128 with green
                // 255 and blue 0 gives Color.rgb(128, 255, 0).
                et.setTextColor(Color.rgb(progress, textg, textb));
                textr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        SeekBar seekBar4 = findViewById(R.id.seekBar4);
        seekBar4.setMax(255);
        seekBar4.setProgress(textg);

        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same pattern for the green channel, keeping the stored red and blue.
                et.setTextColor(Color.rgb(textr, progress, textb));
                textg = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        SeekBar seekBar5 = findViewById(R.id.seekBar5);
        seekBar5.setMax(255);
        seekBar5.setProgress(textb);

        seekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                et.setTextColor(Color.rgb(textr, textg, progress));
                textb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });




        SeekBar seekBar17 = findViewById(R.id.seekBar17);
        seekBar17.setMax(255);
        seekBar17.setProgress(bgr);

        seekBar17.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Background counterpart of the text colour bars: only the red part of the
                // EditText background changes.
                et.setBackgroundColor(Color.rgb(progress, bgg, bgb));
                bgr = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });


        SeekBar seekBar18 = findViewById(R.id.seekBar18);
        seekBar18.setMax(255);
        seekBar18.setProgress(bgg);

        seekBar18.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                et.setBackgroundColor(Color.rgb(bgr, progress, bgb));
                bgg = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        SeekBar seekBar19 = findViewById(R.id.seekBar19);
        seekBar19.setMax(255);
        seekBar19.setProgress(bgb);

        seekBar19.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                et.setBackgroundColor(Color.rgb(bgr, bgg, progress));
                bgb = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });






        // Sets the start button for the restored text; afterTextChanged keeps it in step after
        // that.
        if(et.length()>0){
            findViewById(R.id.bstart).setEnabled(true);

        }else{
            findViewById(R.id.bstart).setEnabled(false);
        }

    }

    /**
     * Handles the step buttons and the start button by view id. The hayasa bounds keep every step
     * within 1..999: adding 10 is allowed only below 990, so 989 becomes 999 at most, and
     * subtracting 10 only above 10, so 11 becomes 1 at least.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tasuhaya:
                if (hayasa < 999){
                    hayasa ++;

                    texthaya.setText(Integer.toString(hayasa));

                }
                break;






            case R.id.hikuhaya:
                if (hayasa > 1){
                    hayasa --;

                    texthaya.setText(Integer.toString(hayasa));

                }
                break;





            case R.id.tasujuu:
                if (hayasa < 990){
                    hayasa =hayasa +10;

                    texthaya.setText(Integer.toString(hayasa));

                }
                break;


            case R.id.hikujuu:
                if (hayasa > 10){
                    hayasa =hayasa - 10;

                    texthaya.setText(Integer.toString(hayasa));

                }
                break;





            // Each tap raises the text size by one and updates both the label and the EditText
            // preview.
            case R.id.tasuoo:
                texts++;

                textoo.setText(Integer.toString(texts));
                et.setTextSize(texts);


                break;

            case R.id.hikuoo:
                // Stops at 1, so the size never reaches zero.
                if (texts > 1){
                    texts--;

                    textoo.setText(Integer.toString(texts));
                    et.setTextSize(texts);

                }
                break;


            case R.id.bstart:
                // commit writes synchronously, so Prompter, which reads the same preferences in
                // its onCreate, sees these values.
                writePreferences();

                Intent intent = new Intent(this, Prompter.class);
                startActivityForResult(intent, 0);
                break;


        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including the setText in readPreferences; an empty text disables
        // the start button.
        if(et.length()>0){
            findViewById(R.id.bstart).setEnabled(true);

        }else{
            findViewById(R.id.bstart).setEnabled(false);
        }
    }


    /**
     * Saves the text, the cursor position taken from the selection start, and every setting under
     * the keys that both readPreferences methods read.
     */
    void writePreferences() {
        SharedPreferences data = getSharedPreferences("Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        editor.putString("memo", et.getText().toString());
        editor.putInt("cursor", Selection.getSelectionStart(et.getText()));
        editor.putInt("hayasa", hayasa);
        editor.putInt("texts", texts);
        editor.putInt("textr", textr);
        editor.putInt("textg", textg);
        editor.putInt("textb", textb);
        editor.putInt("bgr", bgr);
        editor.putInt("bgg", bgg);
        editor.putInt("bgb", bgb);

        editor.commit();
    }

    void readPreferences() {
        SharedPreferences data = getSharedPreferences("Prefs", MODE_PRIVATE);
        et.setText(data.getString("memo", ""));
        // Comes after setText because the cursor index must lie within the restored text; the
        // saved position was taken from that same text.
        et.setSelection(data.getInt("cursor", 0));
        hayasa = data.getInt("hayasa", 970);
        texts = data.getInt("texts", 30);
        textr = data.getInt("textr", 0);
        textg = data.getInt("textg", 255);
        textb = data.getInt("textb", 0);
        bgr = data.getInt("bgr", 0);
        bgg = data.getInt("bgg", 0);
        bgb = data.getInt("bgb", 0);

    }
}
