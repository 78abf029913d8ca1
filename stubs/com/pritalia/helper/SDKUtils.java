// Stand-in for the third-party analytics and push SDKs, which are not rebuilt here: it only logs
// what the app hands them.
package com.pritalia.helper;

import android.content.Context;

import com.pritalia.datas.bean.User;

public class SDKUtils {

    private static final Logger LOGGER = Logger.getLogger(SDKUtils.class);

    public static void connectUser(String accessToken, User user, Context context) {
        LOGGER.d("connectUser: user " + (user == null ? "absent" : "given") + ", token " + (accessToken == null ? "absent" : "given"));
    }

    public static void updateSdksLanguage(String language) {
        LOGGER.d("updateSdksLanguage: " + language);
    }
}
