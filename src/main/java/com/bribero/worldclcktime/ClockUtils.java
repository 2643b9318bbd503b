package com.bribero.worldclcktime;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.bribero.worldclcktime.Adapter.cityModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class ClockUtils {
    // Filled by CountrActivity from the city table.
    public static ArrayList<cityModel> mainCityList = new ArrayList<>();

    /**
     * Sizes a view inside a LinearLayout from the 1080x1920 design: width and height are scaled to
     * the screen's width and height, and margin is a top margin scaled like height.
     */
    public static void SetUILinear(Context context, View view, int width, int height, int margin) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * metrics.widthPixels / 1080,
                height * metrics.heightPixels / 1920);
        params.topMargin = margin * metrics.heightPixels / 1920;
        view.setLayoutParams(params);
    }

    /**
     * The asset's text, or null when it can't be read.
     */
    public static String getJsonFromAssets(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
