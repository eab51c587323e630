/*
 * Holds two PublishSubjects created once in the constructor. The getters return those same
 * instances, so every holder of one SubjectsImpl shares its streams. A PublishSubject delivers
 * only items emitted after a subscriber attaches.
 */
package ru.cynetro.igooods.subjects;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectsImpl implements Subjects {
    private final PublishSubject<Unit> unitSubject;
    private final PublishSubject<Long> longSubject;

    public SubjectsImpl() {
        PublishSubject<Unit> createdUnitSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(createdUnitSubject, "create()");
        this.unitSubject = createdUnitSubject;
        PublishSubject<Long> createdLongSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(createdLongSubject, "create()");
        this.longSubject = createdLongSubject;
    }

    @java.lang.Override
    public PublishSubject<Long> getLongSubject() {
        return longSubject;
    }

    @java.lang.Override
    public PublishSubject<Unit> getUnitSubject() {
        // Unit carries no data, so this stream only signals that something happened.
        return unitSubject;
    }
}
