/*
 * Gson model of the user bets reply, read from its "balance" and "wagers" JSON keys.
 */
package mu.supertote.android.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mu.supertote.android.data.model.Wager;

public class WagersResponse {
    @SerializedName("balance")
    public int balance;
    @SerializedName("wagers")
    public List<Wager> wagers;
}
