/*
 * Holds the current search query, always trimmed and lowercased.
 */
package ru.cynetro.igooods.catalog.view

import java.util.Locale

class SearchQueryHolder {
    var query: String = ""
        set(value) {
            field = value.trim().lowercase(Locale.getDefault())
        }
}
