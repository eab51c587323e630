/*
 * Translates catalog sort orders to and from the integer codes 0 to 5, and for those codes each
 * method undoes the other. Decoding falls back to popularity for any other number, while encoding
 * expects every CatalogSort constant to have a case.
 */
package ru.cynetro.igooods.mapper.sort;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;

public final class SortTypeMapperKt {
   /**
    * These private constants hold the same codes that the switches below write as literals, so a
    * new sort order needs a matching case in both methods.
    */
   private static final int POPULARITY = 0;
   private static final int CHEAP = 1;
   private static final int EXPENSIVE = 2;
   private static final int PRICE_CHEAP = 3;
   private static final int PRICE_EXPENSIVE = 4;
   private static final int ALPHABET = 5;

   public static final CatalogSort parseIntToSortType(int $this$parseIntToSortType) {
      CatalogSort sortType;
      switch ($this$parseIntToSortType) {
         case 0:
            sortType = CatalogSort.POPULARITY;
            break;
         case 1:
            sortType = CatalogSort.CHEAP;
            break;
         case 2:
            sortType = CatalogSort.EXPENSIVE;
            break;
         case 3:
            sortType = CatalogSort.PRICE_PER_KG_CHEAP;
            break;
         case 4:
            sortType = CatalogSort.PRICE_PER_KG_EXPENSIVE;
            break;
         case 5:
            sortType = CatalogSort.ALPHABET;
            break;
         // An unknown code such as 7 or -1 decodes to POPULARITY, so encoding it again gives 0,
         // not the original number.
         default:
            sortType = CatalogSort.POPULARITY;
      }

      return sortType;
   }

   public static final int parseSortTypeToInt(CatalogSort sortType) {
      Intrinsics.checkNotNullParameter(sortType, "sortType");
      int value;
      switch (sortType) {
         case POPULARITY:
            value = 0;
            break;
         case CHEAP:
            value = 1;
            break;
         case EXPENSIVE:
            value = 2;
            break;
         case PRICE_PER_KG_CHEAP:
            value = 3;
            break;
         case PRICE_PER_KG_EXPENSIVE:
            value = 4;
            break;
         case ALPHABET:
            value = 5;
            break;
         // A CatalogSort constant without a case reaches this branch and throws instead of
         // returning a code.
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }

      return value;
   }
}
