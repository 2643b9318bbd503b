/*
 * Holds one city as read from the database, filled once through the constructor and only read
 * through getters; DatabaseAccess builds it from a row and CityActivity filters it by country
 * name.
 */
package com.bribero.worldclcktime.Adapter;

/**
 * One row of the city table. Latitude and longitude are decimal degrees kept as text.
 */
public class cityModel {
    String countryName, cityName, timezone, cityLat, cityLong;

    public cityModel(String countryName, String cityName, String timezone, String cityLat, String cityLong) {
        this.countryName = countryName;
        this.cityName = cityName;
        this.timezone = timezone;
        this.cityLat = cityLat;
        this.cityLong = cityLong;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCityLat() {
        return cityLat;
    }

    public String getCityLong() {
        return cityLong;
    }
}
