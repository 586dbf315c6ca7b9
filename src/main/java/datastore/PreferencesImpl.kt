/*
 * Exposes the preferences store through the DatastoreWrapper properties. Each getter reads one key
 * from PreferenceKeys, with a default for an absent value, and each suspend setter writes that key
 * through updateValue. The store comes from DataStoreHolder under the name preferences_datastore.
 * Two flows are created once, during construction, and are handed out by getSettingsFlow and
 * getChanges.
 */
package datastore

import android.content.Context
import app.datastore.DataStoreHolder
import app.datastore.DatastoreWrapper
import app.datastore.get
import app.datastore.getFlow
import app.datastore.getOrNull
import app.datastore.updateValue
import app.model.ApplicationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreferencesImpl constructor(context: Context) : DataStoreHolder(context, "preferences_datastore"), DatastoreWrapper {
  /**
   * Read through getOrNull, so this getter is nullable and, unlike the others, supplies no
   * default.
   */
  override val name: String?
    get() = dataStore.getOrNull(PreferenceKeys.apiKeyKey)

  override suspend fun setName(value: String) {
    dataStore.updateValue(PreferenceKeys.apiKeyKey, value)
  }

  override val isEnabled: Boolean
    get() = dataStore.get(PreferenceKeys.incomingCallIdentificationKey, false)

  override suspend fun setEnabled(value: Boolean) {
    dataStore.updateValue(PreferenceKeys.incomingCallIdentificationKey, value)
  }

  /**
   * Reads the popup Y key and yields -1 when nothing has been written.
   */
  override val version: Int
    get() = dataStore.get(PreferenceKeys.incomingCallPopupYKey, -1)

  override suspend fun setVersion(value: Int) {
    dataStore.updateValue(PreferenceKeys.incomingCallPopupYKey, value)
  }

  override val count: Int
    get() = dataStore.get(PreferenceKeys.phoneNumberRatingCountKey, 0)

  override val timeout: Long
    get() = dataStore.get(PreferenceKeys.appRatingTimestampKey, 0L)

  override suspend fun setTimeout(value: Long) {
    dataStore.updateValue(PreferenceKeys.appRatingTimestampKey, value)
  }

  override val isReady: Boolean
    get() = dataStore.get(PreferenceKeys.apiConsentKey, false)

  override suspend fun setReady(value: Boolean) {
    dataStore.updateValue(PreferenceKeys.apiConsentKey, value)
  }

  /**
   * Defaults to true, so it reads true until clearIsClosed has run.
   */
  override val isClosed: Boolean
    get() = dataStore.get(PreferenceKeys.isFirstDownloadKey, true)

  // Stores false for the first-download flag
  override suspend fun clearIsClosed() {
    dataStore.updateValue(PreferenceKeys.isFirstDownloadKey, false)
  }

  // The application type is stored by its ordinal; unknown ordinals read as null
  override val settings: ApplicationType?
    get() = ApplicationType.values().getOrNull(dataStore.get(PreferenceKeys.applicationTypeKey, -1))

  /**
   * Because the ordinal is stored, reordering or inserting ApplicationType constants changes which
   * constant a previously stored number reads back as; for example, a stored 1 always maps to
   * whatever constant is second.
   */
  override suspend fun setSettings(value: ApplicationType) {
    dataStore.updateValue(PreferenceKeys.applicationTypeKey, value.ordinal)
  }

  override fun getSettingsFlow(): Flow<ApplicationType?> {
    return applicationTypeFlow
  }
  /**
   * Built once at construction; the -1 default maps to null through getOrNull, matching the
   * settings getter.
   */
  private val applicationTypeFlow: Flow<ApplicationType?> =
    dataStore.getFlow(PreferenceKeys.applicationTypeKey, -1).map { ApplicationType.values().getOrNull(it) }

  override fun getChanges(): Flow<Boolean> {
    return incomingCallIdentificationFlow
  }
  /**
   * Built once at construction and returned by getChanges, with false used when the flag has never
   * been stored.
   */
  private val incomingCallIdentificationFlow: Flow<Boolean> = dataStore.getFlow(PreferenceKeys.incomingCallIdentificationKey, false)
}
