/*
 * Declares the typed DataStore Preferences keys in one singleton, each pairing a stored name with
 * a value type, so every reader and writer of a setting uses the same name and type.
 */
package datastore

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
  /**
   * Holds an Int that PreferencesImpl fills with an ApplicationType ordinal.
   */
  val applicationTypeKey = intPreferencesKey("application_type")
  val incomingCallIdentificationKey = booleanPreferencesKey("incoming_call_identification_enabled")

  val apiKeyKey = stringPreferencesKey("api_key")
  val incomingCallPopupYKey = intPreferencesKey("incoming_call_popup_coordinate_y")

  val appRatingTimestampKey = longPreferencesKey("app_rating_popup_timestamp")
  val phoneNumberRatingCountKey = intPreferencesKey("phone_number_rating_count")

  val apiConsentKey = booleanPreferencesKey("api_consent")
  val isFirstDownloadKey = booleanPreferencesKey("is_first_download")
}
