/*
 * Immutable pair of a verse's text and its date, both strings.
 */
package com.alrizo.cacgo.models

data class Verse (
    val verse: String,
    val date: String
)
