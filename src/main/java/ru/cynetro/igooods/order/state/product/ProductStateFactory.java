/*
 * Turns a cart product into the ProductViewState that an editable cart row shows. The factory only
 * constructs EditableProductState, which computes each text, color and visibility once in its
 * constructor and keeps the product for its two helper methods. The getters return those stored
 * fields.
 */
package ru.cynetro.igooods.order.state.product;

import android.view.View;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductPicture;
import ru.cynetro.igooods.product.UnitType;
import ru.cynetro.igooods.util.format.PriceFormatter;
import ru.cynetro.igooods.util.ui.image.ImageOptions;

public final class ProductStateFactory {
  public final ProductViewState createState(final Product product) {
    return new EditableProductState(product);
  }

  private static final class EditableProductState implements ProductViewState {
    private final Product product;

    private final String imageUrl;

    private final String name;

    private final String displayWeight;

    private final String amountText;

    private final String price;

    private final int stockVisibility;

    private final int decrementVisibility;

    private final int textColor;

    private final int commentVisibility;

    private final RequestOptions imageKey;

    public EditableProductState(final Product product) {
      this.product = product;
      // findImageUrl and formatAmountText read this.product, so the product field must be assigned
      // before these calls.
      this.imageUrl = this.findImageUrl();
      this.name = product.getName();
      this.displayWeight = product.getDisplayWeight();
      this.amountText = this.formatAmountText();
      // The line total is unit price times amount; for example, a price of 50 and an amount of 3
      // gives 150 before formatting, and an amount of 0 gives 0.
      this.price = PriceFormatter.INSTANCE.formatPriceWith(product.getPrice() * product.getAmount(), "rur", false);
      // visible while the product is in the cart, invisible otherwise
      this.stockVisibility = product.getAmount() > 0 ? View.VISIBLE : View.INVISIBLE;
      // The decrement button follows the same amount rule, so it is hidden at amount 0; INVISIBLE
      // keeps its space in the layout.
      this.decrementVisibility = product.getAmount() > 0 ? View.VISIBLE : View.INVISIBLE;
      // Sale products use the discount price color and all others use black; the color is resolved
      // through App's instance.
      this.textColor = ContextCompat.getColor(App.Companion.getInstance(), product.isSale() ? R.color.discount_price : R.color.black);
      String comment = product.getComment();
      // A present but blank comment, such as spaces only, is set to GONE so it takes no space,
      // while a non-blank comment is VISIBLE.
      this.commentVisibility = comment != null && kotlin.text.StringsKt.isBlank(comment) ? View.GONE : View.VISIBLE;
      ImageOptions imageOptions = ImageOptions.INSTANCE;
      this.imageKey = imageOptions.optionsFor(product);
    }

    /**
     * Picks the amount label: "0" when nothing is in the cart, the piece count for piece goods or
     * when there is no display weight, and the display weight otherwise. For example, PIECE with
     * amount 2 shows "2".
     */
    private String formatAmountText() {
      String amountText;
      if (this.product.getAmount() == 0) {
         amountText = "0";
      } else if (this.product.getType() == UnitType.PIECE || this.product.getDisplayWeight() == null) {
         amountText = String.valueOf(this.product.getAmount());
      } else {
         amountText = this.product.getDisplayWeight();
      }

      return amountText;
    }

    /**
     * Returns the medium picture URL, or null when the picture or its medium URL is missing or
     * empty.
     */
    private String findImageUrl() {
      ProductPicture picture = this.product.getPicture();
      String medium = picture == null ? null : picture.getMedium();
      String imageUrl = null;
      if (medium != null && medium.length() != 0) {
         ProductPicture currentPicture = this.product.getPicture();
         if (currentPicture != null) {
            imageUrl = currentPicture.getMedium();
         }
      }

      return imageUrl;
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
    public RequestOptions getImageKey() {
      return this.imageKey;
    }

    @Override
    public String getAmountText() {
      return this.amountText;
    }

    @Override
    public int getTextColor() {
      return this.textColor;
    }

    @Override
    public int getStockVisibility() {
      return this.stockVisibility;
    }

    @Override
    public int getDecrementVisibility() {
      return this.decrementVisibility;
    }

    @Override
    public int getCommentVisibility() {
      return this.commentVisibility;
    }

    /**
     * Size is the display weight string, which can be null, as formatAmountText allows.
     */
    @Override
    public String getSize() {
      return this.displayWeight;
    }
  }
}
