/*
 * Navigation requests, each a subclass whose values are fixed at construction: a shop by id and
 * name, a product list with its filters, or a category by id and name. Names, the ProductKind and
 * the item category are checked for null up front, so their getters never return null. The query
 * string is the one reference value left unchecked and may be null.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.advertising.ProductKind;

public abstract class Navigation implements Action {
    
    private Navigation() {
    }
    
    /**
     * Subclasses pass null here; the marker is ignored and only chains to the private constructor.
     */
    public Navigation(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class OpenShop extends Navigation {
        
        private final long shopId;
        private final String shopName;
        
        public OpenShop(long shopId, String shopName, int index) {
            super(null);
            // A null shopName throws before any field is set; an empty name is accepted.
            Intrinsics.checkNotNullParameter(shopName, "name");
            this.shopId = shopId;
            this.shopName = shopName;
        }
        
        public long getShopId() {
            return shopId;
        }
        
        public String getShopName() {
            return shopName;
        }
    }
    
    public static final class OpenProductList extends Navigation {
        
        private final long shopId;
        private final String title;
        private final ProductKind locationId;
        private final long listId;
        private final String itemCategory;
        private final String query;
        /**
         * Stored as given with no range check, so zero or negative radii pass through.
         */
        private final double radius;
        
        /**
         * listId comes first and shopId third, so positional calls must match, e.g. new
         * OpenProductList(7, "Milk", 3, null, kind, "dairy", 0, 1.5) gives listId 7, shopId 3 and
         * radius 1.5.
         */
        public OpenProductList(long listId, String title, long shopId, String query,
                               ProductKind locationId,
                               String itemCategory, int index, double radius) {
            super(null);
            // All three checks run before any field is assigned, so a null title, locationId or
            // itemCategory throws and no object is built.
            Intrinsics.checkNotNullParameter(title, "name");
            Intrinsics.checkNotNullParameter(locationId, "locationId");
            Intrinsics.checkNotNullParameter(itemCategory, "itemCategory");
            this.shopId = shopId;
            this.title = title;
            this.locationId = locationId;
            this.listId = listId;
            this.itemCategory = itemCategory;
            // The only reference field without a null check, so getQuery may return null.
            this.query = query;
            this.radius = radius;
        }
        
        public double getRadius() {
            return radius;
        }
        
        public long getListId() {
            return listId;
        }
        
        public String getItemCategory() {
            return itemCategory;
        }
        
        public ProductKind getLocationId() {
            return locationId;
        }
        
        public String getTitle() {
            return title;
        }
        
        public long getShopId() {
            return shopId;
        }
        
        public String getQuery() {
            return query;
        }
    }
    
    public static final class OpenCategory extends Navigation {
        
        private final long categoryId;
        private final String categoryName;
        
        public OpenCategory(long categoryId, String categoryName, int index) {
            super(null);
            // categoryName must be non-null; categoryId is taken as is, with no range check.
            Intrinsics.checkNotNullParameter(categoryName, "name");
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }
        
        public long getCategoryId() {
            return categoryId;
        }
        
        public String getCategoryName() {
            return categoryName;
        }
    }
}
