/*
 * Gson-mapped track that owns its races and answers lookups over them by race number and pool
 * slug. Searches run in list order and return the first match, or null when nothing matches. The
 * parlay helpers pick races that have a win or place pool. getRacesForParlay also keeps only races
 * numbered above the last race number reported by the given Bets.
 */
package mu.supertote.android.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Track {

    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
    @SerializedName("country")
    public String country;
    @SerializedName("sport")
    public Sport sport;
    @SerializedName("races")
    public List<Race> races;

    public boolean hasRaces() {
        return races != null && races.size() > 0;
    }

    /**
     *
     * @return Returns the first race number offering the pool
     */
    public Integer getFirstRaceOfferingPool(String poolSlug) {
        if (!hasRaces()) return null;

        for (Race race : races) {

            for (Pool pool : race.pools) {
                // Races are tried in list order, so when races 2 and 5 both offer the pool the
                // result is 2.
                if (pool.slug.equals(poolSlug)) {
                    return race.number;
                }
            }
        }

        return null;
    }

    public Pool getPool(int raceNumber, String poolSlug) {
        // Unlike getFirstRaceOfferingPool, this assumes races is set; pool slugs are compared
        // null-safely through TextUtils.equals.
        for (Race race : races) {
            if (race.number == raceNumber) {
                for (Pool pool : race.pools) {
                    if (TextUtils.equals(pool.slug, poolSlug)) {
                        return pool;
                    }
                }
            }
        }

        return null;
    }

    public Race getRace(int raceNumber) {
        for (Race race : races) {
            if (race.number == raceNumber) {
                return race;
            }
        }

        return null;
    }

    public int racesSupportingParlayBets() {
        int total = 0;
        for (Race race : races) {
            if (race.isRaceParlayCompatible()) {
                total++;
                Timber.i("Race %s supports parlay bets", race.number);
            }
        }

        return total;
    }

    public List<Race> getRacesForParlay(Bets bets) {
        List<Race> raceForParlayList = new ArrayList<>();
        for (Race race : races) {
            // The comparison is strict, so if the last race in bets is 3, race 3 is excluded and
            // parlay-compatible races from 4 on are kept.
            if (race.isRaceParlayCompatible() && race.number > bets.getLastRaceNumber()) {
                raceForParlayList.add(race);
            }
        }

        return raceForParlayList;
    }
}
