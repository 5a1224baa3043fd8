/*
 * Collects form fields as strings, skipping null values, with the last value for a key winning;
 * CommonParams copies the builder's map, so later adds leave it unchanged.
 */
package com.valmerix.retrofit2

class CommonParams(builder: Builder) {
    val map: Map<String, String> = HashMap(builder.map)

    fun toMap(): Map<String, String> = map

    override fun toString() = map.toString()

    class Builder {
        internal val map = HashMap<String, String>()

        fun add(value: Any?, key: String) {
            if (value != null) map[key] = value.toString()
        }
    }
}
