package ru.cynetro.igooods.i.e.techwork;

import f.c.e0.b_2;
import f.c.p;

import ru.cynetro.igooods.repeat.TopicInfo;

/**
 * Callers observe busy and empty flags, read the selection, and trigger list actions.
 */
public interface MapStateController {

    p<Boolean> observeBusy();

    p<Boolean> observeEmpty();

    b_2<TopicInfo> selectionSubject();

    void select(String value);

    void clear();

    void reset();

    void refresh();
}
