/*
 * Gives one shared instance over the bundled city database: callers get it with getInstance, call
 * open, read with getCityList and then close. getCityList needs open to have run first, since the
 * database field is set only there.
 */
package com.bribero.worldclcktime.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bribero.worldclcktime.Adapter.cityModel;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Reads the city table of assets/databases/worldclock.db, which SQLiteAssetHelper copies on first
 * open.
 */
public class DatabaseAccess {
    private static final String DATABASE_NAME = "worldclock.db";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseAccess instance;
    private final SQLiteAssetHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new SQLiteAssetHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the long-lived instance from holding on to the
            // activity that first asked for it.
            instance = new DatabaseAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        // Calling close before open does nothing.
        if (database != null) {
            database.close();
        }
    }

    /**
     * One cityModel per row of the city table, in the table's order.
     */
    public ArrayList<cityModel> getCityList() {
        ArrayList<cityModel> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT country_name, city_name, timezone, latitude, longitude FROM city", null);
        while (cursor.moveToNext()) {
            // Column indexes 0 to 4 follow the SELECT list's order, which must match the
            // constructor's country, city, zone, latitude, longitude order.
            list.add(new cityModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return list;
    }
}
