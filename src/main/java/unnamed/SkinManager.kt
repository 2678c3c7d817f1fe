package unnamed

/** The skin the screens follow. */
object SkinManager {
    fun currentSkin(): ThemeResources = DefaultSkin
}
