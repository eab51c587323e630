/*
 * Four constants with no fields or methods, in ordinal order DEFAULT, ADD_TO_ORDER,
 * REPLACE_IN_ORDER, REPLACE_IN_CART.
 */
package ru.cynetro.igooods.catalog.view;

public enum OrderAddMode {
  DEFAULT,
  ADD_TO_ORDER,
  REPLACE_IN_ORDER,
  REPLACE_IN_CART
}
