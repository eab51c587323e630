/*
 * Singleton factory whose get and create each return a new SubjectsImpl, so separate calls do not
 * share streams.
 */
package ru.cynetro.igooods.subjects;

public final class SubjectsFactory implements javax.inject.Provider {
	private static final SubjectsFactory INSTANCE = new SubjectsFactory();

	public static SubjectsFactory getInstance() {
		return INSTANCE;
	}

	public static SubjectsImpl create() {
		return new SubjectsImpl();
	}

	@Override
	public SubjectsImpl get() {
		return create();
	}

}
