package ru.cynetro.igooods.subjects;

import f.c.e0.b_2;

import h.r;

/**
 * Exposes two shared streams, one carrying Long values and one carrying r.
 */
public interface Subjects {
    public abstract b_2<Long> getLongSubject();

    public abstract b_2<r> getUnitSubject();
}
