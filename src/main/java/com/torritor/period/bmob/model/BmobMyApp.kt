package com.torritor.period.bmob.model

/** An entry of the "more apps" list (class MyApp). */
class BmobMyApp(
    val objectId: String? = null,
    val sortKey: String? = null,
    val packageName: String? = null,
    val primaryName: String? = null,
    val secondaryName: String? = null,
    val defaultName: String? = null,
    val primaryDescription: String? = null,
    val secondaryDescription: String? = null,
    val defaultDescription: String? = null
)
