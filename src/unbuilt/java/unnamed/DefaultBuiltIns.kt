/*
 * Storage-backed built-ins; building its module is optional, and the shared instance always builds
 * it.
 */
package unnamed

class DefaultBuiltIns(createBuiltInsModule: Boolean = true) :
    BuiltInsBase(NamedStorageManager("DefaultBuiltIns")) {
    init {
        if (createBuiltInsModule) {
            createBuiltInModule(false)
        }
    }

    companion object Companion {
        @JvmStatic
        val instance = DefaultBuiltIns()
    }
}
