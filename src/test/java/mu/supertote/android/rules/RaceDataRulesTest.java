/*
 * Parses the race card JSON with Gson before each test, so every test works on a fresh copy, then
 * checks RacesData's expiry flags, lookups of races and pools by number and slug, RacesCleaner's
 * removal of unusable races, and which races Track offers for a parlay.
 */
package mu.supertote.android.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.data.RacesCleaner;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.model.Track;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RacesData, Track and RacesCleaner on the stand-in server's race card.
 */
@RunWith(RobolectricTestRunner.class)
public class RaceDataRulesTest {
    private RacesData data;
    private Track track;

    @Before
    public void loadCard() throws Exception {
        // The path is relative, so it resolves against the working directory, which must contain
        // stubs/server.
        data = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/races.json")), "UTF-8"), RacesData.class);
        track = data.getDefaultTrack();
    }

    @Test
    public void expiryComesOnlyFromTheDateSet() {
        // A freshly parsed card has no expiry date and so does not count as expired.
        assertTrue(data.hasNoExpiryDate());
        assertFalse(data.hasExpired());
        data.setExpiryDate(DateTime.now().plusMinutes(5));
        assertFalse(data.hasExpired());
        data.forceDataExpiry();
        assertTrue(data.hasExpired());
    }

    @Test
    public void racesAndPoolsAreFoundByNumberAndSlug() {
        assertEquals("race-3", data.getRace(3).slug);
        assertEquals(3, data.getRace("race-3").number);
        // Unknown race numbers, and pools a race does not offer, give null.
        assertNull(data.getRace(9));
        assertEquals("Exacta", data.getPool(3, Bet.TYPE_EXACTA).name);
        assertNull(data.getPool(2, Bet.TYPE_EXACTA));
        // TYPE_PICK_4 is first offered in race 2, and TYPE_PICK_8 in no race of this card.
        assertEquals(Integer.valueOf(2), track.getFirstRaceOfferingPool(Bet.TYPE_PICK_4));
        assertNull(track.getFirstRaceOfferingPool(Bet.TYPE_PICK_8));
        assertEquals("Champ de Mars", data.getTrackName("CDM"));
    }

    @Test
    public void cleanerRemovesRacesWithoutRunnersOrPools() {
        // Emptying race 1's runners and removing race 3's pools leaves races 2, 4 and 5.
        track.races.get(0).runners = new ArrayList<>();
        track.races.get(2).pools = null;
        RacesCleaner.clean(data);
        List<Integer> numbers = new ArrayList<>();
        for (Race race : track.races) numbers.add(race.number);
        assertEquals(List.of(2, 4, 5), numbers);
    }

    @Test
    public void parlayRacesComeAfterTheLastBetAndOfferWinOrPlace() {
        assertEquals(5, track.racesSupportingParlayBets());
        Bets bets = new Bets();
        assertEquals(5, track.getRacesForParlay(bets).size());
        bets.add(Bet.makeSingleRunnerBet(Bet.TYPE_WIN, "CDM", 3, 1));
        // After a win bet in race 3 only races 4 and 5 remain; removing race 4's parlay pools then
        // leaves race 5 alone.
        assertEquals(List.of(4, 5), List.of(track.getRacesForParlay(bets).get(0).number, track.getRacesForParlay(bets).get(1).number));
        track.races.get(3).pools.removeIf(pool -> pool.isParlayPool());
        assertEquals(1, track.getRacesForParlay(bets).size());
    }
}
