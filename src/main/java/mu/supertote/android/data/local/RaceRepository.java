/*
 * Contract for delivering cached or latest race data and forcing expiry.
 */
package mu.supertote.android.data.local;

public interface RaceRepository {
    void loadFromCache(FileRaceRepository.OnRaceDataReceivedListener listener);
    void loadLatestData(FileRaceRepository.OnLatestRaceDataReceivedListener listener);
    void forceDataExpiry();
}
