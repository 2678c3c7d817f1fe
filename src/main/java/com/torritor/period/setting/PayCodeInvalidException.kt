package com.torritor.period.setting

/** The pay code is marked invalid. */
class PayCodeInvalidException : RuntimeException()
