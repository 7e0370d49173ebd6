package app.repository

import app.network.UuidUtils
import java.util.UUID

/** The token store's keys and values while it has no SharedPreferences; access is serialized on [lock]. */
class InMemoryStore {
    @JvmField val lock = Any()
    @JvmField val values = HashMap<String?, String?>()

    /**
     * A null value removes the key.
     */
    fun setOrRemoveValue(key: String?, value: String?) {
        synchronized(lock) {
            if (value == null) {
                values.remove(key)
            } else {
                values[key] = value
            }
        }
    }

    fun getOrCreateUuid(key: String?): UUID {
        synchronized(lock) {
            val existing = values[key]
            if (existing != null) {
                // A stored value that does not parse is replaced with a fresh UUID.
                val parsed = UuidUtils.parseUuid(existing)
                if (parsed != null) {
                    return parsed
                }
            }
            val newUuid = UUID.randomUUID()
            values[key] = UuidUtils.formatUuid(newUuid)
            return newUuid
        }
    }
}
