package unnamed

/** A callback that a dialog calls on a user's action. */
fun interface Callback<T> {
    fun call(): T
}
