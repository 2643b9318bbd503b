/*
 * Checks the exit prompt reached from the home's back button. Tapping a rating face marks that
 * face pressed, opens the app's store listing and finishes the prompt, cancel just finishes it,
 * and submit ends the whole task. RecordingExitActivity tells the two ways of closing apart by
 * noting finishAffinity calls.
 */
package com.bribero.worldclcktime.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.bribero.worldclcktime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    /** ExitActivity as it is, noting whether it finished the whole task. */
    public static class RecordingExitActivity extends ExitActivity {
        /**
         * Set only when finishAffinity runs; a plain finish leaves it false.
         */
        boolean affinityFinished;

        @Override
        public void finishAffinity() {
            affinityFinished = true;
            super.finishAffinity();
        }
    }

    /**
     * FACES, PRESSED and UNPRESSED are parallel: index i is the same face, from terrible to great,
     * in each.
     */
    static final int[] FACES = {R.id.terrible, R.id.bad, R.id.oky, R.id.good, R.id.great};
    static final int[] PRESSED = {R.drawable.terrible_press, R.drawable.bad_press, R.drawable.okay_press,
            R.drawable.good_pres, R.drawable.great_press};
    static final int[] UNPRESSED = {R.drawable.terrible_unpress, R.drawable.bad_unpress, R.drawable.okay_unpress,
            R.drawable.good_unpres, R.drawable.great_unpress};

    @Test
    public void backOnTheHomeOpensThePrompt() {
        FavoriteActivity home = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        home.findViewById(R.id.back).performClick();
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachFaceShowsItselfPressedOpensTheStoreListingAndCloses() {
        for (int tapped = 0; tapped < FACES.length; tapped++) {
            // A fresh activity per face, so no earlier tap carries over.
            RecordingExitActivity exit = Robolectric.buildActivity(RecordingExitActivity.class).setup().get();
            exit.findViewById(FACES[tapped]).performClick();
            for (int i = 0; i < FACES.length; i++) {
                ImageView face = exit.findViewById(FACES[i]);
                // getCreatedFromResId names the resource the shown drawable was loaded from: the
                // tapped face must show its pressed image and every other face its unpressed one.
                assertEquals(i == tapped ? PRESSED[i] : UNPRESSED[i], shadowOf(face.getDrawable()).getCreatedFromResId());
            }
            Intent store = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // A view intent for this package's store listing page.
            assertEquals("https://play.google.com/store/apps/details?id=com.bribero.worldclcktime", store.getDataString());
            assertTrue(exit.isFinishing());
            // Finishing this screen only, not the task.
            assertFalse(exit.affinityFinished);
        }
    }

    @Test
    public void cancelClosesThePromptAlone() {
        RecordingExitActivity exit = Robolectric.buildActivity(RecordingExitActivity.class).setup().get();
        exit.findViewById(R.id.cancel).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(exit.affinityFinished);
        // Cancel starts nothing.
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void submitClosesTheApp() {
        RecordingExitActivity exit = Robolectric.buildActivity(RecordingExitActivity.class).setup().get();
        exit.findViewById(R.id.submit).performClick();
        // Submit finishes the whole task.
        assertTrue(exit.affinityFinished);
    }
}
