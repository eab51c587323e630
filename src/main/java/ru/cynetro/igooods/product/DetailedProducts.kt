/*
 * Holds a product list plus optional lists of removed and replaced products.
 */
package ru.cynetro.igooods.product

data class DetailedProducts(val products: List<Product>, val removed: List<Product>?, val replaced: List<Product>?)
