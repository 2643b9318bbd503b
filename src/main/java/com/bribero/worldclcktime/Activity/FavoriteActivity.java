/*
 * Shows the stored favorite city names in a grid and opens the country list so the user can add
 * more. setView builds the grid from PreferenceManager, and onResume rebuilds it, so changes made
 * on other screens appear when the user returns. Both the system back key and the toolbar back
 * button open ExitActivity instead of closing this screen.
 */
package com.bribero.worldclcktime.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.bribero.worldclcktime.Adapter.FavoriteAdapter;
import com.bribero.worldclcktime.Adapter.PreferenceManager;
import com.bribero.worldclcktime.ClockUtils;
import com.bribero.worldclcktime.R;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {
    Context context;
    GridView gridView;
    FavoriteAdapter adapter;
    PreferenceManager preferenceManager;
    ArrayList<String> cityName = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setView();
        setClick();

    }

    public void setView(){
        context = FavoriteActivity.this;
        preferenceManager= new PreferenceManager();
        gridView = findViewById(R.id.grid);
        cityName = preferenceManager.getNameFavorites(context);
        ClockUtils.SetUILinear(FavoriteActivity.this,findViewById(R.id.tobbar),1080,178,0 );
        // A null or empty list leaves the grid without an adapter.
        if (cityName!=null && cityName.size()!=0){
            adapter = new FavoriteAdapter(context,cityName);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so the grid is built twice on first start. The
        // fresh adapter picks up favorites added or removed on DetailsActivity.
        cityName = preferenceManager.getNameFavorites(context);
        if (cityName!=null && cityName.size()!=0){
            adapter = new FavoriteAdapter(context,cityName);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Clearing the adapter removes the last cells once every favorite has been removed.
            gridView.setAdapter(null);
        }
    }

    public void setClick(){
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,CountrActivity.class));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed below, so this button also opens the exit
                // prompt.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving the app from its home asks for a rating first.
        startActivity(new Intent(context,ExitActivity.class));
    }
}
