/*
 * Contract for a resettable holder of tip-flow state: nullable timestamp, step and index, tip text
 * and description, configured defaults, a last-shown time check, an evaluation request, and two
 * subjects that observers subscribe to.
 */
package ru.cynetro.igooods.cloudtips.state;

import io.reactivex.subjects.PublishSubject;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.request.RateEmployeeParams;

public interface CloudTipsState extends Clearable {
    void setTimestamp(Long timestamp);

    void setStep(Integer step);

    void setIndex(Integer index);

    Long getTimestamp();

    Integer getStep();

    Integer getIndex();

    void saveLastShownTime();

    boolean isExpired();

    void sendEvaluation(long value, RateEmployeeParams rateEmployeeParams);

    PublishSubject<Object> getEvaluationSubject();

    void setTipDescription(String tipDescription);

    String getTipDescription();

    void setTipText(String tipText);

    String getTipText();

    long getDefaultValue();

    long getDefaultPercent();

    PublishSubject<Object> getCloseSubject();
}
