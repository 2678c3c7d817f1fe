package unnamed

/** The third-party account kinds a user can bind. */
enum class AuthType { WEIXIN, GOOGLE }
