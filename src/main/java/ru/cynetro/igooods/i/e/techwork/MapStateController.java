/*
 * Declares a contract with two Boolean Singles for busy and empty state, a PublishSubject of
 * TopicInfo selections, and select, clear, reset and refresh commands.
 */
package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import ru.cynetro.igooods.repeat.TopicInfo;

public interface MapStateController {

    Single<Boolean> observeBusy();

    Single<Boolean> observeEmpty();

    PublishSubject<TopicInfo> selectionSubject();

    void select(String value);

    void clear();

    void reset();

    void refresh();
}
