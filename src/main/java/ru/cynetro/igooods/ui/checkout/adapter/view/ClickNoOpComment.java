package ru.cynetro.igooods.ui.checkout.adapter.view;

import h.r;
import h.y.c.a_2;
import app.reflect.collections.l_2;

/**
 * Stateless click action set on detach, with one shared instance. invoke does nothing and returns
 * r.a.
 */
final class ClickNoOpComment extends l_2 implements a_2<r> {
	public static final ClickNoOpComment INSTANCE = new ClickNoOpComment();

	ClickNoOpComment() {
		super(0);
	}

	public final void doNothing() {
	}

	@Override
	public r invoke() {
		this.doNothing();
		return r.a;
	}
}
