/*
 * Keeps the app's settings, session data and cached lists in one private SharedPreferences file,
 * reached through a single lazily created instance. initialize must run before any property or
 * method is used, because every accessor reads the lateinit myprefs. Each write goes through
 * editMe, which applies its change asynchronously. Message and connection lists are stored as Gson
 * JSON strings, and updateConnection reads the whole connection list, merges one entry by idLinea
 * and writes the list back. logout wipes every key in the file, so all getters then return their
 * defaults.
 */
package com.bratevio.buspamplona.provider.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.bratevio.buspamplona.model.domain.Connections
import com.bratevio.buspamplona.model.domain.MessageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PreferenceRepository  private constructor() {

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without locking in getInstance.
         */
        @Volatile
        private var instance: PreferenceRepository? = null

        fun getInstance(): PreferenceRepository {
            // The first null check skips the lock once the instance exists; the second check,
            // inside the lock, stops two threads that both saw null from each building an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: PreferenceRepository().also { instance = it }
            }
        }
    }

    private val SHARED_PREFERENCES_NAME = "SHARED_PREFERENCES_ACTIOBIKE"

    private  val PREF_IS_ONBOARDING_DONE = "PREF_IS_ONBOARDING_DONE"
    private  val PREF_IS_LOGGED = "PREF_IS_LOGGED"
    private  val PREF_TOKEN = "PREF_TOKEN"
    private  val PREF_TOKEN_CIT = "PREF_TOKEN_CIT"
    private  val PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN"
    private  val PREF_CUSTOMER_ID = "PREF_CUSTOMER_ID"
    private  val PREF_EMAIL = "PREF_EMAIL"
    private  val PREF_ACCESSIBILITY_THEME = "PREF_ACCESSIBILITY_THEME"
    private  val PREF_THEME = "PREF_THEME"
    private  val PREF_LANGUAGE = "PREF_LANGUAGE"
    private val PREF_STATE_CONNECTIONS = "PREF_STATE_CONNECTIONS"
    private val PREF_POPUP_MESSAGE_SET = "PREF_POPUP_MESSAGE_SET"
    private val PREF_POPUP_MESSAGE_ID = "PREF_POPUP_MESSAGE_ID"
    private val PREF_POPUP_MESSAGE_IMAGE_LIST = "PREF_POPUP_MESSAGE_IMAGE_LIST"
    private val PREF_LINE_SELECTED = "PREF_LINE_SELECTED"
    private val PREF_ACCESS_TOKEN_POINT_SALE = "PREF_ACCESS_TOKEN_POINT_SALE"
    private val PREF_NO_PERMISSION_ALLOWED = "PREF_NO_PERMISSION_ALLOWED"
    private val PREF_IS_FAVORITE_HOME = "PREF_IS_FAVORITE_HOME"
    private val PREF_IS_PRIMERA_EJECUCION = "PREF_IS_PRIMERA_EJECUCION"

    /**
     * Set only by initialize; reading any property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    lateinit var myprefs: SharedPreferences

    fun initialize(context: Context) {
        // Only the first call takes effect, so contexts passed on later calls are ignored and the
        // same preferences file stays in use.
        if(!::mContext.isInitialized) {
            mContext = context
            // Mode 0 is Context.MODE_PRIVATE.
            myprefs =  mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, 0)
        }
    }

    @SuppressLint("CommitPrefEdits")
    private fun editMe(prefs: SharedPreferences, operation: (SharedPreferences.Editor) -> Unit) {
        with(prefs.edit()) {
            operation(this)
            apply()
        }
    }

    /**
     * The string getters default to an empty string, so a key that was never written reads as ""
     * rather than null.
     */
    var token: String?
        get() = myprefs.getString(PREF_TOKEN, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_TOKEN, value)
            }
        }

    var tokenCIT: String?
        get() = myprefs.getString(PREF_TOKEN_CIT, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_TOKEN_CIT, value)
            }
        }
    var refreshToken: String?
        get() = myprefs.getString(PREF_REFRESH_TOKEN, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_REFRESH_TOKEN, value)
            }
        }
    var accessTokenPointSale: String?
        get() = myprefs.getString(PREF_ACCESS_TOKEN_POINT_SALE, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_ACCESS_TOKEN_POINT_SALE, value)
            }
        }
    var customerId: String?
        get() = myprefs.getString(PREF_CUSTOMER_ID, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_CUSTOMER_ID, value)
            }
        }
    var email: String?
        get() = myprefs.getString(PREF_EMAIL, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_EMAIL, value)
            }
        }
    var isOnboardingDone: Boolean
        get() = myprefs.getBoolean(PREF_IS_ONBOARDING_DONE, false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean(PREF_IS_ONBOARDING_DONE, value)
            }
        }
    var isLogged: Boolean
        get() = myprefs.getBoolean(PREF_IS_LOGGED, false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean(PREF_IS_LOGGED, value)
            }
        }
    var accessibilityTheme: Int
        get() = myprefs.getInt(PREF_ACCESSIBILITY_THEME, 0)
        set(value) {
            editMe(myprefs) {
                it.putInt(PREF_ACCESSIBILITY_THEME, value)
            }
        }
    var appTheme: Int
        get() = myprefs.getInt(PREF_THEME, 0)
        set(value) {
            editMe(myprefs) {
                it.putInt(PREF_THEME, value)
            }
        }
    var language: String?
        get() = myprefs.getString(PREF_LANGUAGE, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_LANGUAGE, value)
            }
        }

    var popupMessageId: String?
        get() = myprefs.getString(PREF_POPUP_MESSAGE_ID, "")
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_POPUP_MESSAGE_ID, value)
            }
        }
    var popupMessageIds: Set<String>
        get() = myprefs.getStringSet(PREF_POPUP_MESSAGE_SET, emptySet()) ?: emptySet()
        set(values) {
            editMe(myprefs) {
                it.putStringSet(PREF_POPUP_MESSAGE_SET, values)
            }
        }

    var lineSelected: String?
        get() = myprefs.getString(PREF_LINE_SELECTED, null)
        set(value) {
            editMe(myprefs) {
                it.putString(PREF_LINE_SELECTED, value)
            }
        }

    var isNoPermissionAllowed: Boolean
        get() = myprefs.getBoolean(PREF_NO_PERMISSION_ALLOWED, false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean(PREF_NO_PERMISSION_ALLOWED, value)
            }
        }

    var isFavoriteHome: Boolean
        get() = myprefs.getBoolean(PREF_IS_FAVORITE_HOME, false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean(PREF_IS_FAVORITE_HOME, value)
            }
        }

    var hasActiveIncidents: Boolean
        get() = myprefs.getBoolean("PREF_HAS_ACTIVE_INCIDENTS", false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean("PREF_HAS_ACTIVE_INCIDENTS", value)
            }
        }

    var shouldShowHomeIncidents: Boolean
        get() = myprefs.getBoolean("PREF_SHOULD_SHOW_HOME_INCIDENTS", true)
        set(value) {
            editMe(myprefs) {
                it.putBoolean("PREF_SHOULD_SHOW_HOME_INCIDENTS", value)
            }
        }

    var pendingIncidentId: String?
        get() = myprefs.getString("PREF_PENDING_INCIDENT_ID", null)
        set(value) {
            editMe(myprefs) {
                // A null value removes the key, so the getter returns its null default again.
                if (value == null) {
                    it.remove("PREF_PENDING_INCIDENT_ID")
                } else {
                    it.putString("PREF_PENDING_INCIDENT_ID", value)
                }
            }
        }

    var isPrimeraEjecucion: Boolean
        get() = myprefs.getBoolean(PREF_IS_PRIMERA_EJECUCION, false)
        set(value) {
            editMe(myprefs) {
                it.putBoolean(PREF_IS_PRIMERA_EJECUCION, value)
            }
        }

    /**
     * Copy, add, write back: for stored ids {"a"}, adding "b" writes {"a","b"}, while adding "a"
     * again writes an equal set.
     */
    fun addPopupMessageId(popupMessageId: String) {
        val editIds = popupMessageIds.toMutableSet()
        editIds.add(popupMessageId)
        popupMessageIds = editIds
    }

    fun hasPopupMessageBeenShown(popupMessageId: String): Boolean {
        return popupMessageIds.contains(popupMessageId)
    }

    fun saveImageList(imageList: List<MessageModel>?) {
        val gson = Gson()
        val jsonString = gson.toJson(imageList)
        editMe(myprefs) {
            it.putString(PREF_POPUP_MESSAGE_IMAGE_LIST, jsonString)
        }
    }

    /**
     * Missing or empty JSON gives an empty list; otherwise the TypeToken supplies the generic
     * List<MessageModel> type that Gson needs to rebuild the elements.
     */
    fun getImageList(): List<MessageModel> {
        val gson = Gson()
        val jsonString = myprefs.getString(PREF_POPUP_MESSAGE_IMAGE_LIST, "")
        return if (jsonString.isNullOrEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<MessageModel>>() {}.type
            gson.fromJson(jsonString, type)
        }
    }

    fun saveConnectionsList(list: List<Connections>?) {
        val gson = Gson()
        val jsonString = gson.toJson(list)
        editMe(myprefs) {
            it.putString(PREF_STATE_CONNECTIONS, jsonString)
        }
    }

    fun getConnectionsList(): List<Connections> {
        val gson = Gson()
        // With no stored value, Gson returns null for the null string, and the elvis below turns
        // that into an empty list.
        val jsonString = myprefs.getString(PREF_STATE_CONNECTIONS, null)
        val type = object : TypeToken<List<Connections>>() {}.type
        val list: List<Connections>? = gson.fromJson(jsonString, type)

        return list ?: emptyList()
    }

    /**
     * Replaces the first stored connection whose idLinea matches, otherwise appends. Example:
     * stored idLinea values [1, 4]; an update for 4 replaces index 1, and an update for 7 gives
     * [1, 4, 7].
     */
    fun updateConnection(newConnection: Connections) {
        val currentConnections = getConnectionsList().toMutableList()

        val index = currentConnections.indexOfFirst { it.idLinea == newConnection.idLinea }

        if (index != -1) {
            currentConnections[index] = newConnection
        } else {
            currentConnections.add(newConnection)
        }

        saveConnectionsList(currentConnections)
    }

    /**
     * saveConnectionsList commits "[]" through its own editor, so getConnectionsList then yields
     * an empty list; the outer editor opened by editMe stages nothing itself.
     */
    fun clearConnections() {
        editMe(myprefs) {
            val emptyList = ArrayList<Connections>()
            saveConnectionsList(emptyList)
        }
    }

    /**
     * Each assignment is a separate apply on its own editor; tokenCIT and accessTokenPointSale are
     * left as they were.
     */
    fun setLogin(token: String, refreshToken: String, customerId: String, email: String) {
        this.token = token
        this.refreshToken = refreshToken
        this.customerId = customerId
        isLogged = true
        this.email = email
    }

    /**
     * Clears every key in the file, not only the session ones, so onboarding, theme, language and
     * the popup history also fall back to their defaults.
     */
    fun logout() {
        myprefs.edit().clear().apply()
    }

}
