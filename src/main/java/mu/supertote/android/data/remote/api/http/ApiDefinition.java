package mu.supertote.android.data.remote.api.http;

import mu.supertote.android.data.model.AccountBalance;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.model.User;
import mu.supertote.android.data.remote.response.WagersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Retrofit endpoints for the betting API, plus shared HTTP status codes and the money scale used
 * with them.
 */
public interface ApiDefinition {

    //region CONSTANTS
    public static final String HTTP_HEADER_IF_NONE_MATCH = "If-None-Match";

    /**
     * Http response code indicating authentication failed.
     */
    public static final int HTTP_RESPONSE_CODE_AUTHENTICATION_FAILED = 403;

    /**
     * Http response code indicating the request is not authorised.
     */
    public static final int HTTP_RESPONSE_CODE_NOT_AUTHORISED = 401;

    /**
     * Http response code indicating the data has not been modified.
     */
    public static final int HTTP_RESPONSE_CODE_NOT_MODIFIED = 304;

    /**
     * Money is listed in cents at the API.
     * Use a multiplication factor of 100 to display (and access) the money in a more conventional form
     */
    public static final int CURRENCY_CONVERSION_FACTOR = 100;
    //endregion

    /**
     * Get the User data
     */
    @GET("user")
    Call<User> getUserData();

    /**
     * Get the user wagers
     */
    @GET("user/bets")
    Call<WagersResponse> getWagers();

    /**
     * Get the user balance
     */
    @GET("user/balance")
    Call<AccountBalance> getUserAccountBalance();

    /**
     * Get races data.
     */
    @GET("races")
    Call<RacesData> getRacesData(@Header(HTTP_HEADER_IF_NONE_MATCH) String etag);
}
