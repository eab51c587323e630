/*
 * Seven kinds of product list; ProductsDataSource picks each page's repository call by kind.
 */
package ru.cynetro.igooods.productlist;

public enum ProductsScreenType {

    FAVORITE,
    PRODUCT_SET,
    SALE,
    CATEGORY,
    SEARCH,
    SEARCH_ADD_TO_ORDER,
    SEARCH_REPLACE_IN_ORDER
}
