/*
 * Shows one city's local time, date, analog clock, postal and country codes, map image, sunrise
 * and sunset, and currency, and lets the user mark it as a favorite. The city is chosen by the
 * "cityname" and "countryname" intent extras and looked up in the shared ClockUtils.mainCityList,
 * so that list must already be filled when this screen opens. setView finds the city's coordinates
 * and time zone, and setData, which must run after it, passes them to the helper methods.
 * Favorites are stored through PreferenceManager by city name alone, and a Handler keeps the time
 * labels current until onDestroy stops it.
 */
package com.bribero.worldclcktime.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.imankur.analogclockview.AnalogClock;
import com.bribero.worldclcktime.Adapter.FavModel;
import com.bribero.worldclcktime.Adapter.PreferenceManager;
import com.bribero.worldclcktime.Adapter.cityModel;
import com.bribero.worldclcktime.ClockUtils;
import com.bribero.worldclcktime.R;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsActivity extends AppCompatActivity {
    TextView countryName, cityName, tv_time, tv_date,ccode,pincode,phonecode,currency,currencyName;
    Context context;
    AnalogClock clock;
    ArrayList<cityModel> cityMainlist = new ArrayList<cityModel>();
    /**
     * The coordinates arrive as strings from the city record; dublat and dublong hold the same
     * values as Doubles for Geocoder and the map intent.
     */
    String strcountry, strcity, strTimezone,strlat,strlong;
    ImageView mapimage,fav;
    WebView webview;
    Double dublat, dublong;
    TextView sunrisetime,sunsettime;
    PreferenceManager preferenceManager;
    FavModel favModel;
    /**
     * Main-thread handler that setTime schedules on and onDestroy clears.
     */
    Handler clockHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setView();
        setData();
    }

    public void setView() {
        context = DetailsActivity.this;
        preferenceManager = new PreferenceManager();
        cityMainlist = ClockUtils.mainCityList;
        countryName = findViewById(R.id.countryName);
        cityName = findViewById(R.id.cityName);
        tv_time = findViewById(R.id.tv_time);
        tv_date = findViewById(R.id.tv_date);
        ccode = findViewById(R.id.ccode);
        pincode = findViewById(R.id.pincode);
        phonecode = findViewById(R.id.phoneCode);
        currency = findViewById(R.id.currency);
        currencyName = findViewById(R.id.canme);
        mapimage = findViewById(R.id.mapimage);
        webview = findViewById(R.id.webview);
        sunrisetime = findViewById(R.id.sunricetime);
        sunsettime = findViewById(R.id.sunsettime);
        clock = findViewById(R.id.clock);
        fav = findViewById(R.id.fav);
        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(false);
        // KitKat and newer releases draw the WebView on a hardware layer; older releases use a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(WebView.LAYER_TYPE_HARDWARE,null);
        }else{
            webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        }
        strcity = getIntent().getStringExtra("cityname");
        strcountry = getIntent().getStringExtra("countryname");


        // The loop scans the whole list without stopping, so if several records share this country
        // and city name, the last one's coordinates and time zone win. Both names must match
        // exactly, case included.
        for (int i = 0; i < cityMainlist.size(); i++) {
            if (cityMainlist.get(i).getCountryName().equals(strcountry) && cityMainlist.get(i).getCityName().equals(strcity)) {
                // Double.valueOf throws NumberFormatException if the stored text is not a number.
                dublong =  Double.valueOf(cityMainlist.get(i).getCityLong());
                dublat =  Double.valueOf(cityMainlist.get(i).getCityLat());
                strlat = cityMainlist.get(i).getCityLat();
                strlong = cityMainlist.get(i).getCityLong();
                strTimezone = cityMainlist.get(i).getTimezone();

            }
        }
        ClockUtils.SetUILinear(DetailsActivity.this, findViewById(R.id.tobbar), 1080, 178, 0);
        ClockUtils.SetUILinear(context, findViewById(R.id.tab_time), 922, 721, 20);
        ClockUtils.SetUILinear(context, findViewById(R.id.tab_geo), 914, 323, 20);
        ClockUtils.SetUILinear(context, findViewById(R.id.tab_eco), 914, 149, 20);
        ClockUtils.SetUILinear(context, findViewById(R.id.watch), 290, 290, 20);
        ClockUtils.SetUILinear(context, findViewById(R.id.clock), 290, 290, 20);

        Typeface myfont = Typeface.createFromAsset(context.getAssets(),"time_fonts.ttf");
        tv_time.setTypeface(myfont);

        favModel = new FavModel(strcity,strTimezone);
        // Sets the star icon to match the stored favorite state when the screen opens.
        if (checkFavoriteItem(strcity))
            fav.setImageResource(R.drawable.favorite_fill);
        else
            fav.setImageResource(R.drawable.favorite_unfill);

    }

    /**
     * Relies on setView having filled strcity, strcountry, strTimezone and the coordinate fields.
     */
    public void setData() {
        countryName.setText(strcountry);
        cityName.setText(strcity);
        countryName.setText(strcountry);
        setTime(strTimezone);
        getAddress(dublat,dublong);
        setMapImage(strlat,strlong);
        setSuntimes(strlat,strlong,strTimezone);
        setEconomyData();

        mapimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               gotomap(dublat,dublong);
            }
        });

        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored list is read again on every tap, so the icon and the stored state
                // flip together. A city already in favorites is removed and shown unfilled; any
                // other city is added and shown filled.
                if (checkFavoriteItem(strcity)) {
                    fav.setImageResource(R.drawable.favorite_unfill);
                    preferenceManager.removeNameFavorite(context,strcity);
                }
                else{
                    fav.setImageResource(R.drawable.favorite_fill);
                    preferenceManager.addNameFavorite(context,strcity);
                }

            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Returns true only if the stored list holds a name equal to city, compared case-sensitively.
     * A null list or no match gives false.
     */
    public boolean checkFavoriteItem(String city) {
        boolean check = false;
        List<String> favorites = preferenceManager.getNameFavorites(context);
        if (favorites != null) {
            for (String nameFav: favorites) {
                if (nameFav.equals(city)) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * The first refresh runs 10 ms after this call, and each run reposts itself 1000 ms later, so
     * the labels follow the clock for as long as the activity lives. Both formatters use English
     * names and the city's zone, and an ID that TimeZone.getTimeZone does not know falls back to
     * GMT. The time pattern gives a 12-hour hour and minute with an AM/PM marker. The date pattern
     * gives the full weekday, a two-digit day and the full month name.
     */
    public void setTime(final String timezone) {
        clockHandler = new Handler(getMainLooper());
        // Refreshes the time and date labels once a second
        clockHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone(timezone));

                SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH);
                sdf2.setTimeZone(TimeZone.getTimeZone(timezone));
                tv_time.setText(sdf.format(new Date()));
                tv_date.setText(sdf2.format(new Date()));
                clockHandler.postDelayed(this, 1000);

            }
        }, 10);



        // The analog clock takes the zone from the field set in setView, which holds the same
        // value passed in here as timezone.
        clock.setTimeZone(strTimezone);
    }

    /**
     * Asks Geocoder for at most one address at the given point and shows its postal and country
     * codes. With no result, the labels keep their layout text; an IOException is only logged.
     */
    public void getAddress(double lat,double longt) {
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat,longt,1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            String pin = addresses.get(0).getPostalCode();
            String countryCode = addresses.get(0).getCountryCode();
            pincode.setText("PIN Code : "+pin);
            ccode.setText("Country Code : "+countryCode);
            phonecode.setText("Phone Code : ");
            Locale loc = new Locale("en",countryCode);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Reads the bundled country.json array. For every entry whose name matches the city's country,
     * ignoring case, it shows that entry's currency symbol and full currency name. An entry
     * missing any of the keys read here throws JSONException, which ends the scan and leaves the
     * labels as they stood at that point.
     */
    public void setEconomyData() {
        String countryJson = ClockUtils.getJsonFromAssets(context, "country.json");
        try {
            JSONArray jsonArray = new JSONArray(countryJson);
            if (!jsonArray.equals(null)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    jsonObject.getString("code");
                    if (name.equalsIgnoreCase(strcountry)){
                        String currencySymbol = jsonObject.getString("currency_symbol");
                        String currencyFullName = jsonObject.getString("currency");
                        currency.setText(currencySymbol);
                        currencyName.setText(currencyFullName);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void setMapImage(String lat,String lng){
        Log.e("ttt","http://maps.google.com/maps/api/staticmap?center=" +lat+ "," + lng + "&zoom=15&size=200x200&sensor=false");
        String imageURL = "http://maps.google.com/maps?q="+lat + "," + lng+"";
        Glide.with(context).load(imageURL).into(mapimage);
    }

    /**
     * Locale.ENGLISH keeps the decimal separator a dot whatever the device language. %f writes six
     * decimals, so 48.8566 and 2.3522 become geo:48.856600,2.352200, which is handed to any app
     * that handles the geo scheme.
     */
    public void gotomap(double latitude,double longitude){
        String geoUri = String.format(Locale.ENGLISH,"geo:%f,%f", latitude, longitude);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
        context.startActivity(intent);
    }

    /**
     * The calendar is set in the city's own zone, so the times are for the city's current day. The
     * calculator reports both times in that same zone, and the returned strings are shown
     * unchanged.
     */
    public void setSuntimes(String lati,String longt,String timezone){
        Location location = new Location(lati, longt);
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location,timezone);
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone(timezone));
        String rise = calculator.getOfficialSunriseForDate(calendar);
        String set = calculator.getOfficialSunsetForDate(calendar);
        Log.e("ttt","sunrise"+rise+"sunset"+set);
        sunrisetime.setText(rise);
        sunsettime.setText(set);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the once-a-second refresh that setTime started.
        clockHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
