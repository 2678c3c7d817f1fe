/*
 * Declares an empty interface that types can implement as a common marker.
 */
package com.torritor.period.bmob.model

interface BmobObject
