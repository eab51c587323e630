package ru.cynetro.igooods.ui.profile;

import c.c.a.k_2;
import c.c.a.m.a_2;

public class ProfileStateProvider extends k_2 {
	@Override
	public a_2<? extends c.c.a.g_2> a() {
		return new ProfileViewState();
	}
}
