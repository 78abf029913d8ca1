// Stand-in for the maker's API client, which is not available here: it only holds the language
// the app selects and the app configuration, which nothing here fetches (the callers set it).
package com.urw.proxyclient

import com.urw.proxyclient.model.remote.ConfigurationData

object ProxyClient {
    var lang: String? = null
    var appConfiguration: ConfigurationData? = null
}
