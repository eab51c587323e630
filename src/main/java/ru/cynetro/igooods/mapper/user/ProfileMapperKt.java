/*
 * Builds a Profile from a ProfileDTO by mapping its nested user with the profile package's user
 * mapper.
 */
package ru.cynetro.igooods.mapper.user;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.dto.profile2.ProfileDTO;
import ru.cynetro.igooods.data.dto.user.UserDTO;
import ru.cynetro.igooods.mapper.profile.UserMapperKt;
import ru.cynetro.igooods.model.profile.Profile;
import ru.cynetro.igooods.user.User;

public final class ProfileMapperKt {
   public static final Profile toDAO(ProfileDTO $this$toDAO) {
      Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
      UserDTO user = $this$toDAO.getUser();
      User mappedUser;
      // A profile DTO without a user still produces a Profile, holding a null user, rather than
      // failing.
      if (user == null) {
         mappedUser = null;
      } else {
         mappedUser = UserMapperKt.toDAO(user);
      }

      return new Profile(mappedUser);
   }
}
