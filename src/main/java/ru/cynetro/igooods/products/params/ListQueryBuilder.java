/*
 * Collects optional limit, offset and shop id values through chained setters and turns them into a
 * string map of query parameters, leaving out values never set.
 */
package ru.cynetro.igooods.products.params;

import java.util.HashMap;
import java.util.Map;

public class ListQueryBuilder extends QueryBuilder {

    private Integer limit;
    private Integer offset;
    private Integer shopId;

    @Override
    public Map<String, String> build() {
        Map<String, String> map = new HashMap<>();
        if (limit != null) {
            map.put("limit", String.valueOf(limit));
        }
        if (offset != null) {
            map.put("offset", String.valueOf(offset));
        }
        // A shop id of 0 counts as unset: shopId(0).limit(20) builds only {limit=20}.
        if (shopId != null && shopId != 0) {
            map.put("shop_id", String.valueOf(shopId));
        }
        return map;
    }

    public ListQueryBuilder limit(int limit) {
        // Calling the setter again overwrites the value; only the last one reaches build.
        this.limit = limit;
        return this;
    }

    public ListQueryBuilder offset(int offset) {
        this.offset = offset;
        return this;
    }

    public ListQueryBuilder shopId(int shopId) {
        this.shopId = shopId;
        return this;
    }

}
