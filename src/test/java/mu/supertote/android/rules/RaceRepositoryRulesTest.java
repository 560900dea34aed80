/*
 * Checks FileRaceRepository against the test server, its cache file and its bundled default data.
 * loadLatest wraps the listener: it notes how many results came before, waits for a new result or
 * an authentication failure, and returns that result, or null on failure. serverUnreachable points
 * the API at a closed local port, so later loads must fall back to stored data. Repository data is
 * held in static state, so some tests clear it before the step they check.
 */
package mu.supertote.android.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.AppTestCase;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * FileRaceRepository's order: fresher server data, then unexpired cache, then the bundled default.
 */
public class RaceRepositoryRulesTest extends AppTestCase {
    private final FileRaceRepository repository = new FileRaceRepository();
    /**
     * Collects every RacesData passed to this test's listener; each load's result is found by its
     * index.
     */
    private final List<RacesData> received = new ArrayList<>();
    private boolean authenticationFailed;

    private RacesData loadLatest() {
        // The size before the call is the index at which this load's result will appear.
        int count = received.size();
        repository.loadLatestData(new FileRaceRepository.OnLatestRaceDataReceivedListener() {
            @Override
            public void onRaceDataReceived(RacesData data) {
                received.add(data);
            }

            @Override
            public void onServerAuthenticationFailed() {
                authenticationFailed = true;
            }
        });
        waitFor(() -> received.size() > count || authenticationFailed);
        return authenticationFailed ? null : received.get(count);
    }

    private static String cacheFile() {
        return FileUtils.readJsonFromFile(RuntimeEnvironment.getApplication(), "race_data_cache.json");
    }

    private static void serverUnreachable() throws Exception {
        // Port 1 on localhost is used as an address where no server answers.
        System.setProperty("supertote.api.url", "http://127.0.0.1:1/");
        // Clears RestApi's static api field so it is not reused after the URL change, then signs
        // in again.
        clearStatic(RestApi.class, "api");
        signIn(ACCOUNT, PIN);
    }

    @Test
    public void fresherServerDataIsSavedThenNotModifiedKeepsTheCache() {
        signIn(ACCOUNT, PIN);
        RacesData first = loadLatest();
        assertFalse(first.isDefaultData);
        assertEquals("2026-12-19-r1", first.version);
        assertFalse(first.hasNoExpiryDate() || first.hasExpired());
        assertTrue(cacheFile().contains("2026-12-19-r1"));

        // The second load returns the same object and logs a 304, so a not-modified reply keeps
        // the data already loaded.
        assertSame(first, loadLatest());
        assertTrue(ShadowLog.getLogsForTag("FileRaceRepository").stream().anyMatch(log -> log.msg.contains("304")));
    }

    @Test
    public void withoutServerTheUnexpiredCacheThenTheDefaultAssetIsUsed() throws Exception {
        signIn(ACCOUNT, PIN);
        loadLatest();
        // Clearing the in-memory raceData makes the next load come from the cache file.
        clearStatic(FileRaceRepository.class, "raceData");
        serverUnreachable();

        RacesData cached = loadLatest();
        assertEquals("2026-12-19-r1", cached.version);
        assertFalse(cached.isDefaultData);

        // After clearRaceData, with no server to reach, the load falls back to the bundled
        // default, whose first runner is named Runner 1.
        FileRaceRepository.clearRaceData();
        RacesData fallback = loadLatest();
        assertTrue(fallback.isDefaultData);
        assertEquals("Runner 1", fallback.getRace(1).runners.get(0).name);
    }

    @Test
    public void refusedCredentialsAreReported() {
        // The wrong PIN makes the server refuse, so the listener's authentication-failure callback
        // runs instead of a data callback.
        signIn(ACCOUNT, "0000");
        loadLatest();
        assertTrue(authenticationFailed);
    }

    @Test
    public void expiredCacheIsDroppedByLoadFromCache() throws Exception {
        signIn(ACCOUNT, PIN);
        loadLatest();
        repository.forceDataExpiry();
        // Sleeping 5 ms lets the forced expiry time pass before the cache is read.
        Thread.sleep(5);

        // loadFromCache on an expired cache hands back the default data and empties the cache
        // file.
        repository.loadFromCache(received::add);
        assertTrue(received.get(received.size() - 1).isDefaultData);
        assertEquals("", cacheFile());
    }

    @Test
    public void partlyWrittenCacheFileIsClearedAndTheDefaultUsed() throws Exception {
        // Writes a truncated JSON object as the cache file.
        FileUtils.writeJsonToFile(RuntimeEnvironment.getApplication(), "race_data_cache.json", "{\"version\": \"2026-12");
        serverUnreachable();

        // The unreadable cache gives way to the default data, and the cache file is emptied.
        assertTrue(loadLatest().isDefaultData);
        assertEquals("", cacheFile());
    }
}
