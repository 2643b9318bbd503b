/*
 * Opens the details screen for Los Angeles through the same taps a user makes, then checks what it
 * shows against values computed here from the city's zone and coordinates. The clock is driven by
 * idling Robolectric's main looper. The geocoder-based fields use the LosAngelesGeocoder shadow,
 * enabled only on the test that names it in @Config.
 */
package com.bribero.worldclcktime.Activity;

import static com.bribero.worldclcktime.Activity.CountryCityTest.detailsIntent;
import static com.bribero.worldclcktime.Activity.CountryCityTest.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.bribero.worldclcktime.R;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /** Answers one address for Los Angeles' coordinates, and none for any other place. */
    @Implements(Geocoder.class)
    public static class LosAngelesGeocoder {
        /**
         * Replaces Geocoder.getFromLocation while the shadow is active, so no real lookup runs.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exact double comparison: only the very values 34.0522 and -118.2437 get an address.
            if (latitude != 34.0522 || longitude != -118.2437) {
                return List.of();
            }
            Address address = new Address(Locale.US);
            address.setPostalCode("90012");
            address.setCountryCode("US");
            return List.of(address);
        }
    }

    static DetailsActivity openLosAngeles() {
        return Robolectric.buildActivity(DetailsActivity.class, detailsIntent("United States", "Los Angeles")).setup().get();
    }

    @Test
    public void showsTheCityTimeSunTimesAndCurrency() {
        DetailsActivity details = openLosAngeles();
        // Idling 10 ms lets the clock update the activity posted to the main looper run, and the
        // time is read just before and after it.
        List<String> times = now("hh:mm aaa", "America/Los_Angeles",
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)));
        assertEquals("United States", details.countryName.getText().toString());
        assertEquals("Los Angeles", details.cityName.getText().toString());
        assertTrue(times.contains(details.tv_time.getText().toString()));
        // The empty runnable only reads the date twice, covering a date change between the two
        // reads.
        assertTrue(now("EEEE, dd MMMM", "America/Los_Angeles", () -> { }).contains(details.tv_date.getText().toString()));

        // The expected sunrise and sunset strings are computed with the same library from the
        // table's coordinates and the city's zone, for today's date in Los Angeles.
        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(new Location("34.0522", "-118.2437"), "America/Los_Angeles");
        Calendar today = new GregorianCalendar(TimeZone.getTimeZone("America/Los_Angeles"));
        assertEquals(calculator.getOfficialSunriseForDate(today), details.sunrisetime.getText().toString());
        assertEquals(calculator.getOfficialSunsetForDate(today), details.sunsettime.getText().toString());
        assertEquals("$", details.currency.getText().toString());
        assertEquals("US Dollar", details.currencyName.getText().toString());

        DisplayMetrics screen = details.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams tab = (LinearLayout.LayoutParams) details.findViewById(R.id.tab_time).getLayoutParams();
        // The design size 922x721 with a 20-pixel top margin, scaled like ClockUtils.SetUILinear;
        // on a 720x1280 screen that is 614, 480 and 13 after rounding down.
        assertEquals(List.of(922 * screen.widthPixels / 1080, 721 * screen.heightPixels / 1920, 20 * screen.heightPixels / 1920),
                List.of(tab.width, tab.height, tab.topMargin));
    }

    @Test
    public void theClockStopsTickingOnceTheScreenIsClosed() {
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class,
                detailsIntent("United States", "Los Angeles")).setup();
        controller.pause().stop().destroy();
        // Clearing the text after destroy makes any later tick visible: if the update were still
        // posted, idling two seconds would write a time back.
        controller.get().tv_time.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", controller.get().tv_time.getText().toString());
    }

    @Test
    public void aTapOnTheMapSendsTheCityCoordinates() {
        DetailsActivity details = openLosAngeles();
        details.mapimage.performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Coordinates appear with six decimals.
        assertEquals("geo:34.052200,-118.243700", intent.getDataString());
    }

    @Test
    @Config(shadows = LosAngelesGeocoder.class)
    public void showsThePinAndCountryCodeTheGeocoderAnswers() {
        DetailsActivity details = openLosAngeles();
        // Both texts come from the shadow's one address.
        assertEquals("PIN Code : 90012", details.pincode.getText().toString());
        assertEquals("Country Code : US", details.ccode.getText().toString());
    }
}
