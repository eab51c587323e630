/*
 * Converts a RegistrationDTO into a Registration, passing the token through and mapping the nested
 * user and order with their own mappers.
 */
package ru.cynetro.igooods.data.mapper.registration;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dto.order.OrderDTO;
import ru.cynetro.igooods.model.dto.registration.RegistrationDTO;
import ru.cynetro.igooods.data.dto.user.UserDTO;
import ru.cynetro.igooods.mapper.serviceinfo.OrderMapper;
import ru.cynetro.igooods.mapper.profile.UserMapperKt;
import ru.cynetro.igooods.registration.Registration;

public final class RegistrationMapper {
    public static final Registration toDAO(RegistrationDTO $this$toDAO) {
        Intrinsics.checkNotNullParameter($this$toDAO, "<this>");
        UserDTO user;
        OrderDTO order;
        // The token is copied unchanged. The user and order are converted only when present; a
        // missing one becomes null rather than an error.
        return new Registration($this$toDAO.getToken(), (user = $this$toDAO.getUser()) == null ? null : UserMapperKt.toDAO(user), (order = $this$toDAO.getOrder()) != null ? OrderMapper.toDAO(order) : null);
    }

}
