package mu.supertote.android.data.remote.api.http;

import java.io.IOException;
import java.lang.annotation.Annotation;

import mu.supertote.android.SupertoteBuild;
import mu.supertote.android.data.model.AccountBalance;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.model.User;
import mu.supertote.android.data.remote.response.ErrorResponse;
import mu.supertote.android.data.remote.response.WagersResponse;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide holder of the Retrofit client; callers get it through getApi().
 */
public class RestApi {

    private static RestApi api = null;

    private ApiDefinition retrofitApi;
    private String accountUsername;
    private String accountPin;

    private static Retrofit retrofit;


    /**
     * Builds the client on first use, and setup() runs before the instance is returned.
     */
    public static RestApi getApi() {
        if (api == null) {
            api = new RestApi();
            api.setup();
        }
        return api;
    }

    /**
     * Sets up the object for retrofit related activity
     */
    private void setup() {
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();

        // Full bodies are logged only in debug builds; release builds log nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        if (SupertoteBuild.isDebugBuild())
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        else
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Adds basic authentication with the current credentials to every request
        Interceptor authIntercept = (Interceptor.Chain chain) -> {
            // Credentials are read on every request, so updateUserCredentials affects later calls
            // without rebuilding the client. The header has the form "Basic " followed by base64
            // of username:pin.
            String credential = Credentials.basic(accountUsername, accountPin);
            Request request =
                    chain.request().newBuilder().addHeader("Authorization", credential).build();
            return chain.proceed(request);
        };

        // Custom Interceptors can be chained on.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(authIntercept);

        // Kept in a static field so getServerError can reuse the same Gson converter to parse
        // error bodies. The supertote.api.url system property points the app at another server.
        retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(System.getProperty("supertote.api.url", ApiConstants.baseUrl))
                .addConverterFactory(gsonConverterFactory)
                .build();

        retrofitApi = retrofit.create(ApiDefinition.class);
    }

    /**
     * Updates the credentials used for requests.
     */
    public void updateUserCredentials(String accountUsername, String accountPin) {
        // Requests already queued still send these new values, because the interceptor reads the
        // fields when the request runs.
        this.accountUsername = accountUsername;
        this.accountPin = accountPin;
    }

    /**
     * Gets the User data from the REST Api
     */
    public void getUser(final Callback<User> callback) {
        Call<User> call = retrofitApi.getUserData();
        // Runs on OkHttp's threads; on Android, Retrofit delivers the callback on the main thread.
        call.enqueue(callback);
    }

    /**
     * Gets the Wagers from the REST Api
     */
    public void getWagers(final Callback<WagersResponse> callback) {
        final Call<WagersResponse> call = retrofitApi.getWagers();
        call.enqueue(callback);
    }

    /**
     * Gets the user account balance from the REST Api
     */
    public void getUserAccountBalance(final Callback<AccountBalance> callback) {
        final Call<AccountBalance> call = retrofitApi.getUserAccountBalance();
        call.enqueue(callback);
    }

    /**
     * Get the data for the races
     *
     * @param etag     value sent in the If-None-Match header
     * @param callback
     */
    public void getRacesData(String etag, final Callback<RacesData> callback) {
        final Call<RacesData> call = retrofitApi.getRacesData(etag);
        call.enqueue(callback);
    }

    private static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Fetches the error response if there is one.
     *
     * @param response the response to parse for the error
     * @return return the error message. Empty string if none found
     */
    public static String getServerError(Response response) {

        // Returns "" when there is no response or the call succeeded without an error body.
        if (response == null || response.errorBody() == null)
            return "";

        Converter<ResponseBody, ErrorResponse> errorConverter =
                getRetrofit().responseBodyConverter(ErrorResponse.class, new Annotation[0]);
        try {
            // Converting reads the error body, which can be read only once.
            ErrorResponse errorResponse = errorConverter.convert(response.errorBody());
            return errorResponse.errorMessage;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
