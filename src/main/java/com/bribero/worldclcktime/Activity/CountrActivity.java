/*
 * Lists each distinct country from the city database and opens CityActivity for the tapped one.
 * onCreate calls setView, setData and setClick in that order, because setView loads the city list
 * and finds the ListView, and the other two need both. The loaded list is also stored in
 * ClockUtils.mainCityList, where DetailsActivity later looks up the chosen city.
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
import com.bribero.worldclcktime.Database.DatabaseAccess;
import com.bribero.worldclcktime.R;

import java.util.ArrayList;

public class CountrActivity extends AppCompatActivity {
    Context context;
    /**
     * Holds every city read from the database; setView replaces it with the fresh query result.
     */
    ArrayList<cityModel> citylist = new ArrayList<cityModel>();
    DatabaseAccess databaseAccess;
    ListView listview;
    ArrayList<String> countryName = new ArrayList<>();
    /**
     * Runs parallel to countryName: index i holds the time zone of the first city seen for country
     * i.
     */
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
        context = CountrActivity.this;
        databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        citylist = databaseAccess.getCityList();
        ClockUtils.mainCityList = citylist;
        databaseAccess.close();
        listview = findViewById(R.id.listview);
        ClockUtils.SetUILinear(CountrActivity.this,findViewById(R.id.tobbar),1080,178,0 );
    }

    /**
     * Keeps only the first city of each country. Cities (Paris, France, Europe/Paris), (Lyon,
     * France, Europe/Paris) and (Tokyo, Japan, Asia/Tokyo) give countryName [France, Japan] and
     * ZoneName [Europe/Paris, Asia/Tokyo]. contains scans the list each time, so the loop is
     * quadratic in the number of cities.
     */
    public void setData(){
        countryName = new ArrayList<>();
        for(int i=0;i<citylist.size();i++){
           if(!countryName.contains(citylist.get(i).getCountryName())){
               countryName.add(citylist.get(i).getCountryName());
               ZoneName.add(citylist.get(i).getTimezone());
           }
        }

        CountryAdapter countryAdapter = new CountryAdapter(context, countryName,ZoneName);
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
                Intent i = new Intent(context,CityActivity.class);
                // The row position indexes countryName directly, since the adapter was built from
                // that list in the same order.
                i.putExtra("countryname",countryName.get(position));
                startActivity(i);
            }
        });

    }

}
