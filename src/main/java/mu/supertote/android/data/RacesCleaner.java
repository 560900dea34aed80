package mu.supertote.android.data;

import java.util.List;

import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.RacesData;

import timber.log.Timber;

public class RacesCleaner {
    /**
     * Filters in place and returns the same instance. Only the first track of the first sport is
     * checked; other tracks are left untouched.
     */
    public static RacesData clean(RacesData data) {

        // Checking race data
        if (data.hasRaces()) {
            removeRacesWithNoRunnersOrPools(data);
        }

        return data;
    }

    /**
     * Deletes any race with no runner or betting pools listed
     */
    private static void removeRacesWithNoRunnersOrPools(RacesData data) {

        // Only the first sport and its first track are checked
        List<Race> races = data.sports.get(0).tracks.get(0).races;

        // Going backwards as removing race from list
        for (int i=races.size()-1; i>=0; i--) {

            Race race = races.get(i);

            if (!raceHasRunners(race) || !raceHasPools(race)) {
                Timber.w("Removing race as contains no runners or pools: "+i);
                // This is the same list as races, so index i still matches. Removing from the back
                // keeps the lower, unvisited indices valid.
                data.sports.get(0).tracks.get(0).races.remove(i);
            }

        }

    }

    private static boolean raceHasRunners(Race race) {
        // A null race entry counts as having no runners, so null entries are removed as well.
        return (race != null && race.runners != null && race.runners.size() > 0);
    }

    private static boolean raceHasPools(Race race) {
        return (race != null && race.pools != null && race.pools.size() > 0);
    }
}
