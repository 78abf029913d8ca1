package com.pritalia.datas.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OfferPreferencesHelper {

   /**
    * This is the same file that UBSharedPreferencesHelper uses as APP_NAME, and its isOfferBurned
    * reads OFFERS_BURNED from it under the literal key.
    */
   private static final String PREF_FILE_NAME = "com.pritalia.wilenska";
   private static final String BACK_TO_FAVORITES = "backToFavorites";
   /**
    * List of bookmarked offers
    */
   private static final String OFFERS_BOOKMARKED = "myOffers";
   /**
    * List of used offers
    */
   private static final String OFFERS_BURNED = "burntOffers";

   private final SharedPreferences mPref;

   @Inject
   public OfferPreferencesHelper(@ApplicationContext Context context) {
       mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
   }

   /**
    * Indicate if an offer has already been used.
    *
    * @param offerId the id of the offer
    * @return true if the offer is burned, false otherwise
    */
   public boolean isOfferBurned(String offerId) {
       return getBurnedOffersIds().contains(offerId);
   }

   public ArrayList<String> getBurnedOffersIds() {
       // With nothing stored, "".split(";") returns one empty string, so the list is [""] and
       // never empty. An id containing ';' would come back as two ids.
       String[] burnedOfferArray = mPref.getString(OFFERS_BURNED, "").split(";");
       // The copy matters because Arrays.asList is fixed-size, and addBurnedOfferId appends to the
       // result.
       return new ArrayList<>(Arrays.asList(burnedOfferArray));
   }

   /**
    * Read-append-write with no duplicate check, so adding the same id twice stores it twice.
    */
   public void addBurnedOfferId(String offerId) {
       List<String> offerIds = getBurnedOffersIds();
       offerIds.add(offerId);
       updateBurnedOffersIds(offerIds);
   }

   public void updateBurnedOffersIds(List<String> offerIds) {
       mPref.edit().putString(OFFERS_BURNED, StringUtils.join(";", offerIds)).apply();
   }

   /**
    * Update go back to favorites state.
    *
    * @param goBack true if the favorites page should be displayed, false otherwise
    */
   public void updateGoBackToFavorite(boolean goBack) {
       mPref.edit().putBoolean(BACK_TO_FAVORITES, goBack).apply();
   }

   public boolean shouldGoBackToFavorite() {
       return mPref.getBoolean(BACK_TO_FAVORITES, false);
   }

   public void removeShouldGoBackToFavorite() {
       remove(BACK_TO_FAVORITES);
   }

   public void clear() {
       mPref.edit().clear().apply();
   }

   public void remove(String key) {
       mPref.edit().remove(key).apply();
   }
}
