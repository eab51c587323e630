/*
 * Enumerates the row kinds a product item can declare as its view type.
 */
package ru.cynetro.igooods.product.adapter.item;

public enum ProductItemType {
  PICTURE,
  WIDE_PICTURE,
  STOCK,
  PARAMETERS,
  COMMENT,
  CONTENT,
  INFO,

  LOADING,
  ERROR
}
