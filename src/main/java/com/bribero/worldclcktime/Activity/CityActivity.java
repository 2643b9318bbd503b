/*
 * Shows one country's cities with their current times: onCreate runs setView, setData and setClick
 * in that order, since setData needs the country, context and list view that setView reads, and
 * setClick needs the filled cityName list. Cities come from the shared ClockUtils.mainCityList and
 * are copied into two parallel lists that CountryAdapter shows row by row. The position of a
 * tapped row picks the city name passed on to DetailsActivity.
 */
package com.bribero.worldclcktime.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bribero.worldclcktime.Adapter.CountryAdapter;
import com.bribero.worldclcktime.Adapter.cityModel;
import com.bribero.worldclcktime.ClockUtils;
import com.bribero.worldclcktime.R;

import java.util.ArrayList;

/**
 * Lists the cities of the country in the "countryname" extra, read from ClockUtils.mainCityList,
 * and opens the city the user taps.
 */
public class CityActivity extends AppCompatActivity {
    Context context;
    ListView listview;
    String strcountry;
    /**
     * Parallel to ZoneName: index i of both lists belongs to the same city, and the list view's
     * positions use the same indexes.
     */
    ArrayList<String> cityName = new ArrayList<>();
    ArrayList<String> ZoneName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countr);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setView();
        setData();
        setClick();

    }

    public void setView(){
        context = CityActivity.this;
        strcountry = getIntent().getStringExtra("countryname");
        listview = findViewById(R.id.listview);
        // The top bar is sized from the 1080x1920 design, e.g. on a 720x1280 screen it becomes 720
        // by 118 pixels (178*1280/1920, rounded down).
        ClockUtils.SetUILinear(CityActivity.this,findViewById(R.id.tobbar),1080,178,0 );
    }

    public void setData(){
        for (cityModel city : ClockUtils.mainCityList) {
            // A null or unknown country extra matches no city and leaves the list empty.
            if (city.getCountryName().equals(strcountry)) {
                cityName.add(city.getCityName());
                ZoneName.add(city.getTimezone());
            }
        }

        CountryAdapter countryAdapter = new CountryAdapter(context, cityName,ZoneName);
        listview.setAdapter(countryAdapter);
    }

    public  void setClick(){
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(context,DetailsActivity.class);
                i.putExtra("countryname",strcountry);
                i.putExtra("cityname",cityName.get(position));
                startActivity(i);
            }
        });

    }

}
