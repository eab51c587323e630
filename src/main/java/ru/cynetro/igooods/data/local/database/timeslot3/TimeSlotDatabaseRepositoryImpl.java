/*
 * Stores and reads a single TimeSlot through the DAO from DatabaseRepository, converting with
 * TimeSlotMapper. Insert and delete are queued on RxJava's single-thread scheduler and return at
 * once, so they run in call order relative to each other. get reads synchronously on the calling
 * thread without waiting for that queue, so it can miss an insert or delete that is still pending.
 */
package ru.cynetro.igooods.data.local.database.timeslot3;

import io.reactivex.Single;

import kotlin.Unit;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;
import ru.cynetro.igooods.data.local.database.mapper.timeslot.TimeSlotMapper;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.data.local.database.timeslot2.TimeSlotEntity;

public final class TimeSlotDatabaseRepositoryImpl implements TimeSlotRepository<TimeSlot> {

	private final TimeSlotDao timeSlotDao;

	public TimeSlotDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
		this.timeSlotDao = databaseRepository.getTimeSlotDao();
	}

	@Override
	public void insert(TimeSlot any) {
		Single.just(any)
				.subscribeOn(io.reactivex.schedulers.Schedulers.single())
				.doOnSuccess(timeSlot -> timeSlotDao.insert(TimeSlotMapper.toTimeSlotEntity(timeSlot)))
				.subscribe();
	}

	@Override
	public TimeSlot get() {
		final TimeSlotEntity res = timeSlotDao.get();
		if (res != null) {
			return TimeSlotMapper.toTimeSLot(res);
		}
		return null;
	}


	@Override
	public void delete() {
		Single
				.fromCallable(() -> {
					timeSlotDao.delete();
					return Unit.INSTANCE;
				})
				.subscribeOn(io.reactivex.schedulers.Schedulers.single())
				.subscribe();
	}
}
