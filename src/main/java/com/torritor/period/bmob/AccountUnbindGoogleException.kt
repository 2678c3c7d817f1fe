/*
 * Runtime exception whose message is looked up from StringLookup.
 */
package com.torritor.period.bmob

import unnamed.StringLookup

class AccountUnbindGoogleException : RuntimeException(StringLookup.get(-57492411993633L))
