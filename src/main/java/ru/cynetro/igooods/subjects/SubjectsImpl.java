package ru.cynetro.igooods.subjects;

import f.c.e0.b_2;

import h.r;
import app.reflect.collections.k_2;

/**
 * Both streams are created once in the constructor. The getters always return those same
 * instances, so every holder of one SubjectsImpl shares them.
 */
public final class SubjectsImpl implements Subjects {
    private final b_2<r> unitSubject;
    private final b_2<Long> longSubject;

    public SubjectsImpl() {
        b_2<r> createdUnitSubject = b_2.T();
        k_2.f(createdUnitSubject, "create()");
        this.unitSubject = createdUnitSubject;
        b_2<Long> createdLongSubject = b_2.T();
        k_2.f(createdLongSubject, "create()");
        this.longSubject = createdLongSubject;
    }

    @java.lang.Override
    public b_2<Long> getLongSubject() {
        return longSubject;
    }

    @java.lang.Override
    public b_2<r> getUnitSubject() {
        return unitSubject;
    }
}
