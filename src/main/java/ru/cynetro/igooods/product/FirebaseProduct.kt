/*
 * Pairs a product with a quantity stored as a Long.
 */
package ru.cynetro.igooods.product

data class FirebaseProduct(val product: Product, val quantity: Long)
