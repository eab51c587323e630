/*
 * In-memory store of the user's A/B tests, kept in one volatile list. loadABTests swaps in the
 * whole list mapped from the server, and sendDynamicPriceParticipation merges a single test
 * through store. The is...Enabled checks and getDynamicPriceParticipating look up a test by name
 * in whatever list is current, without taking a lock.
 */
package ru.cynetro.igooods.data.abtest;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.model.dto.abtest.ABTestResponseDTO;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.profile.model.ABTest;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.request.ABTestParams;

/**
 * Keeps the tests from v8/ab_testing in memory. A test counts as on when the user participates in
 * it; its group is the participation rendered as "true" or "false", as AbTestMapper does for the
 * tests in the full profile.
 */
public final class ABTestRepositoryImpl implements ABTestRepository {
    private final ServerApi serverApi;
    private final PropertyAnalytics propertyAnalytics;
    private final RemoteConfig remoteConfig;
    /**
     * Starts empty. Every write assigns a freshly built list instead of changing the list it
     * holds, so a reader looping over the old reference is not disturbed.
     */
    private volatile List<ABTest> tests = Collections.emptyList();

    public ABTestRepositoryImpl(ServerApi serverApi, PropertyAnalytics propertyAnalytics, RemoteConfig remoteConfig) {
        this.serverApi = serverApi;
        this.propertyAnalytics = propertyAnalytics;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Completable loadABTests(Long cityId) {
        // Nothing runs until the Completable is subscribed, and the list is replaced only on
        // success, so a failed request keeps the previous tests. The assignment locks the same
        // monitor as store, so a load cannot land between store's read and its write and then be
        // overwritten.
        return serverApi.getABTestsRequest(cityId)
                .map(ABTestRepositoryImpl::toTests)
                .doOnSuccess(loaded -> { synchronized (this) { tests = loaded; } })
                .ignoreElement();
    }

    @Override
    public List<ABTest> getTests() {
        return tests;
    }

    @Override
    public void flush() {
        // After this call every is...Enabled check answers false and getDynamicPriceParticipating
        // returns null, until the next load.
        tests = Collections.emptyList();
    }

    @Override
    public Boolean getDynamicPriceParticipating() {
        ABTest test = find(ABTest.DYNAMIC_PRICE_TEST_NAME);
        // Returns null both when the test is missing and when the server gave it no participation
        // value.
        return test == null ? null : test.getParticipating();
    }

    @Override
    public Completable sendDynamicPriceParticipation(long cityId) {
        return serverApi.sendABTestingParticipatingNameRequest(ABTest.DYNAMIC_PRICE_TEST_NAME, new ABTestParams(cityId))
                .doOnSuccess(response -> {
                    // A response without data or without a test name changes nothing and is not
                    // tracked.
                    ABTestResponseDTO dto = response.getData();
                    if (dto != null && dto.getName() != null) {
                        ABTest test = toTest(dto);
                        store(test);
                        propertyAnalytics.trackAbTest(test);
                    }
                })
                .ignoreElement();
    }

    @Override
    public boolean isAddIntroEnabled() {
        return isParticipating(ABTest.AB_ADD_INTRO);
    }

    @Override
    public boolean isCartRenameEnabled() {
        return isParticipating(ABTest.SHOW_NEW_CART_BOTTOM_BUTTON);
    }

    @Override
    public boolean isCheckoutFixEnabled() {
        return isParticipating(ABTest.AB_CHECKOUT_FIX_BUTTON);
    }

    @Override
    public boolean isSetsEnabled() {
        return isParticipating(ABTest.SHOW_SET_BOTTOM_TAB_SHOW);
    }

    private boolean isParticipating(String name) {
        ABTest test = find(name);
        // A null participation counts as not participating, the same as false.
        return test != null && Boolean.TRUE.equals(test.getParticipating());
    }

    private ABTest find(String name) {
        // Entries from a load are not de-duplicated, so when two share a name the first one wins.
        for (ABTest test : tests) {
            if (name.equals(test.getName())) {
                return test;
            }
        }
        return null;
    }

    /**
     * Replaces the kept test of the same name, or adds it.
     */
    private synchronized void store(ABTest test) {
        // The kept list [A, B] merged with a new B gives [A, newB]: the replaced entry moves to
        // the end.
        List<ABTest> updated = new ArrayList<>();
        for (ABTest kept : tests) {
            // Kept names are never null, because toTests and sendDynamicPriceParticipation both
            // drop entries without a name.
            if (!kept.getName().equals(test.getName())) {
                updated.add(kept);
            }
        }
        updated.add(test);
        tests = updated;
    }

    private static List<ABTest> toTests(WebResponse<List<ABTestResponseDTO>> response) {
        List<ABTest> result = new ArrayList<>();
        List<ABTestResponseDTO> list = response.getData();
        if (list != null) {
            for (ABTestResponseDTO dto : list) {
                // Entries without a name are skipped, which keeps the name comparisons in find and
                // store free of nulls.
                if (dto.getName() != null) {
                    result.add(toTest(dto));
                }
            }
        }
        return result;
    }

    private static ABTest toTest(ABTestResponseDTO dto) {
        Boolean participation = dto.getParticipation();
        // A null participation gives an empty group, while true gives "true".
        return new ABTest(null, dto.getName(), true, participation, participation == null ? "" : participation.toString());
    }
}
