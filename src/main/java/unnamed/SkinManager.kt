package unnamed

/** Told of each skin chosen while registered with SkinManager (the skin picker, the app's screens). */
interface SkinChangeListener {
    fun onSkinSelected(skin: Skin)
}

/** A skin as the picker shows it: its resources, and whether only members may apply it. */
class Skin(val resources: ThemeResources, private val premium: Boolean) {
    val id get() = resources.id
    fun themeColor() = resources.colorPrimary
    fun imageRes() = resources.icon
    fun nameRes() = resources.name
    fun isPremium() = premium
}

/** The skins, the one the screens follow (kept in the preferences) and who is told of a change. */
object SkinManager {
    private const val KEY = "skin"
    private val skins by lazy { listOf(Skin(DefaultSkin, false), Skin(MaterialThemeResources, true)) }
    private val listeners = mutableListOf<SkinChangeListener>()

    fun list(): List<Skin> = skins

    fun current(): Skin = skins.find { it.id == PreferenceHolder.preferences.getString(KEY, null) } ?: skins[0]

    fun currentSkin(): ThemeResources = current().resources

    /** Keeps [skin] as the current one and tells each listener. */
    fun apply(skin: Skin) {
        PreferenceHolder.preferences.edit().putString(KEY, skin.id).apply()
        listeners.toList().forEach { it.onSkinSelected(skin) }
    }

    fun register(listener: SkinChangeListener) {
        listeners.add(listener)
    }

    fun unregister(listener: SkinChangeListener) {
        listeners.remove(listener)
    }
}
