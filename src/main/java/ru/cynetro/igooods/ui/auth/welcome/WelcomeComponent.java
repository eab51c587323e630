package ru.cynetro.igooods.ui.auth.welcome;

import c.c.a.g_2;
import c.c.a.m.a_2;

/**
 * Declares no members; everything comes from its supertypes.
 */
public class WelcomeComponent extends a_2<Object> implements g_2 {
}
