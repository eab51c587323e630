/*
 * Loads time slots from TimeSlotRepository and renders each stage as a TimeSlotState: today state
 * on subscribe, none or items on success, default on error. Stepping and selecting go through the
 * repository's selectedPosition, and the chosen slot is written to TimeSlotStore. Every
 * subscription is held in one CompositeDisposable released in onDestroy.
 */
package ru.cynetro.igooods.timeslot2

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cynetro.igooods.timeslot.TimeSlotStore
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.checkout.timeslot.repository.TimeSlotRepository
import ru.cynetro.igooods.timeslot.state.TimeSlotState
import ru.cynetro.igooods.timeslot.state.TimeSlotStateFactory
import ru.cynetro.igooods.common.fragment.MvpFragment
import ru.cynetro.igooods.util.disposeQuietly

class TimeSlotPresenter(
    private val state: TimeSlotStateFactory,
    private val interactor: TimeSlotRepository,
    private val timeSlotChangedRepository: TimeSlotStore,
) : MvpFragment<TimeSlotView>() {

    private val disposables = CompositeDisposable()

    private fun renderState(timeSlotState: TimeSlotState) {
        view.showAction(timeSlotState)
    }

    private fun loadTimeSlots() {
        interactor.observeTimeSlots()
            // render loading
            .doOnSubscribe {
                renderState(state.createTodayState())
            }
            .doOnSuccess { timeSlots ->
                renderState(
                    if (timeSlots.all { it.timeSlotList.isEmpty() }) {
                        state.createNoneState()
                    } else {
                        state.createItemsState(timeSlots, interactor.selectedPosition)
                    },
                )
            }
            // render error
            .doOnError {
                renderState(state.createDefaultState())
            }
            .subscribeBy(onError = ThrowableIgnorer)
            .addTo(disposables)
    }

    fun selectPreviousSlot() {
        val pos = interactor.selectedPosition
        if (pos > 0) {
            view.selectParent(pos - 1)
        }
    }

    fun retry() = view.refresh()

    fun selectSlot(position: Int) {
        interactor.selectedPosition = position
        renderState(state.createItemsState(interactor.timeSlots, position))
    }

    fun refresh() {
        loadTimeSlots()
    }

    fun selectNextSlot() {
        val pos = interactor.selectedPosition
        // With parentCount 3, position 1 asks the view to select 2, while position 2 does nothing.
        if (pos < interactor.parentCount - 1) {
            view.selectParent(pos + 1)
        }
    }

    fun onTimeSlotSelected(timeSlot: TimeSlot) {
        // A slot the repository reports as already selected is copied with asap set to true before
        // being stored and shown.
        val selectedTs = if (interactor.isSelected(timeSlot)) {
            timeSlot.copy(asap = true)
        } else {
            timeSlot
        }
        timeSlotChangedRepository.selectTimeSlot(selectedTs)
        view.showSelectedTimeSlot(selectedTs)
    }

    override fun onDestroy() {
        disposables.disposeQuietly()
    }

    override fun onFirstViewAttach() {
        loadTimeSlots()
    }

    private object ThrowableIgnorer : (Throwable) -> Unit {

        override fun invoke(t: Throwable) {
            // do nothing
        }
    }
}
