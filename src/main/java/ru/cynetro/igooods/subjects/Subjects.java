/*
 * Exposes two publish streams, one of Long values and one of Unit signals.
 */
package ru.cynetro.igooods.subjects;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public interface Subjects {
    public abstract PublishSubject<Long> getLongSubject();

    public abstract PublishSubject<Unit> getUnitSubject();
}
