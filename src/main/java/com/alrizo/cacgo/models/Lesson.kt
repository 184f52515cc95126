/*
 * Mutable record holding a lesson's number, title, subtitle and date, all strings.
 */
package com.alrizo.cacgo.models

data class Lesson (
    var number: String,
    var title: String,
    var subtitle: String,
    var date: String
)
