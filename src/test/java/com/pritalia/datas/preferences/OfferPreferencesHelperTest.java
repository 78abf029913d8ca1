/*
 * Robolectric tests of the offer preference helper against the test Application's preference
 * storage. The first checks that burned offer ids added through the helper are seen by the static
 * UBSharedPreferencesHelper too, and that updateBurnedOffersIds replaces the whole list. The
 * second checks that the go-back-to-favourite flag starts false, can be set and removed, and that
 * clear() drops both that flag and the burned ids.
 */
package com.pritalia.datas.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritalia.helper.UBSharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfferPreferencesHelperTest {

    private final OfferPreferencesHelper helper = new OfferPreferencesHelper(RuntimeEnvironment.getApplication());

    @Test
    public void burnedOffersAreSeenByBothHelpers() {
        helper.addBurnedOfferId("12");
        helper.addBurnedOfferId("34");
        assertTrue(helper.isOfferBurned("12"));
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("34"));
        assertFalse(helper.isOfferBurned("56"));
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("56"));

        // Replacing with only 56 must drop 12 and 34, not merge with them.
        helper.updateBurnedOffersIds(Collections.singletonList("56"));
        assertEquals(Collections.singletonList("56"), helper.getBurnedOffersIds());
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("12"));
    }

    @Test
    public void backToFavoritesFlagIsSetRemovedAndCleared() {
        assertFalse(helper.shouldGoBackToFavorite());
        helper.updateGoBackToFavorite(true);
        assertTrue(helper.shouldGoBackToFavorite());
        helper.removeShouldGoBackToFavorite();
        assertFalse(helper.shouldGoBackToFavorite());

        helper.updateGoBackToFavorite(true);
        helper.addBurnedOfferId("12");
        helper.clear();
        assertFalse(helper.shouldGoBackToFavorite());
        assertFalse(helper.isOfferBurned("12"));
    }
}
