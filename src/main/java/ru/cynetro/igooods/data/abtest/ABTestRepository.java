package ru.cynetro.igooods.data.abtest;

import io.reactivex.Completable;

import java.util.List;

import ru.cynetro.igooods.profile.model.ABTest;

/**
 * The A/B tests the user takes part in, as last loaded from the server. The is...Enabled checks
 * answer false until the tests are loaded and after flush().
 */
public interface ABTestRepository {

    /**
     * Loads the tests for the city (null when no city is chosen yet) and keeps them.
     */
    Completable loadABTests(Long cityId);

    List<ABTest> getTests();

    /**
     * Drops the kept tests.
     */
    void flush();

    /**
     * Participation in the dynamic price test, or null when the user has no such test.
     */
    Boolean getDynamicPriceParticipating();

    /**
     * Asks the server to enrol the user in the dynamic price test for the city.
     */
    Completable sendDynamicPriceParticipation(long cityId);

    boolean isAddIntroEnabled();

    boolean isCartRenameEnabled();

    boolean isCheckoutFixEnabled();

    boolean isSetsEnabled();
}
