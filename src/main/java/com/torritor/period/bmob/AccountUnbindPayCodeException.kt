/*
 * Runtime exception whose message is looked up from StringLookup.
 */
package com.torritor.period.bmob

import unnamed.StringLookup

class AccountUnbindPayCodeException : RuntimeException(StringLookup.get(-21268657819169L))
