/*
 * Reduces a hard-update DTO to a HardUpdate model holding one force flag. A missing flag counts as
 * false, so only an explicit true forces the update.
 */
package ru.cynetro.igooods.mapping.version;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.dto.update.HardUpdateDTO;
import ru.cynetro.igooods.update.HardUpdate;

public final class VersionMapper {

    public static final HardUpdate toDAO(HardUpdateDTO hardUpdate) {
        Intrinsics.checkNotNullParameter(hardUpdate, "<this>");
        Boolean forceUpdate;
        return new HardUpdate((forceUpdate = hardUpdate.getForceUpdate()) == null ? false
                : forceUpdate.booleanValue());
    }

}
