/*
 * One leg of a bet, mapped by Gson, naming a race, an all-runners flag and the chosen runner
 * numbers. The array constructor copies the numbers into a new list, while the list constructor
 * keeps the caller's list as it is. Both package-private checks treat a null list as holding no
 * runners.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Leg {

    @SerializedName("raceNumber")
    public int raceNumber;
    @SerializedName("all")
    public boolean isAll;
    @SerializedName("runnerNumbers")
    public List<Integer> runnerNumbers;

    public Leg(int raceNumber, boolean isAll, int[] runnerNumbers) {
        this.raceNumber = raceNumber;
        this.isAll = isAll;
        List<Integer> runnerNumbersList = new ArrayList<>();
        for(int number : runnerNumbers) {
            runnerNumbersList.add(number);
        }
        this.runnerNumbers = runnerNumbersList;
    }

    public Leg(int raceNumber, boolean isAll, List<Integer> runnerNumbers) {
        this.raceNumber = raceNumber;
        this.isAll = isAll;
        this.runnerNumbers = runnerNumbers;
    }

    boolean oneRunnerSelected() {
        return runnerNumbers != null && runnerNumbers.size() == 1;
    }

    boolean hasRunnerNumbers() {
        return runnerNumbers != null && runnerNumbers.size() > 0;
    }
}
