package unnamed

/** The pages of PrivacyPage; each name is the route string that PrivacyPage registers. */
enum class Route {
    Root,
    PrivacyPolicy,
    UserAgreement,
}
