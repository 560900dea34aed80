/*
 * Immutable value pairing a race number with a display title and a bet type string, all set once
 * by the constructor.
 */
package mu.supertote.android.data.model;

public class FeaturedBet {

    public final String title;
    public final String betType;
    public final int raceNumber;

    public FeaturedBet(int raceNumber, String title, String betType) {
        this.raceNumber = raceNumber;
        this.title = title;
        this.betType = betType;
    }
}
