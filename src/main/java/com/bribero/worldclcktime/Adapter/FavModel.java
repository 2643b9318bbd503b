/*
 * Pairs a city name with its zone ID in package-visible fields.
 */
package com.bribero.worldclcktime.Adapter;

public class FavModel {
    String city, timezone;

    public FavModel(String city, String timezone) {
        this.city = city;
        this.timezone = timezone;
    }
}
