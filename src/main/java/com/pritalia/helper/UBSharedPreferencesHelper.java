/*
 * Static key-value store for the app's session, language and cached remote data, built on the base
 * helper's file-based getters and setters. Every typed accessor goes through getString, putString
 * or remove near the end of the class, which bind the application instance and the APP_NAME
 * preferences file. JSON blobs (user, configuration, center info, lexical, languages) are stored
 * as raw strings and parsed with Gson on each read, giving null when parsing fails. connectUser
 * writes the user and both Cognito tokens before handing off to SDKUtils, and disconnectUser
 * removes that same set plus the remote push token. Language lookups fall back from the stored
 * selection to a default taken from the stored languages list.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.URApplication;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.pritalia.datas.bean.User;
import com.pritalia.injection.ApplicationContext;
import com.urw.proxyclient.ProxyClient;
import com.urw.proxyclient.model.remote.CenterLexical;
import com.urw.proxyclient.model.remote.CenterLoyaltyConfig;
import com.urw.proxyclient.model.remote.ConfigurationData;
import com.urw.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

@Instrumented
public class UBSharedPreferencesHelper extends BaseSharedPreferencesHelper {

    private static final String AUTH_REDIRECT_IN_APP_URL = "auth_redirect_in_app_url";

    private static final Logger LOGGER = Logger.getLogger(UBSharedPreferencesHelper.class);
    private static final String TAG = UBSharedPreferencesHelper.class.getSimpleName();

    /**
     * Same file name as the offer preferences helper's PREF_FILE_NAME; isOfferBurned below reads
     * that helper's "burntOffers" key under this name.
     */
    private static final String APP_NAME = "com.pritalia.wilenska";
    @ApplicationContext
    @Inject
    Context mContext;

    private static final String REMOTE_FIREBASE_PUSH_TOKEN = "remote_firebase_push_token";

    private static final String LOCAL_FIREBASE_PUSH_TOKEN = "local_firebase_push_token";

    public static final String NEW_STORES_IDS = "new_stores_ids";

    public static final String NEW_STORES_SEEN_FLAG = "new_stores_flag";

    public static final String NEW_RESTAURANTS_IDS = "new_restaurants_ids";

    public static final String NEW_RESTAURANTS_SEEN_FLAG = "new_restaurants_flag";

    /**
     * Changing this key string leaves any configuration saved under the previous key unread by
     * getConfig.
     */
    private static final String CONFIG_KEY = "config_5.83.2";

    private static final String CONFIG_LP = "config_lp";

    private static final String INFOS_KEY = "infos";

    private static final String LEXICAL_KEY = "lexical";

    private static final String LANGUAGES = "languages";

    private static final String SELECTED_LANGUAGE = "module_selected_language";

    private static final String COGNITO_ACCESS_TOKEN = "cognito_access_token";

    private static final String COGNITO_REFRESH_TOKEN = "cognito_refresh_token";

    public static void setAuthRedirectInAppUrl(String gatewayJWT) {
        putString(AUTH_REDIRECT_IN_APP_URL, gatewayJWT);
    }

    public static String getAuthRedirectInAppUrl() {
        return getString(AUTH_REDIRECT_IN_APP_URL, null);
    }

    public static void setGatewayToken(String token) {
        putString("gatewayJWT", token);
    }

    /**
     * Defaults to an empty string rather than null, unlike getAuthRedirectInAppUrl, so callers get
     * "" when no gateway token is stored.
     */
    public static String getGatewayToken() {
        return getString("gatewayJWT", "");
    }

    /**
     * Clears the stored user, both Cognito tokens and the remote push token; the local push token,
     * gateway token and language settings are left in place.
     */
    public static void disconnectUser() {
        remove("com.pritalia.fidelite.SHARED_PREF_USER");
        remove(COGNITO_ACCESS_TOKEN);
        remove(COGNITO_REFRESH_TOKEN);
        remove(REMOTE_FIREBASE_PUSH_TOKEN);
    }

    /**
     * A null authentication is ignored. The user and tokens are written to preferences before
     * SDKUtils.connectUser runs, so they are already stored when that call happens.
     */
    public static void connectUser(CognitoAuthentication cognitoAuthentication, Context context) {
        if (cognitoAuthentication != null) {
            UBSharedPreferencesHelper.setConnectedUser(cognitoAuthentication.getCustomer());
            UBSharedPreferencesHelper.setCognitoAccessToken(cognitoAuthentication.getTokens().getAccessToken());
            UBSharedPreferencesHelper.setCognitoRefreshToken(cognitoAuthentication.getTokens().getRefreshToken());
            SDKUtils.connectUser(cognitoAuthentication.getTokens().getAccessToken(), cognitoAuthentication.getCustomer(), context);
        }
    }

    /**
     * Returns null when no user is stored or when the stored JSON cannot be turned into a User;
     * any exception while parsing is logged instead of thrown.
     */
    public static User getConnectedUser() {
        try {
            String json = getString("com.pritalia.fidelite.SHARED_PREF_USER", null);
            if (json != null) {
                Gson gson = new Gson();
                return GsonInstrumentation.fromJson(gson, json, User.class);
            }
        } catch (Exception e) {
            LOGGER.e("Error converting stored json user to user object", e);
        }
        return null;
    }

    /**
     * Serializes with a fresh Gson; if serialization fails the error is logged and putString is
     * never reached, so the previously stored user stays.
     */
    public static void setConnectedUser(User user) {
        try {
            Gson gson = new Gson();
            putString("com.pritalia.fidelite.SHARED_PREF_USER", GsonInstrumentation.toJson(gson, user));
        } catch (Exception e) {
            LOGGER.e("Error converting user to json", e);
        }
    }

    public static String getCognitoAccessToken() {
        return getString(COGNITO_ACCESS_TOKEN, null);
    }

    public static void setCognitoAccessToken(String token) {
        putString(COGNITO_ACCESS_TOKEN, token);
    }

    public static String getCognitoRefreshToken() {
        return getString(COGNITO_REFRESH_TOKEN, null);
    }

    public static void setCognitoRefreshToken(String refreshToken) {
        putString(COGNITO_REFRESH_TOKEN, refreshToken);
    }

    public static void setLocalFirebasePushToken(String token) {
        putString(LOCAL_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getLocalFirebasePushToken() {
        return getString(LOCAL_FIREBASE_PUSH_TOKEN, null);
    }

    public static void setRemoteFirebasePushToken(String token) {
        putString(REMOTE_FIREBASE_PUSH_TOKEN, token);
    }

    public static String getRemoteFirebasePushToken() {
        return getString(REMOTE_FIREBASE_PUSH_TOKEN, null);
    }

    public static String getLanguages() {
        return getString(LANGUAGES, null);
    }

    public static void setLanguages(String languages) {
        putString(LANGUAGES, languages);
    }

    private static String getSelectedLanguage() {
        return getString(SELECTED_LANGUAGE, null);
    }

    /**
     * Pushes the code to the SDKs and to ProxyClient as well as storing it, so later requests and
     * getSelectedOrDefaultLanguage agree on the language.
     */
    public static void setSelectedLanguage(String selectedLanguage) {
        SDKUtils.updateSdksLanguage(selectedLanguage);
        putString(SELECTED_LANGUAGE, selectedLanguage);
        ProxyClient.INSTANCE.setLang(selectedLanguage);
    }

    /**
     * Takes the first two characters, e.g. "fr_FR" gives "fr"; a code shorter than two characters
     * would throw StringIndexOutOfBoundsException.
     */
    public static String getSelectedOrDefaultLanguageShort() {

        String lang = getSelectedOrDefaultLanguage();
        return lang.substring(0, 2);
    }

    /**
     * Parses the stored languages JSON into a list: a null or empty result yields "en", otherwise
     * the first entry flagged as default wins, else the first entry. For example [de, fr(default)]
     * gives "fr" and [de, fr] gives "de". Malformed JSON also yields "en".
     */
    private static String getDefaultLanguage() {

        try {
            Type type = new TypeToken<List<Language>>() {}.getType();
            Gson gson = new Gson();

            List<Language> result = GsonInstrumentation.fromJson(gson, getLanguages(), type);
            if (result == null || result.isEmpty()) {
                return "en";
            }
            for (Language language : result) {
                if (language.getDefaultLanguage()) {
                    return language.getCode();
                }
            }
            return result.get(0).getCode();
        } catch (JsonSyntaxException e) {
            LOGGER.e("No language found, or not in the good format", e);
            return "en";
        }
    }

    public static String getSelectedOrDefaultLanguage() {

        String lang = getSelectedLanguage();

        return lang == null ? getDefaultLanguage() : lang;
    }

    /**
     * Parses the stored configuration string on every call with no caching; a malformed value
     * prints the stack trace and returns null. getConfigLP, getInfos and getLexical follow the
     * same pattern.
     */
    public static ConfigurationData getConfig() {
        try {
            Gson gson = new Gson();
            String config = getString(CONFIG_KEY, null);
            return GsonInstrumentation.fromJson(gson, config, ConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfig(String config) {
        putString(CONFIG_KEY, config);
    }

    public static CenterLoyaltyConfig getConfigLP() {
        try {
            Gson gson = new Gson();
            String config = getString(CONFIG_LP, null);
            return GsonInstrumentation.fromJson(gson, config, CenterLoyaltyConfig.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setConfigLP(String config) {
        putString(CONFIG_LP, config);
    }

    public static CenterInfo getInfos() {
        try {
            Gson gson = new Gson();
            String info = getString(INFOS_KEY, null);
            return GsonInstrumentation.fromJson(gson, info, CenterInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setInfos(String infos) {
        putString(INFOS_KEY, infos);
    }

    /**
     * Reads from a separate preferences file, not APP_NAME, using the application instance; a
     * missing key gives "" while null comes back only if an exception is thrown.
     */
    public static String getAccessToken() {
        try {
            Context context = URApplication.Companion.getInstance();
            SharedPreferences preferences =
                    context.getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE);
            return preferences.getString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "");
        } catch (Exception e) {
            LOGGER.e("CATCH - " + "Error getting access token");
        }
        return null;
    }

    public static CenterLexical getLexical() {
        try {
            Gson gson = new Gson();
            String lexicalJson = getString(LEXICAL_KEY, null);
            return GsonInstrumentation.fromJson(gson, lexicalJson, CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setLexical(String lexical) {
        putString(LEXICAL_KEY, lexical);
    }

    /**
     * These wrappers take the context from URApplication, so the static methods above need no
     * instance or injection; all of them target the APP_NAME file.
     */
    public static Boolean getBoolean(String key, Boolean defaultValue) {
        return getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, defaultValue);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(URApplication.Companion.getInstance(), APP_NAME, key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static String getString(String key, String defaultValue) {
        return getString(URApplication.Companion.getInstance(), APP_NAME, key, defaultValue);
    }

    public static void putString(String key, String value) {
        putString(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static void remove(String key) {
        remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    /**
     * Splits the ";"-joined list on each call, e.g. "a;b" gives [a, b] so "a" matches; matching is
     * exact string equality through contains.
     */
    public static boolean isOfferBurned(String offerId) {

        String[] burnedOfferArray = getString("burntOffers", "").split(";");
        return new ArrayList<>(Arrays.asList(burnedOfferArray)).contains(offerId);
    }
}
