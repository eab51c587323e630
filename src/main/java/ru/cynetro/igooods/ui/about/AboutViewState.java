package ru.cynetro.igooods.ui.about;

import c.c.a.MvpView;
import c.c.a.m.MvpViewState;

/**
 * Declares no view commands of its own, so it has nothing of its own to replay.
 */
public class AboutViewState extends MvpViewState<Object> implements MvpView {
}
