/*
 * Reads JSON lists from remote config and decides whether a maintenance screen or an info topic
 * applies to this Android build and the selected city. Each stream fetches the config, parses
 * entries with Gson and fills in defaults for missing fields. It then flattens the list and
 * filters it by platform, build and city. observeBusy and observeEmpty report whether an active
 * matching entry exists, and refresh opens the maintenance activity for the first match. clear
 * pushes the first unseen topic into the subject from selectionSubject, and select records a topic
 * as seen in preferences.
 */
package ru.cynetro.igooods.i.e.techwork

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.cynetro.igooods.analytics.CurrentActivityProvider
import ru.cynetro.igooods.city3.CityRepository
import ru.cynetro.igooods.data.dto.techwork.TechWorkDTO as TechWorkDto
import ru.cynetro.igooods.data.dto.topic.TopicDTO as TopicDto
import ru.cynetro.igooods.g.c.techwork.TechWork
import ru.cynetro.igooods.g.c.techwork.TechWorkInfo
import ru.cynetro.igooods.preferences.PreferencesHelper
import ru.cynetro.igooods.remoteconfig.RemoteConfig
import ru.cynetro.igooods.repeat.RepeatMode
import ru.cynetro.igooods.repeat.Topic
import ru.cynetro.igooods.repeat.TopicInfo
import ru.cynetro.igooods.ui.techwork.TechWorkActivity
import ru.cynetro.igooods.util.Disposables
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.TimeUnit

class TechWorkRepositoryImpl(
    private val remoteConfigProvider: RemoteConfig,
    private val preferencesHelper: PreferencesHelper,
    private val cityRepository: CityRepository,
    private val activityRepository: CurrentActivityProvider
) : MapStateController {
    /**
     * The subject replays nothing, so observers receive only the topics that clear emits after
     * they subscribe.
     */
    private val topicSubject: PublishSubject<TopicInfo> = PublishSubject.create()
    /**
     * Overwritten on each refresh call; reset disposes whichever subscription it holds.
     */
    private var refreshDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set just before a topic is emitted; after that, clear does nothing.
     */
    private var techWorkShown = false

    private val isTechWorkShown: Boolean
        get() = techWorkShown


    /**
     * An inactive placeholder, so a filter that matches nothing maps to false instead of
     * completing empty.
     */
    private val defaultTechWorkItem: TechWork
        get() = TechWork(
            false,
            "",
            0,
            0,
            "",
            "",
            "",
            "",
            "",
            ""
        )


    /**
     * Emits true only when some entry is active and matches Android, this build and the city;
     * otherwise the default yields false. A fetch or JSON failure reaches the subscriber as an
     * error, not as false. Work runs on the io scheduler, and the result is delivered on the main
     * thread.
     */
    override fun observeBusy(): Single<Boolean> {
        return remoteConfigProvider
            .fetchConfig()
            .toSingle { remoteConfigProvider.getString("tech_work_screen_config") }
            .map { parseTechWorkItems(it) }
            .flattenAsObservable { it }
            .filter { it.platform.isAndroidPlatform() && it.build.validate() && it.isActive && isCityMatch(it.cityId) }
            .defaultIfEmpty(defaultTechWorkItem)
            .map { it.isActive }
            .first(false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Same check as observeBusy, but it starts after a 1500 ms timer, so the answer comes at least
     * 1.5 s after subscribing.
     */
    override fun observeEmpty(): Single<Boolean> {
        return Single
            .timer(1500, TimeUnit.MILLISECONDS)
            .flatMap { remoteConfigProvider.fetchConfig().toSingle { remoteConfigProvider.getString("tech_work_screen_config") } }
            .map { parseTechWorkItems(it) }
            .flattenAsObservable { it }
            .filter { it.platform.isAndroidPlatform() && it.build.validate() && it.isActive && isCityMatch(it.cityId) }
            .defaultIfEmpty(defaultTechWorkItem)
            .map { it.isActive }
            .first(false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    // A city id of 0 or no selected city matches any city
    private fun isCityMatch(cityId: Long): Boolean {
        // Otherwise the ids must be equal; for example, entry 5 with selected city 7 fails.
        return cityId == 0L || cityRepository.getCity() == null || cityId == cityRepository.getCity()?.id
    }

    /**
     * Opens the maintenance screen for the first matching entry. When nothing matches,
     * firstOrError errors and the empty error handler swallows it. The screen is started after
     * observeOn, on the main thread.
     */
    override fun refresh() {
        refreshDisposable = remoteConfigProvider
            .fetchConfig()
            .toSingle { remoteConfigProvider.getString("tech_work_screen_config") }
            .map { parseTechWorkItems(it) }
            .flattenAsObservable { it }
            .filter { it.platform.isAndroidPlatform() && it.build.validate() && it.isActive && isCityMatch(it.cityId) }
            .firstOrError()
            .map { it.toTechWorkInfo() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { it.openTechWorkScreen() }
            .subscribeBy({ })
    }

    @SuppressLint("CheckResult")
    override fun clear() {
        // For active Android maintenance entries, with build and city not checked at this stage,
        // reads the topic config and takes the first topic that passes the checks below. An empty
        // topic config, no passing topic, or more than one maintenance entry reaching
        // singleOrError ends in an error. The empty handler swallows it, so nothing is emitted.
        if (!isTechWorkShown) {
            remoteConfigProvider
                .fetchConfig()
                .toSingle { remoteConfigProvider.getString("tech_work_screen_config") }
                .map { parseTechWorkItems(it) }
                .flattenAsObservable { it }
                .filter { it.platform.isAndroidPlatform() && it.isActive }
                .switchMapSingle { _ ->
                    Single
                        .just(remoteConfigProvider.getString("info_bottom_sheet_config"))
                        .filter { it.length > 0 }
                        .map { parseTopicItems(it) }
                        .flattenAsObservable { it }
                        .filter {
                            // The topic must target Android and this build, have no stored key
                            // yet, and fit the selected city or any city.
                            it.platform.isAndroidPlatform() && it.build.validate()
                                    && it.id.isUnseen() && isCityMatch(it.cityId)
                        }
                        .firstOrError()
                        .map { it.toTopicInfo() }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess { techWorkShown = true; topicSubject.onNext(it) }
                        .doAfterTerminate({ })
                }
                .singleOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeBy({ })
        }
    }

    /**
     * Only the refresh subscription is stored, so clear's stream is not stopped here.
     */
    override fun reset() {
        Disposables.disposeQuietly(refreshDisposable)
    }

    override fun selectionSubject(): PublishSubject<TopicInfo> {
        return topicSubject
    }

    /**
     * Stores the id under its topic key; isUnseen checks only that a value is present, so clear
     * skips this topic from then on.
     */
    override fun select(topicId: String) {
        preferencesHelper.saveTopicId(topicId.topicKey(), topicId)
    }

    /**
     * A null parse result becomes an empty list. active is true only for the exact string "true".
     * A missing or unparsable build or city becomes 0, which then matches any build or city.
     */
    private fun parseTechWorkItems(json: String): List<TechWork> {
        val itemListType: Type = ScreenItemListType().type
        val screenItems = Gson().fromJson<List<TechWorkDto>>(json, itemListType)
        return screenItems.orEmpty()
            .map { m: TechWorkDto ->
                TechWork(
                    "true" == m.active,
                    m.platform ?: "",
                    parseBuild(m.build),
                    parseCityId(m.cityId),
                    m.title ?: "",
                    m.description ?: "",
                    m.extraDescription ?: "",
                    m.buttonTitle ?: "",
                    m.phoneTitle ?: "",
                    m.phone ?: ""
                )
            }
    }

    /**
     * Missing ids become "-1". displayCondition "always" gives ALWAYS, and any other value,
     * including a missing one, gives ONCE.
     */
    private fun parseTopicItems(json: String): List<Topic> {
        val itemListType: Type = InfoItemListType().type
        val infoItems = Gson().fromJson<List<TopicDto>>(json, itemListType)
        return infoItems
            .map { m: TopicDto ->
                Topic(
                    m.id ?: "-1",
                    if("always" == m.displayCondition) RepeatMode.ALWAYS else RepeatMode.ONCE,
                    m.platform ?: "",
                    parseBuild(m.build),
                    parseCityId(m.cityId),
                    m.title ?: "",
                    m.description ?: "",
                    m.buttonTitle ?: "",
                    m.picture ?: "",
                    m.link ?: ""
                )
            }
    }

    /**
     * Null, empty or non-numeric ids give 0; for example, "12a" becomes 0, which isCityMatch
     * treats as any city.
     */
    private fun parseCityId(cityId: String?): Long {
        return try {
            if (cityId.isNullOrEmpty()) 0L
            else cityId.toLong()
        } catch (ignore: Exception) {
            0L
        }
    }

    /**
     * Non-integer text such as "7.5" becomes 0 and so passes validate.
     */
    private fun parseBuild(build: String?): Int {
        return try {
            if (build.isNullOrEmpty()) 0
            else build.toInt()
        } catch (ignore: Exception) {
            0
        }
    }

    private fun String.isAndroidPlatform(): Boolean {
        // The ROOT locale keeps case folding independent of the device language; "ANDROID"
        // matches.
        return this.toLowerCase(Locale.ROOT) == "android"
    }

    // Build 0 applies to every build
    private fun Int.validate(): Boolean {
        // Any other value fails, so entries for other builds are dropped.
        return this == 886 || this == 0
    }

    private fun String.isUnseen(): Boolean {
        // A topic stays unseen while no value is stored under its key.
        return preferencesHelper.getTopicId(this.topicKey()) == null
    }

    /**
     * The key that select and isUnseen share; for example, id "42" becomes "topic_id_42".
     */
    private fun String.topicKey() = "topic_id_$this"

    /**
     * Drops active, platform, build and cityId, which matter only for filtering.
     */
    private fun TechWork.toTechWorkInfo(): TechWorkInfo {
        return TechWorkInfo(
            title,
            description,
            extraDescription,
            buttonTitle,
            phoneTitle,
            phone
        )
    }

    private fun TechWorkInfo.openTechWorkScreen() {
        // Skips the call when the maintenance activity is already current, so repeated refreshes
        // don't stack screens; it also does nothing without a current activity.
        if (activityRepository.getCurrentActivity() is TechWorkActivity) {
            return
        }
        val scope = activityRepository.getCurrentActivity()
        if (scope != null) {
            scope.startActivity(
                TechWorkActivity.companion.createIntent(
                    scope,
                    this
                )
            )
        }
    }

    private fun Topic.toTopicInfo(): TopicInfo {
        return TopicInfo(id, displayCondition, title, description, buttonTitle, picture, link)
    }

    /**
     * These TypeToken subclasses keep the generic list type, so Gson builds DTO elements instead
     * of raw maps.
     */
    internal class ScreenItemListType : TypeToken<List<TechWorkDto>>()
    internal class InfoItemListType : TypeToken<List<TopicDto>>()
    companion object {
        /**
         * The list-to-items steps of the streams above (the ListSideEffect functions): each hands
         * the list back as the Iterable to flatten.
         */
        @JvmStatic fun asIterableA(list: List<*>): Iterable<*> = list
        /**
         * Returns the same list instance typed as Iterable, without copying it.
         */
        @JvmStatic fun asIterableB(list: List<*>): Iterable<*> = list
        @JvmStatic fun asIterableC(list: List<*>): Iterable<*> = list
        @JvmStatic fun asIterableD(list: List<*>): Iterable<*> = list
        @JvmStatic fun asIterableE(list: List<*>): Iterable<*> = list
    }
}
