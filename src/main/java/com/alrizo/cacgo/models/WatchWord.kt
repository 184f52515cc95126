/*
 * Immutable record pairing one year with two book name and edition sets.
 */
package com.alrizo.cacgo.models

data class WatchWord (
    val bookYear: String,
    val bookName: String,
    val bookEdition: String,
    val bookName2: String,
    val bookEdition2: String
)
