/*
 * Contract for storing the cookies taken from responses and supplying them to later requests for a
 * URL, with a shared instance that does nothing.
 */
package unnamed

internal interface CookieJar {
    fun saveFromResponse(
        url: RequestUrl,
        cookies: List<StoredCookie>,
    )

    fun loadForRequest(url: RequestUrl): List<StoredCookie>

    companion object {
        /** A cookie jar that never accepts any cookies. */
        @JvmField
        val NO_COOKIES: CookieJar = NoOpCookieJar()

        private class NoOpCookieJar : CookieJar {
            override fun saveFromResponse(
                url: RequestUrl,
                cookies: List<StoredCookie>,
            ) {}

            // Always empty, because saveFromResponse keeps nothing.
            override fun loadForRequest(url: RequestUrl): List<StoredCookie> {
                return CollectionUtils.emptyList()
            }
        }
    }
}
