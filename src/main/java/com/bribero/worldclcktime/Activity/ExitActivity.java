/*
 * Rating prompt shown when the user backs out of the favorites screen. It sizes its panel, two
 * buttons and five face icons in proportion to the display, treating the display as a 1080 by 1920
 * grid. Tapping a face highlights that face, shows the other four unpressed, opens the app's store
 * page and closes the prompt. Cancel only closes the prompt, and submit closes the whole task
 * through finishAffinity.
 */
package com.bribero.worldclcktime.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bribero.worldclcktime.R;

public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout mainlay = findViewById(R.id.mainLay);
        // These are the display's pixel sizes, read once here; the layout is not recomputed
        // afterward.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // Each size multiplies before dividing, so integer division drops at most the fraction. On
        // a 1080 by 2340 display the panel is 1080 wide and 841*2340/1920 = 1024 tall. The width
        // term 1080*width/1080 always equals the full display width.
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(1080*width/1080, 841*height/1920);

        mainlay.setLayoutParams(panelParams);

        ImageView cancel = findViewById(R.id.cancel);
        ImageView submit = findViewById(R.id.submit);

        ImageView bad = findViewById(R.id.bad);
        ImageView great = findViewById(R.id.great);
        ImageView oky = findViewById(R.id.oky);
        ImageView good = findViewById(R.id.good);
        ImageView terrible = findViewById(R.id.terrible);

        // The two buttons share one LayoutParams object, so they always have the same size and are
        // both centered in their parent. On a 1080 by 2340 display that is 335 by 164 pixels.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(335*width/1080, 135*height/1920);
        buttonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cancel.setLayoutParams(buttonParams);
        submit.setLayoutParams(buttonParams);


        // The five faces share one LinearLayout.LayoutParams, so each is 160*width/1080 by
        // 200*height/1920 pixels, which is 160 by 243 on a 1080 by 2340 display.
        LinearLayout.LayoutParams faceParams = new LinearLayout.LayoutParams(160*width/1080, 200*height/1920);
        bad.setLayoutParams(faceParams);
        great.setLayoutParams(faceParams);
        oky.setLayoutParams(faceParams);
        good.setLayoutParams(faceParams);
        terrible.setLayoutParams(faceParams);

        terrible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each face listener sets all five images, so only the tapped face shows its
                // pressed drawable, whichever face was pressed before.
                terrible.setImageResource(R.drawable.terrible_press);
                bad.setImageResource(R.drawable.bad_unpress);
                oky.setImageResource(R.drawable.okay_unpress);
                great.setImageResource(R.drawable.great_unpress);
                good.setImageResource(R.drawable.good_unpres);
                // The store page is addressed by this app's package name. onBackPressed then
                // closes the prompt, so coming back from the store returns to the screen below.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                onBackPressed();
            }
        });

        bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terrible.setImageResource(R.drawable.terrible_unpress);
                bad.setImageResource(R.drawable.bad_press);
                oky.setImageResource(R.drawable.okay_unpress);
                great.setImageResource(R.drawable.great_unpress);
                good.setImageResource(R.drawable.good_unpres);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                onBackPressed();
            }
        });

        oky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terrible.setImageResource(R.drawable.terrible_unpress);
                bad.setImageResource(R.drawable.bad_unpress);
                oky.setImageResource(R.drawable.okay_press);
                great.setImageResource(R.drawable.great_unpress);
                good.setImageResource(R.drawable.good_unpres);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                onBackPressed();
            }
        });

        good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terrible.setImageResource(R.drawable.terrible_unpress);
                bad.setImageResource(R.drawable.bad_unpress);
                oky.setImageResource(R.drawable.okay_unpress);
                great.setImageResource(R.drawable.great_unpress);
                good.setImageResource(R.drawable.good_pres);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                onBackPressed();
            }
        });

        great.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terrible.setImageResource(R.drawable.terrible_unpress);
                bad.setImageResource(R.drawable.bad_unpress);
                oky.setImageResource(R.drawable.okay_unpress);
                great.setImageResource(R.drawable.great_press);
                good.setImageResource(R.drawable.good_unpres);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                onBackPressed();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity ends this activity and the ones below it in the task that share
                // its affinity, which leaves the app.
                finishAffinity();
            }
        });

    }
}
