/*
 * Maps A/B test participation DTOs into ABTest models, one at a time or as a whole list kept in
 * its original order.
 */
package ru.cynetro.igooods.mapping.profile;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.cynetro.igooods.data.dto.profile.ABTestAltDTO;
import ru.cynetro.igooods.profile.model.ABTest;

public final class AbTestMapper {

    /**
     * The participation flag is stored twice: once as the Boolean itself and once as its text,
     * "true" or "false", or an empty string when the flag is null. Every result gets null as its
     * first argument and true as its third.
     */
    public static final ABTest toDAO(ABTestAltDTO abTest) {
        Intrinsics.checkNotNullParameter(abTest, "<this>");
        String name = abTest.getName();
        Boolean participationCheckBox = abTest.getParticipation();
        Boolean participation = abTest.getParticipation();
        String value = participation == null ? "" : participation.toString();
        return new ABTest(null, name, true, participationCheckBox, value);
    }

    public static final List<ABTest> toDAO(List<ABTestAltDTO> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<ABTest> tests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<ABTestAltDTO> iterator = list.iterator();
        while (iterator.hasNext()) {
            tests.add(toDAO(iterator.next()));
        }
        return tests;
    }

}
