package unnamed

import kotlin.random.Random

/** Random letters and digits appended to taken user names and generated passwords. */
object RandomSuffix {
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    fun nextString(length: Int): String = String(CharArray(length) { CHARS[Random.nextInt(CHARS.length)] })
}
