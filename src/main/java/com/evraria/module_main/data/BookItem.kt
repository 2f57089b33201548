/*
 * Pairs a title with a url string as an immutable data class value.
 */
package com.evraria.module_main.data

data class BookItem(val title: String, val url: String)
