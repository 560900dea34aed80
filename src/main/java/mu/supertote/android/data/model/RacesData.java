/*
 * Root of the race listing read by Gson, holding the sports, a version and the upcoming races,
 * plus a local expiry time kept in milliseconds. Lookups reach races only through the first
 * sport's first track, so any track argument is matched inside that one track. An expiry of 0
 * means none was set: hasExpired is then false and getExpiryDate shows "none". forceDataExpiry
 * sets the expiry an hour in the past, so hasExpired turns true at once.
 */
package mu.supertote.android.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RacesData {

    @SerializedName("version")
    public String version;
    @SerializedName("sports")
    public List<Sport> sports;
    @SerializedName("soon")
    public List<Race> soonRaces;

    /**
     * Zero stands for no expiry date.
     */
    private long expiryDateInMillis;

    public void setExpiryDate(DateTime expiryDate) {
        this.expiryDateInMillis = expiryDate.getMillis();
    }

    public boolean isDefaultData = false;

    public String getExpiryDate() {
        if (expiryDateInMillis == 0) return "none";
        return new DateTime(expiryDateInMillis).toString("YYYY-MMM-dd HH:mm:ss:SSS");
    }

    public boolean hasExpired() {
        // The data counts as expired only when now is strictly later than the expiry, so data with
        // no expiry never expires.
        return expiryDateInMillis != 0 && DateTime.now().getMillis() > expiryDateInMillis;
    }

    public boolean hasNoExpiryDate() {
        return expiryDateInMillis == 0;
    }

    public List<Race> getTrackRaces(String trackSlug) {

        // Only the first object is used here
        if (sports == null || sports.isEmpty() || sports.get(0) == null) return new ArrayList<>();

        // Return the first object's track's race list
        return sports.get(0).tracks.get(0).races;
    }

    public String getTrackName(String trackSlug) {

        Track track = getTrack(trackSlug);

        if (track == null) return "";

        return track.name;
    }

    private Track getTrack(String trackSlug) {
        // Finds the track through its races and returns the track of the first race whose track
        // slug matches, or null when none match.
        for (Race race : sports.get(0).tracks.get(0).races) {
            if (TextUtils.equals(race.track.slug, trackSlug)) {
                return race.track;
            }
        }

        return null;
    }

    public Race getRace(String raceSlug) {

        if (sports == null || sports.size() == 0) return null;

        for (Race race : sports.get(0).tracks.get(0).races) {
            if (TextUtils.equals(race.slug, raceSlug)) {
                return race;
            }
        }

        return null;
    }

    /**
     *
     * @param raceNumber
     * @return Return Race data, using the first sport's first track
     */
    public Race getRace(int raceNumber) {
        if (sports == null || sports.size() == 0) return null;

        return sports.get(0).tracks.get(0).getRace(raceNumber);
    }

    public Pool getPool(int raceNumber, String poolSlug) {
        if (sports == null || sports.size() == 0) return null;

        return sports.get(0).tracks.get(0).getPool(raceNumber, poolSlug);
    }

    public boolean isValid() {
        return hasRaces();
    }

    public boolean hasRaces() {
        // Checks each step of the first-sport, first-track path for null or empty, so a true
        // result means that path leads to a non-empty race list.
        return sports != null && sports.size() > 0
            && sports.get(0) != null
            && sports.get(0).tracks != null
            && sports.get(0).tracks.size() > 0
            && sports.get(0).tracks.get(0) != null
            && sports.get(0).tracks.get(0).races != null
            && sports.get(0).tracks.get(0).races.size() > 0;
    }

    public void forceDataExpiry() {
        setExpiryDate(DateTime.now().minusHours(1));
    }

    public Track getDefaultTrack() {
        // Default Sport and Track
        return sports.get(0).tracks.get(0);
    }
}
