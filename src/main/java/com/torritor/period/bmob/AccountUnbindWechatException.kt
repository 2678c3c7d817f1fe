/*
 * Runtime exception whose message is looked up from StringLookup.
 */
package com.torritor.period.bmob

import unnamed.StringLookup

class AccountUnbindWechatException : RuntimeException(StringLookup.get(-21470521282081L))
