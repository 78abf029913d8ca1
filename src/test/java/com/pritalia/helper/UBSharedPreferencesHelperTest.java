/*
 * Robolectric tests of the static UBSharedPreferencesHelper, imported wholesale so its methods
 * read as bare calls. They cover the session lifecycle, where connectUser stores the customer as
 * JSON plus both tokens and disconnectUser clears them and the remote push token while keeping
 * device-level values; the language fallback chain; cached JSON blobs that read back as null when
 * missing or unparsable; the separate loyalty file holding the access token; and plain key/value
 * accessors bound to the app's own file.
 */
package com.pritalia.helper;

import static com.pritalia.helper.UBSharedPreferencesHelper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.pritalia.datas.bean.CognitoAuthentication;
import com.urw.proxyclient.ProxyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UBSharedPreferencesHelperTest {

    private static final String USER_KEY = "com.pritalia.fidelite.SHARED_PREF_USER";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectStoresTheSessionAndDisconnectRemovesIt() {
        setLocalFirebasePushToken("local");
        setRemoteFirebasePushToken("remote");
        // An unset gateway token reads as an empty string rather than null.
        assertEquals("", getGatewayToken());
        setGatewayToken("gateway");
        setAuthRedirectInAppUrl("https://example.com/back");

        // A null authentication leaves no user and no token stored rather than throwing.
        connectUser(null, app);
        assertNull(getConnectedUser());
        assertNull(getCognitoAccessToken());

        CognitoAuthentication authentication = new Gson().fromJson(
                "{customer:{email:'ana@example.com'},tokens:{accessToken:'access',refreshToken:'refresh'}}",
                CognitoAuthentication.class);
        connectUser(authentication, app);
        assertNotNull(getConnectedUser());
        // Gson writes the customer back out, so the lenient input returns as strict JSON with
        // quoted names.
        assertEquals("{\"email\":\"ana@example.com\"}", getString(USER_KEY, null));
        assertEquals("access", getCognitoAccessToken());
        assertEquals("refresh", getCognitoRefreshToken());

        // Signing out clears only session data; the local push token, gateway token and redirect
        // URL set at the top must survive.
        disconnectUser();
        assertNull(getConnectedUser());
        assertNull(getCognitoAccessToken());
        assertNull(getCognitoRefreshToken());
        assertNull(getRemoteFirebasePushToken());
        assertEquals("local", getLocalFirebasePushToken());
        assertEquals("gateway", getGatewayToken());
        assertEquals("https://example.com/back", getAuthRedirectInAppUrl());

        // A corrupted stored user yields null rather than a parse exception.
        putString(USER_KEY, "{broken");
        assertNull(getConnectedUser());
    }

    @Test
    public void languageFallsBackToDefaultThenFirstThenEnglish() {
        // With no language list stored, the fallback is English.
        assertEquals("en", getSelectedOrDefaultLanguage());
        // The entry flagged defaultLanguage wins even when it is not first.
        setLanguages("[{code:'fr'},{code:'de',defaultLanguage:true}]");
        assertEquals("de", getSelectedOrDefaultLanguage());
        // With no flag set, the first entry wins; unparsable JSON falls back to English.
        setLanguages("[{code:'fr'},{code:'de'}]");
        assertEquals("fr", getSelectedOrDefaultLanguage());
        setLanguages("{broken");
        assertEquals("en", getSelectedOrDefaultLanguage());

        // An explicit choice overrides the list; the short form keeps the part before the hyphen,
        // so pt-BR gives pt, and the choice reaches ProxyClient.lang.
        setSelectedLanguage("pt-BR");
        assertEquals("pt-BR", getSelectedOrDefaultLanguage());
        assertEquals("pt", getSelectedOrDefaultLanguageShort());
        assertEquals("pt-BR", ProxyClient.INSTANCE.getLang());
    }

    @Test
    public void cachedRemoteDataReadsBackOrIsNull() {
        // Each cache starts empty and reads as null.
        assertNull(getConfig());
        assertNull(getConfigLP());
        assertNull(getInfos());
        assertNull(getLexical());

        setConfig("{details:{isWestfield:true}}");
        setConfigLP("{}");
        setInfos("{name:'Centre'}");
        setLexical("{}");
        // The config is parsed into ConfigurationData, whose details flag reads true here.
        assertTrue(getConfig().getDetails().isWestfield());
        assertNotNull(getConfigLP());
        assertNotNull(getInfos());
        assertNotNull(getLexical());

        // Overwriting with unparsable JSON makes each getter return null instead of the earlier
        // value.
        setConfig("{broken");
        setConfigLP("{broken");
        setInfos("{broken");
        setLexical("{broken");
        assertNull(getConfig());
        assertNull(getConfigLP());
        assertNull(getInfos());
        assertNull(getLexical());
    }

    @Test
    public void accessTokenComesFromTheLoyaltyFile() {
        // The same key written to the app's own file is ignored; with nothing in the loyalty file
        // the token reads as an empty string.
        putString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "wrong file");
        assertEquals("", getAccessToken());
        // Written straight into the loyalty file, bypassing the helper.
        app.getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE).edit()
                .putString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "token").apply();
        assertEquals("token", getAccessToken());
    }

    @Test
    public void keyValueAccessorsUseTheAppFile() {
        putBoolean("flag", true);
        putInt("count", 7);
        putString("name", "value");
        assertTrue(getBoolean("flag", false));
        assertEquals(7, getInt("count", 0));
        // Read directly from the app's named file to prove the helper writes there.
        assertEquals("value", app.getSharedPreferences("com.pritalia.wilenska", Context.MODE_PRIVATE).getString("name", null));

        // After remove, the caller's default comes back.
        remove("name");
        assertEquals("none", getString("name", "none"));
        assertFalse(getBoolean("missing", false));
    }
}
