/*
 * Stateless factory where getInstance returns one static instance, while create and get each build
 * a new OfferLinkSourceImpl.
 */
package ru.cynetro.igooods.offer;

public final class OfferLinkSourceFactory implements javax.inject.Provider {
	private static final OfferLinkSourceFactory INSTANCE = new OfferLinkSourceFactory();

	public static OfferLinkSourceFactory getInstance() {
		return INSTANCE;
	}

	public static OfferLinkSourceImpl create() {
		return new OfferLinkSourceImpl();
	}

	@Override
	public OfferLinkSourceImpl get() {
		return create();
	}

}
