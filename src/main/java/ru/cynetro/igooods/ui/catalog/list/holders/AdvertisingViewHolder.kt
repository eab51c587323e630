/*
 * Binds an advertising row by handing its product sets to the CatalogAdvertisingAdapter that
 * CatalogAdapter installed on the nested list; the cast fails if any other adapter is attached.
 */
package ru.cynetro.igooods.ui.catalog.list.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.igooods.ResourceIds
import ru.cynetro.igooods.catalog.result.CatalogAdvertisingData
import ru.cynetro.igooods.ui.catalog.adapter.advertising.CatalogAdvertisingAdapter

class AdvertisingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(data: CatalogAdvertisingData) {
        val recycler = itemView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        val adapter = recycler.adapter as CatalogAdvertisingAdapter
        adapter.items = data.productSets
    }

}
