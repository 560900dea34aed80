/*
 * Supplies a fixed in-memory race data set to listeners in place of cached or server data. Both
 * load methods build a new set on each call and hand it back synchronously.
 */
package mu.supertote.android.data.local;

import java.util.ArrayList;

import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.model.Sport;
import mu.supertote.android.data.model.Track;

public class MockRaceRepository implements RaceRepository {

    @Override
    public void loadFromCache(FileRaceRepository.OnRaceDataReceivedListener listener) {
        listener.onRaceDataReceived(createMockRaceData());
    }

    @Override
    public void loadLatestData(FileRaceRepository.OnLatestRaceDataReceivedListener listener) {
        listener.onRaceDataReceived(createMockRaceData());
    }

    /**
     * Nothing is stored between calls, so there is nothing to expire.
     */
    @Override
    public void forceDataExpiry() {

    }

    private static RacesData createMockRaceData() {

        RacesData data = new RacesData();

        data.sports = new ArrayList<>();

        // Track & sport
        Track track = new Track();
        track.name = "Track 1";
        track.slug = "T1";
        track.races = new ArrayList<>();

        Sport sport = new Sport();
        sport.name = "Horse Racing";
        sport.slug = "H";
        sport.tracks = new ArrayList<>();
        sport.tracks.add(track);
        data.sports.add(sport);

        // Race 1
        Race race1 = new Race();
        race1.number = 1;
        race1.pools = new ArrayList<>();
        // Runners stay empty; RacesCleaner.clean would drop such a race, but this class never
        // calls it.
        race1.runners = new ArrayList<>();
        race1.slug = "race-1";
        // Each race points back to its track, which also lists it, so track and races reference
        // each other.
        race1.track = track;

        track.races.add(race1);

        // Race 2
        Race race2 = new Race();
        race2.number = 2;
        race2.pools = new ArrayList<>();
        race2.runners = new ArrayList<>();
        race2.slug = "race-2";
        race2.track = track;

        track.races.add(race2);

        // Pool - shared by both races
        Pool pool = new Pool();
        pool.fractional = false;
        pool.legs = new ArrayList<>();
        pool.legs.add(1);
        pool.maxStake = 10000;
        pool.minStake = 1000;
        pool.name = "Win";
        pool.slug = "wn";
        pool.unitStake = 100;

        race1.pools.add(pool);
        race2.pools.add(pool);

        return data;
    }

}
