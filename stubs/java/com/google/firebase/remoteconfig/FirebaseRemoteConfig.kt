// Stand-in for Firebase Remote Config (not served by any Maven registry). A plain local store:
// defaults come from the XML resource given to setDefaultsAsync; "remote" values are the ones
// configured for the app (data/remoteconfig.json under the stand-in server's -Dstandin.dir), or
// the ones a test hands to setRemoteValues; fetchAndActivate makes them active. Nothing leaves
// the device.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private fun value(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getString(key: String): String = value(key)

    fun getLong(key: String): Long = value(key).toLongOrNull() ?: 0L

    fun getDouble(key: String): Double = value(key).toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = value(key).lowercase() in setOf("true", "1", "yes", "on")

    fun reset(): Task<Void?> {
        synchronized(this) {
            defaults.clear()
            active.clear()
        }
        return Tasks.forResult(null)
    }

    @Suppress("UNUSED_PARAMETER")
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads a defaults map: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap> */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = applicationContext().resources.getXml(resourceId)
        val read = mutableMapOf<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) read[key!!] = value.orEmpty()
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
        }
        synchronized(this) { defaults.putAll(read) }
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        synchronized(this) { values.forEach { (k, v) -> defaults[k] = v.toString() } }
        return Tasks.forResult(null)
    }

    /**
     * Activates the values a test set through [setRemoteValues], else the configured ones; true
     * when the active values changed.
     */
    fun fetchAndActivate(): Task<Boolean> = synchronized(this) {
        val values = remoteValues ?: configuredValues()
        val changed = values != active
        active.clear()
        active.putAll(values)
        Tasks.forResult(changed)
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        /** The values the "server" serves when a test set them; null serves the configured ones. */
        private var remoteValues: Map<String, String>? = null

        /** The values configured for the app: key to value, a JSON object or array as its JSON text. */
        private fun configuredValues(): Map<String, String> {
            val dir = System.getProperty("standin.dir") ?: return emptyMap()
            val json = JSONObject(File(dir, "data/remoteconfig.json").readText())
            return json.keys().asSequence().associateWith { json.get(it).toString() }
        }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        @JvmStatic
        fun setRemoteValues(values: Map<String, String>?) {
            synchronized(instance) { remoteValues = values?.toMap() }
        }

        private fun applicationContext(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }
}
