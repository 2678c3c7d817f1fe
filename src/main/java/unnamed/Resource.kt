package unnamed

/** One value posted by a view model; each observer takes it once. */
class Resource<out T>(val data: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return data
    }
}
