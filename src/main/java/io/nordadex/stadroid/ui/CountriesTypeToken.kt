/*
 * Gson type token for reading a JSON array as a list of Country.
 */
package io.nordadex.stadroid.ui

import com.google.gson.reflect.TypeToken

class CountriesTypeToken : TypeToken<List<Country>>()
