/*
 * Every call reads the stored JSON afresh: adding and removing load the list with
 * getNameFavorites, change it and write the whole list back through saveNameFavorites, all in one
 * private preferences file.
 */
package com.bribero.worldclcktime.Adapter;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Keeps the favorite city names, in the order they were added, as one JSON array in the app's
 * SharedPreferences.
 */
public class PreferenceManager {
    public static final String PREFS_NAME = "WORLD_CLOCK";
    public static final String FAVORITES = "Name_Favorite";

    /**
     * Returns null when no favorites were ever saved.
     */
    public ArrayList<String> getNameFavorites(Context context) {
        // A null default tells never-saved apart from saved-but-empty, which is stored as [] and
        // read back as an empty list.
        String json = getPreferences(context).getString(FAVORITES, null);
        if (json == null) {
            return null;
        }
        ArrayList<String> names = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                names.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // Malformed JSON yields the names parsed before the error rather than failing.
            e.printStackTrace();
        }
        return names;
    }

    public void addNameFavorite(Context context, String name) {
        ArrayList<String> names = getNameFavorites(context);
        if (names == null) {
            names = new ArrayList<>();
        }
        // Duplicates are kept: adding a name twice stores it twice.
        names.add(name);
        saveNameFavorites(context, names);
    }

    public void removeNameFavorite(Context context, String name) {
        ArrayList<String> names = getNameFavorites(context);
        // remove drops only the first match, and nothing is written when the name is absent.
        if (names != null && names.remove(name)) {
            saveNameFavorites(context, names);
        }
    }

    private void saveNameFavorites(Context context, ArrayList<String> names) {
        getPreferences(context).edit().putString(FAVORITES, new JSONArray(names).toString()).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
