/*
 * Gson model for a server error body, read from its "error" JSON key.
 */
package mu.supertote.android.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("error")
    public String errorMessage;
}
