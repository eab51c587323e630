/*
 * Builds the view state for a product that can no longer be bought as ordered. The constructor
 * reads each value once: the medium image URL or null, the name, an icon chosen from the
 * substitution state, an amount label, the line price and the text color. getSize returns that
 * amount label, since there is no separate weight field.
 */
package ru.cynetro.igooods.order.state.unavailable;

import androidx.core.content.ContextCompat;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.product.SubstitutionState;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.util.format.PriceFormatter;

public final class UnavailableProductStateFactory {
  public final UnavailableProductState createState(final Product product, final SubstitutionState type) {
    return new UnavailableProductStateFactory.UnavailableProductStateImpl(product, type);
  }

  public static final class UnavailableProductStateImpl implements UnavailableProductState {
    private final String imageUrl;

    private final String name;

    private final int iconRes;

    private final String amountText;

    private final String price;

    private final int textColor;

    public UnavailableProductStateImpl(Product product, SubstitutionState type) {
      ProductPicture picture = product.getPicture();
      String medium = picture == null ? null : picture.getMedium();
      String imageUrl = null;
      if (medium != null && medium.length() != 0) {
         ProductPicture currentPicture = product.getPicture();
         if (currentPicture != null) {
            imageUrl = currentPicture.getMedium();
         }
      }

      this.imageUrl = imageUrl;
      this.name = product.getName();
      // REPLACED gets the replaced icon; every other state, including the ENDED state passed by
      // EndedProductViewHolder, gets the sold icon.
      this.iconRes = type == SubstitutionState.REPLACED ? R.drawable.ic_replaced_product : R.drawable.ic_sold_product;
      String amountText;
      // Weight goods show their display weight string, and every other unit type shows the amount
      // as a number, so 3 becomes "3". Unlike the editable state, there is no separate branch for
      // an amount of 0.
      if (product.getType() == UnitType.WEIGHT) {
         amountText = product.getDisplayWeight();
      } else {
         amountText = String.valueOf(product.getAmount());
      }

      this.amountText = amountText;
      // This uses the same line-total rule as the editable state: price times amount, formatted
      // with the "rur" string and a false flag.
      this.price = PriceFormatter.INSTANCE.formatPriceWith(product.getPrice() * product.getAmount(), "rur", false);
      this.textColor = ContextCompat.getColor(App.Companion.getInstance(), product.isSale() ? R.color.discount_price : R.color.black);
    }

    @Override
    public String getName() {
      return this.name;
    }

    @Override
    public String getImageUrl() {
      return this.imageUrl;
    }

    @Override
    public String getPrice() {
      return this.price;
    }

    @Override
    public int getIconRes() {
      return this.iconRes;
    }

    @Override
    public int getTextColor() {
      return this.textColor;
    }

    @Override
    public String getSize() {
      return this.amountText;
    }
  }
}
