/*
 * Immutable record of a book's image resource id, name, year and edition.
 */
package com.alrizo.cacgo.models

data class Book(
    val bookImageResource: Int,
    val bookName: String,
    val bookYear: String,
    val bookEdition: String
)
