package ru.cynetro.igooods.auth.sms;

import c.c.a.g_2;
import c.c.a.m.a_2;

public class SmsMvpProvider extends c.c.a.k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new SmsViewDispatcher();
    }
}
