/*
 * Marks and unmarks a favorite on the details screen while the home screen is stopped, then
 * restarts the home so it reloads the favorites that PreferenceManager stores. Robolectric gives
 * each test fresh preferences, so the stored list starts unset.
 */
package com.bribero.worldclcktime.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.bribero.worldclcktime.Adapter.PreferenceManager;
import com.bribero.worldclcktime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void aMarkedCityShowsOnTheHomeAndUnmarkingRemovesIt() {
        ActivityController<FavoriteActivity> home = Robolectric.buildActivity(FavoriteActivity.class).setup();
        // With no favorites stored, the home sets no adapter at all.
        assertNull(home.get().gridView.getAdapter());
        home.pause().stop();

        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                CountryCityTest.detailsIntent("Japan", "Osaka")).setup().get();
        details.fav.performClick();
        // The button switches to its filled image once marked.
        assertEquals(R.drawable.favorite_fill, shadowOf(details.fav.getDrawable()).getCreatedFromResId());

        // The home shows the new favorite after restart and resume.
        home.restart().resume();
        assertEquals(1, home.get().gridView.getAdapter().getCount());
        assertEquals("Osaka", home.get().gridView.getAdapter().getItem(0));

        home.pause().stop();
        details.fav.performClick();
        assertEquals(R.drawable.favorite_unfill, shadowOf(details.fav.getDrawable()).getCreatedFromResId());
        // Unmarking leaves a stored empty list, not null, because the key was written once.
        assertEquals(List.of(), new PreferenceManager().getNameFavorites(details));
        home.restart().resume();
        // An empty list is treated like no favorites: again no adapter.
        assertNull(home.get().gridView.getAdapter());
    }

    @Test
    public void preferenceManagerKeepsTheOrderOfAddsAndRemoves() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager preferenceManager = new PreferenceManager();
        assertNull(preferenceManager.getNameFavorites(context));
        preferenceManager.addNameFavorite(context, "Paris");
        preferenceManager.addNameFavorite(context, "Berlin");
        preferenceManager.addNameFavorite(context, "Sydney");
        assertEquals(List.of("Paris", "Berlin", "Sydney"), preferenceManager.getNameFavorites(context));
        preferenceManager.removeNameFavorite(context, "Berlin");
        // Removing the middle name keeps the others in order.
        assertEquals(List.of("Paris", "Sydney"), preferenceManager.getNameFavorites(context));
    }
}
