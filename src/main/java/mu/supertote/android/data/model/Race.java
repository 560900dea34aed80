/*
 * Gson-mapped race with its number, time, slug, track, runners and offered pools. getRunnerNumbers
 * lists the runner numbers in runner order. isRaceParlayCompatible is true when at least one of
 * the race's pools is a win or place pool.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Race {

    @SerializedName("number")
    public int number;
    @SerializedName("time")
    public String time;
    @SerializedName("slug")
    public String slug;
    @SerializedName("track")
    public Track track;
    @SerializedName("runners")
    public List<Runner> runners;
    @SerializedName("pools")
    public List<Pool> pools;

    public List<Integer> getRunnerNumbers() {
        List<Integer> ids = new ArrayList<>();

        for (Runner runner : runners) {
            ids.add(runner.number);
        }

        return ids;
    }

    public boolean isRaceParlayCompatible() {

        // Scanning continues after a match, and an empty pool list gives false.
        boolean parlayCompatible = false;
        for(Pool pool : pools) {
            if (pool.isParlayPool()) parlayCompatible = true;
        }

        return parlayCompatible;
    }
}
