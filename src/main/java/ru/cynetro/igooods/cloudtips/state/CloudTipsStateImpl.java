/*
 * Keeps the tip flow's state in memory and links it to the server, the preferences store and
 * remote configuration. Timestamp, step, index, text and description are plain fields with paired
 * accessors. Defaults are read from remote-config keys on each call, and sendEvaluation starts a
 * background request. clear nulls the fields and replaces both PublishSubjects.
 */
package ru.cynetro.igooods.cloudtips.state;

import android.annotation.SuppressLint;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Date;

import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.request.RateEmployeeParams;
import ru.cynetro.igooods.util.ErrorMessages;

public final class CloudTipsStateImpl implements CloudTipsState {
    private final ServerApi serverApi;
    private final PreferencesHelper preferencesHelper;
    private final RemoteConfig remoteConfigProvider;
    private Long timestamp;
    private Integer step;
    private Integer index;
    private String tipDescription;
    private String tipText;
    private PublishSubject<Object> evaluationSubject;
    private PublishSubject<Object> closeSubject;

    public CloudTipsStateImpl(ServerApi serverApi,
                              PreferencesHelper preferencesHelper,
                              RemoteConfig remoteConfigProvider){
        this.serverApi = serverApi;
        this.preferencesHelper = preferencesHelper;
        this.remoteConfigProvider = remoteConfigProvider;
        this.closeSubject = PublishSubject.create();
        this.evaluationSubject = PublishSubject.create();
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStep(Integer step){
        this.step = step;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public Integer getStep(){
        return this.step;
    }

    public Integer getIndex() {
        return this.index;
    }

    // Fire-and-forget request; any error is ignored.
    @SuppressLint("CheckResult")
    public void sendEvaluation(long percent, RateEmployeeParams rateEmployeeParams){
        // The request runs on the io scheduler and is observed on the Android main thread. The
        // data is cast to EmptyHolder and then dropped by ignoreElement, so only completion or an
        // error arrives. The completion lambda does nothing.
        SubscribersKt.subscribeBy(serverApi.sendEvaluation(percent, rateEmployeeParams)
                .map(CloudTipsStateImpl::extractData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElement(), IgnoreErrorHandler.INSTANCE, () -> kotlin.Unit.INSTANCE);

    }

    public PublishSubject<Object> getEvaluationSubject(){
        return this.evaluationSubject;
    }

    public void setTipDescription(String tipDescription) {
        this.tipDescription = tipDescription;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public long getDefaultValue() {
        // Not cached: the value is read from remote config on every call.
        return remoteConfigProvider.getLong("cloud_tips_default_value");
    }

    public void saveLastShownTime() {
        // Stores the current time in milliseconds since the epoch, which isExpired later compares
        // against.
        preferencesHelper.setLastGooglePlayRedirectTime(new Date().getTime());
    }

    // True when more time than the allowed interval has passed since the last saved time.
    public boolean isExpired(){
        // An elapsed time exactly equal to the interval gives false, because the comparison is
        // strict.
        return new Date().getTime() - preferencesHelper.getLastGooglePlayRedirectTime() > ErrorMessages.REDIRECT_INTERVAL;
    }

    public long getDefaultPercent(){
        return remoteConfigProvider.getLong("cloud_tips_default_percent");
    }

    public String getTipDescription() {
        return tipDescription;
    }

    public PublishSubject<Object> getCloseSubject() {
        return closeSubject;
    }

    public void setCloseSubject(PublishSubject<Object> closeSubject) {
        this.closeSubject = closeSubject;
    }

    @Override
    public void clear() {
        this.setTimestamp(null);
        this.setIndex(null);
        this.setTipText(null);
        this.setStep(null);
        this.setTipDescription(null);
        // Fresh subjects replace the old ones rather than completing them. Anyone still holding an
        // old subject gets no further events through this object and must call the getter again.
        this.setCloseSubject(PublishSubject.create());
        this.setEvaluationSubject(PublishSubject.create());
    }

    public void setEvaluationSubject(PublishSubject<Object> evaluationSubject) {
        this.evaluationSubject = evaluationSubject;
    }

    private static EmptyHolder extractData(WebResponse response) {
        // Unchecked cast: data that is not an EmptyHolder throws ClassCastException inside the
        // stream, and the error handler swallows it.
        return (EmptyHolder) response.getData();
    }
}
