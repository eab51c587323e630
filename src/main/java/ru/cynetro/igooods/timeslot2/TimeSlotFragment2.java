package ru.cynetro.igooods.timeslot2;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class TimeSlotFragment2 extends k_2 {

    /**
     * Returns a new TimeSlotViewDispatcher on every call; no instance is kept.
     */
    @Override
    public a_2<? extends g_2> a() {
        return new TimeSlotViewDispatcher();
    }
}
