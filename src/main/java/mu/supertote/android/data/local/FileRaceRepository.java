package mu.supertote.android.data.local;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

import mu.supertote.android.App;
import mu.supertote.android.SupertoteBuild;
import mu.supertote.android.data.RacesCleaner;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.utils.DateTimeUtils;
import mu.supertote.android.utils.FileUtils;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Race data is held in a static field, so every instance shares one memory cache. Lookup order is
 * memory, then the cache file, then the bundled default asset.
 */
public class FileRaceRepository implements RaceRepository {

    // Stored in memory
    private static RacesData raceData;

    // Etag
    private static final String HTTP_HEADER_ETAG = "Etag";
    private static final String HTTP_HEADER_EXPIRY_DATE      = "Expires";

    private static final Gson gson = new Gson();

    // File cached race data
    private static final String RACE_DATA_CACHE_FILENAME = "race_data_cache.json";
    private static final String DEFAULT_RACE_DATA_ASSETS_FILENAME = "default_race_data.json";



    public interface OnLatestRaceDataReceivedListener {
        void onRaceDataReceived(RacesData data);
        void onServerAuthenticationFailed();
    }


    public interface OnRaceDataReceivedListener {
        void onRaceDataReceived(RacesData data);
    }




    /**
     * Gets latest data from server (or falls back to local saved data)
     *
     * 1. If RAM (memory) cached data is missing, attempt to load data from flash storage
     * 2. If there is valid and fresher data from the server do we give that data
     * 3. If not, and we have unexpired cached data available do we give that
     * 4. If no data is available do we use default
     *
     * @param callback Receives the race data and any HTTP 403 server authentication errors
     */
    @Override
    public void loadLatestData(final OnLatestRaceDataReceivedListener callback) {

        Timber.i("loadLatestData()");

        // Falling back to cached flash file data is repo data is null
        if (raceData == null) {
            Timber.i("loadLatestData() RAM race data is null, trying to load from file cache...");
            // The file data may already be expired. It is still loaded so that its version can be
            // sent to the server.
            raceData = loadRaceDataFromFileCache();
        }

        // Get data from server
        requestRaceDataFromServer(raceData!= null ? raceData.version:"", new
                OnLatestRaceDataReceivedListener() {

            @Override
            public void onRaceDataReceived(@Nullable RacesData data) {

                // A null here means a 304, a non-403 error, a network failure or a JSON parse
                // failure. All of these fall through to the cached-data check.
                if (data == null) {
                    Timber.e("No race data received (null)");
                }


                // Fresher race data - saves data to storage
                boolean freshRaceData = data != null
                        && (raceData == null || !TextUtils.equals(data.version, raceData
                        .version));


                // Freshness compares only the version strings. A valid response with the same
                // version as the cache is not cleaned or saved again, and the cached copy is
                // returned instead.
                if (data != null && data.isValid() && freshRaceData) {
                    // Has unexpired data (or 1+ race) in response
                    Timber.w("Server provided valid & fresher race data, so using it (and saving to storage)");
                    // Cleaning happens after the validity check, so it can still leave the first
                    // track with no races. The cleaned object is what gets cached and returned.
                    raceData = RacesCleaner.clean(data);
                    writeRaceDataToCacheFile(raceData);
                    callback.onRaceDataReceived(raceData);

                } else if (raceData != null && !raceData.hasExpired()) {
                    // Server had no fresh data, use unexpired data from flash cache
                    Timber.w("Server provided no fresh data, so using unexpired data from file cache");
                    callback.onRaceDataReceived(raceData);


                } else {
                    // Server response with no races or empty, but our cache is expired (or empty)
                    Timber.w("Server provided a response with no races data or it's expired and the file cache has expired, so using default data");
                    // This also empties the cache file. The next request then sends an empty
                    // version, so any data from the server counts as fresh.
                    clearRaceData();
                    callback.onRaceDataReceived(getDefaultRaceData());
                }
            }

            @Override
            public void onServerAuthenticationFailed() {
                // On a 403 only this is called. The listener gets no race data for that request.
                callback.onServerAuthenticationFailed();
            }
        });
    }

    /**
     * Consumes cached data from either memory or file
     */
    @Override
    public void loadFromCache(OnRaceDataReceivedListener listener) {

        Timber.i("loadFromCache()");

        // Falling back to cached flash file data is repo data is null
        if (raceData == null) {
            Timber.i("loadFromCache() RAM race data is null, trying to load from file cache...");
            raceData = loadRaceDataFromFileCache();
        }

        if (raceData == null || raceData.hasExpired()) {
            Timber.i("loadFromCache() We have no unexpired RAM or file storage race data, using default)");
            // Expired data is dropped from both memory and the file, not just skipped.
            clearRaceData();
            listener.onRaceDataReceived(getDefaultRaceData());

        } else {
            Timber.i("loadFromCache() We have some unexpired race data (from RAM or file storage)");
            listener.onRaceDataReceived(raceData);

        }
    }

    /**
     * Will force expiry date
     */
    @Override
    public void forceDataExpiry() {
        DateTime now = DateTime.now();
        if (raceData == null) {
            Timber.w("Repository race data is NULL");
        } else {
            Timber.w("Repository (RAM cache) race data expiry date is NOW %s", raceData.getExpiryDate());
            raceData.setExpiryDate(now);
            // With the version set to "1", the next request sends "1". Any server version other
            // than "1" then counts as fresh.
            raceData.version = "1";
            writeRaceDataToCacheFile(raceData);
        }
    }

    /**
     * Loads race data from local file storage, cached from previous requests
     *
     * Will return NULL if no data found
     */
    private static RacesData loadRaceDataFromFileCache() {
        // Runs on the calling thread.
        String json = FileUtils.readJsonFromFile(App.getInstance(), RACE_DATA_CACHE_FILENAME); // TODO async?
        Timber.i("Race data json loaded from file cache: %s", json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, RacesData.class);
        } catch (JsonSyntaxException e) {
            // A partly written file is cleared, so the next load does not meet it again.
            Timber.e(e, "Race data file cache is not valid JSON");
            clearRaceData();
            return null;
        }
    }

    public static void clearRaceData() {
        Timber.i("Clearing race data");
        // Writing empty content makes the next file load return null, the same as having no file.
        FileUtils.writeJsonToFile(App.getInstance(), RACE_DATA_CACHE_FILENAME, "");
        raceData = null;
    }

    /**
     * Serverside data check
     *
     * @param currentVersion Current version of data held locally
     */
    private static void requestRaceDataFromServer(final String currentVersion, final OnLatestRaceDataReceivedListener callback) {
        Timber.i("Making server request for race data...");

        // Fetch latest data (and give null if no updates or error etc.)
        RestApi.getApi().getRacesData(currentVersion, new Callback<RacesData>() {

            @Override
            public void onResponse(@NonNull Call<RacesData> call, @NonNull final Response<RacesData> response) {

                // isSuccessful is true only for 2xx codes, so a 304 ends up in the else branch
                // below.
                if (response.isSuccessful()) {

                    Timber.i("Server request successful: %s", response.code());

                    if (response.body() == null) {
                        Timber.e("NULL server response body");
                    }

                    RacesData data = response.body();

                    // Parse expiry date from headers and add to data
                    if (data != null) {
                        Timber.i("Server response is not null, acquiring expiry date from " +
                                "headers");
                        // The expiry comes only from the Expires header and replaces any value the
                        // body set.
                        data.setExpiryDate(getHttpExpiryDate(response));
                    } else {
                        Timber.e("NULL server response");
                    }

                    callback.onRaceDataReceived(data);

                } else {

                    Timber.e("Race data request failed");

                    if (response.code() == ApiDefinition.HTTP_RESPONSE_CODE_AUTHENTICATION_FAILED) {
                        Timber.e("Server authentication failed, HTTP 403");
                        callback.onServerAuthenticationFailed();
                    } else if (response.code() == ApiDefinition.HTTP_RESPONSE_CODE_NOT_MODIFIED) {
                        // Race data not updated on server - no response data
                        Timber.i("Server responded 304 data not modified, so no race data received");
                        callback.onRaceDataReceived(null);
                    } else {

                        Timber.e("Server error: %s (%s %s).", RestApi.getServerError(response), response
                                .code(), response.message());
                        callback.onRaceDataReceived(null);
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<RacesData> call, @NonNull Throwable t) {
                Timber.e(t, "Bad server response");

                // Error deserializing JSON
                if (t instanceof JsonSyntaxException) {
                    Timber.e("Logging JSON parsing error to crash reporting service: %s", t
                            .getMessage());
                    // The request version is recorded because a parse failure leaves no response
                    // headers to log.
                    Crashlytics.setString("Etag in REQUEST (not necessarily response)",
                            currentVersion);
                    Crashlytics.logException(t);

                    if (SupertoteBuild.isDebugBuild()) {
                        displayExceptionToast(t);
                    }
                }

                // Every failure path ends in null, which makes loadLatestData fall back to cached
                // or default data.
                callback.onRaceDataReceived(null);
            }
        });
    }

    private static void displayExceptionToast(Throwable error) {
        Toast.makeText(App.getInstance(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Saves latest data to file (JSON)
     */
    private static void writeRaceDataToCacheFile(RacesData data) {
        FileUtils.writeJsonToFile(App.getInstance(), RACE_DATA_CACHE_FILENAME, gson.toJson(data)); // TODO async?
    }


    /*
     * Default race data bundled in the assets, used when no valid data is available
     */
    private static RacesData getDefaultRaceData() {
        String json = FileUtils.readJsonFromAssets(App.getInstance(),
                DEFAULT_RACE_DATA_ASSETS_FILENAME); // TODO async?
        // Asset data is not cleaned and never written to the cache file. It is only marked as
        // default.
        RacesData data = new GsonBuilder().create().fromJson(json, RacesData.class);
        data.isDefaultData = true; // TODO expire immediately?
        return data;
    }




    /**
     * Expiry data, defaults to fetch time if not found or error falsely expiring data
     */
    private static DateTime getHttpExpiryDate(final Response response) {
        if (response == null || response.headers() == null) {
            Timber.e("No expiry date header found");
            // Falling back to the current time makes the data expire as soon as it is fetched.
            return DateTime.now();
        }

        String expiryDateString = response.headers().get(HTTP_HEADER_EXPIRY_DATE);

        if (TextUtils.isEmpty(expiryDateString)) {
            Timber.e("Expiry header is empty");
            // Same as current time
            return DateTime.now();
        }

        DateTime expiryDate = DateTimeUtils.getDateFromHttpRFC1123Timestamp(expiryDateString);

        Timber.i("Expiry date: %s-%s-%s %s:%s:%s, millis=%s",
                expiryDate.getYear(), expiryDate.getMonthOfYear(), expiryDate.getDayOfMonth(),
                expiryDate.getHourOfDay(), expiryDate.getMinuteOfHour(), expiryDate
                        .getSecondOfMinute(), expiryDate.getMillis());

        return expiryDate;
    }

    // TODO remove if not required
    private static String getEtagVersionHeader(final Response response) {
        if (response == null || response.headers() == null) {
            Timber.e("No Etag date header found");
            return "";
        }
        String etag = response.headers().get(HTTP_HEADER_ETAG);
        if (TextUtils.isEmpty(etag)) {
            Timber.e("Etag header is empty");
        }
        return etag;
    }
}
