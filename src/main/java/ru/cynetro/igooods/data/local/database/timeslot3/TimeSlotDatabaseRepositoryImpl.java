package ru.cynetro.igooods.data.local.database.timeslot3;

import f.c.p;

import h.r;

import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;
import ru.cynetro.igooods.data.local.database.mapper.timeslot.TimeSlotMapper;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.data.local.database.timeslot2.TimeSlotEntity;

/**
 * Keeps one time slot in the time slot DAO, mapping it to and from TimeSlotEntity.
 */
public final class TimeSlotDatabaseRepositoryImpl implements TimeSlotRepository<TimeSlot> {

	private final TimeSlotDao timeSlotDao;

	public TimeSlotDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
		this.timeSlotDao = databaseRepository.getTimeSlotDao();
	}

	@Override
	public void insert(TimeSlot any) {
		p.u(any)
				.C(f.c.d0.a_2.b())
				.l(timeSlot -> timeSlotDao.insert(TimeSlotMapper.toTimeSlotEntity(timeSlot)))
				.z();
	}

	@Override
	public TimeSlot get() {
		// Runs on the caller's thread. Returns null when no time slot is stored, so callers must
		// handle an empty store.
		final TimeSlotEntity res = timeSlotDao.get();
		if (res != null) {
			return TimeSlotMapper.toTimeSLot(res);
		}
		return null;
	}


	@Override
	public void delete() {
		p
				.s(() -> {
					timeSlotDao.delete();
					return r.a;
				})
				.C(f.c.d0.a_2.b())
				.z();
	}
}
