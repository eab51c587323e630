/*
 * Builds a Logo model from a LogoDTO's rounded, plain and square logos, plus a brand logo passed
 * in separately that may be null.
 */
package ru.cynetro.igooods.mapper.place;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.shop.dto.LogoDTO;
import ru.cynetro.igooods.model.delivery.Logo;

public final class LogoMapperKt {
   public static final Logo toDAO(LogoDTO $this$toDAO, String brandLogo) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      return new Logo($this$toDAO.getRoundedLogo(), $this$toDAO.getLogo(), brandLogo, $this$toDAO.getSquareLogo());
   }
}
