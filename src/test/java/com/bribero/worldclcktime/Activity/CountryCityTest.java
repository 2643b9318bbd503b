/*
 * Drives the country and city screens under Robolectric by tapping list rows and catching the
 * intents they start, checking them against the bundled city table. openCountry and detailsIntent
 * chain those taps and are reused by the details and favorite tests. assertRow checks an adapter
 * row's name and time, using now to allow for a minute turning over mid-check.
 */
package com.bribero.worldclcktime.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribero.worldclcktime.Adapter.cityModel;
import com.bribero.worldclcktime.Database.DatabaseAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CountryCityTest {

    static CityActivity openCountry(String country) {
        CountrActivity countries = Robolectric.buildActivity(CountrActivity.class).setup().get();
        // performItemClick with a null view still passes the position to the list's item click
        // listener.
        countries.listview.performItemClick(null, countries.countryName.indexOf(country), 0);
        // The intent the tap started becomes the launch intent of the city screen, carrying the
        // country extra.
        return Robolectric.buildActivity(CityActivity.class, shadowOf(countries).getNextStartedActivity()).setup().get();
    }

    static Intent detailsIntent(String country, String city) {
        CityActivity cities = openCountry(country);
        cities.listview.performItemClick(null, cities.cityName.indexOf(city), 0);
        return shadowOf(cities).getNextStartedActivity();
    }

    /** The current time in the zone, as it reads just before and just after the view was filled. */
    static List<String> now(String pattern, String zone, Runnable fill) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(zone));
        String before = sdf.format(new Date());
        fill.run();
        // If the clock turns from 03:07 to 03:08 during fill, the list holds both "03:07 PM" and
        // "03:08 PM", and a row showing either passes.
        return List.of(before, sdf.format(new Date()));
    }

    static void assertRow(ListView list, int position, String name, String zone) {
        // A one-element array lets the lambda store the row, since a lambda can only capture
        // effectively final locals.
        View[] row = new View[1];
        // A null convertView makes the adapter build a fresh row.
        List<String> times = now("hh:mm aaa", zone, () -> row[0] = list.getAdapter().getView(position, null, list));
        assertEquals(name, ((TextView) row[0].findViewById(android.R.id.text1)).getText().toString());
        assertTrue(times.contains(((TextView) row[0].findViewById(android.R.id.text2)).getText().toString()));
    }

    @Test
    public void listsEachCountryOnceWithTheTimeOfItsFirstCity() {
        CountrActivity countries = Robolectric.buildActivity(CountrActivity.class).setup().get();
        // Eight countries, each listed once, from the table's fifteen rows.
        assertEquals(List.of("United States", "United Kingdom", "India", "Japan", "France", "Germany",
                "Australia", "Brazil"), countries.countryName);
        // The United States row carries New York's zone, the zone of its first city.
        assertRow(countries.listview, 0, "United States", "America/New_York");
    }

    @Test
    public void tapsOnACountryAndACityOpenThatCity() {
        CityActivity cities = openCountry("United States");
        // Two United States cities; Los Angeles is second, after New York.
        assertEquals(2, cities.listview.getAdapter().getCount());
        assertRow(cities.listview, 1, "Los Angeles", "America/Los_Angeles");
        Intent intent = detailsIntent("United States", "Los Angeles");
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("United States", intent.getStringExtra("countryname"));
        assertEquals("Los Angeles", intent.getStringExtra("cityname"));
    }

    @Test
    public void readsEveryRowOfTheCityTable() {
        // Goes straight to the database, without any activity filling ClockUtils.mainCityList.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        ArrayList<cityModel> cities = databaseAccess.getCityList();
        databaseAccess.close();
        assertEquals(15, cities.size());
        cityModel first = cities.get(0);
        assertEquals(List.of("United States", "New York", "America/New_York", "40.7128", "-74.0060"),
                List.of(first.getCountryName(), first.getCityName(), first.getTimezone(), first.getCityLat(), first.getCityLong()));
        assertEquals("Rio de Janeiro", cities.get(14).getCityName());
    }
}
