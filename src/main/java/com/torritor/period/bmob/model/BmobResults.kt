package com.torritor.period.bmob.model

/** The {"results":[...]} wrapper of Bmob's queries. */
class BmobResults<T>(val results: List<T>?)
