package com.torritor.period.bmob.model

/**
 * Marks a type whose JSON adapter always writes null values.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class AlwaysSerializeNulls
