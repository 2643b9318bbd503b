/*
 * Fills each row of a two-line list: the inherited getView puts the name in text1, then the
 * override formats the current time in the zone at the same position into text2.
 */
package com.bribero.worldclcktime.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A row per name, with the current time in the zone at the same index, e.g. "03:07 PM".
 */
public class CountryAdapter extends ArrayAdapter<String> {
    ArrayList<String> zones;

    public CountryAdapter(Context context, ArrayList<String> names, ArrayList<String> zones) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, names);
        this.zones = zones;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
        // An ID that TimeZone doesn't know falls back to GMT; the time is taken when the row is
        // bound, so it stays fixed until the row is drawn again.
        sdf.setTimeZone(TimeZone.getTimeZone(zones.get(position)));
        ((TextView) row.findViewById(android.R.id.text2)).setText(sdf.format(new Date()));
        return row;
    }
}
