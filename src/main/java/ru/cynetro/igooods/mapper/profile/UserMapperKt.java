/*
 * Copies a UserDTO's twelve fields straight into a User, with no conversion or defaults.
 */
package ru.cynetro.igooods.mapper.profile;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dto.user.UserDTO;
import ru.cynetro.igooods.user.User;

public final class UserMapperKt {
   public static final User toDAO(UserDTO $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      // Arguments are positional, so their order must match the User constructor. The unconfirmed
      // email comes after the promo codes, not next to the email.
      return new User($this$toDAO.getId(), $this$toDAO.getName(), $this$toDAO.getPhone(), $this$toDAO.getUnconfirmedPhone(), $this$toDAO.getEmail(), $this$toDAO.getPoints(), $this$toDAO.getAvatar(), $this$toDAO.getPromoCodeFriends(), $this$toDAO.getPromoCode(), $this$toDAO.getUnconfirmedEmail(), $this$toDAO.getActiveOrders(), $this$toDAO.getTotalOrders());
   }
}
