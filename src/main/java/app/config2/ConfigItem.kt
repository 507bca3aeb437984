/*
 * Holds an id, a name and a key-value map of settings that getValue reads, returning null for a
 * missing key. The nested builder copies any given map entries into a fresh HashMap, so later
 * changes to the caller's map do not reach the built item.
 */
package app.config2

class ConfigItem (val id: String, val name: String, val configMap: HashMap<String, Any> = HashMap()) {

    fun getValue(key: String): Any? {
        return configMap.get(key)
    }

    class ConfigItemBuilder {
        val id: String
        val name: String
        val configMap: HashMap<String, Any>

        constructor(id: String, name: String) {
            this.id = id
            this.name = name
            this.configMap = HashMap()
        }

        constructor(id: String, name: String, configMap: HashMap<String, Any>) {
            this.id = id
            this.name = name
            this.configMap = HashMap()
            this.configMap.putAll(configMap)
        }

        fun build(): ConfigItem {
            // The item is given the builder's own map, so every build call on one builder returns
            // items backed by that same map.
            return ConfigItem(id, name, configMap)
        }
    }
}
