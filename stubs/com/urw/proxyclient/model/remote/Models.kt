// Stand-ins for the maker's API models, which are not available here: plain classes that Gson
// fills from the cached JSON, with only the fields that the app reads.
package com.urw.proxyclient.model.remote

class ConfigurationData(val details: Details? = null) {
    class Details(val isWestfield: Boolean = false)
}

class CenterLexical

class CenterLoyaltyConfig

class Language(val code: String? = null, val defaultLanguage: Boolean = false)
