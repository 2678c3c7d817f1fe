package com.torritor.period.bmob.model

/** Bmob's answer to a PUT. */
class BmobUpdateResult(val updatedAt: String?)
