/*
 * Bundles a name, a text and an integer index as one immutable value.
 */
package com.evraria.module_main.data

/**
 * As a data class, equality and hashCode compare all three fields.
 */
data class ItemTwo(
        val name: String,
        val text: String,
        val index: Int
)
