/*
 * Gson-mapped holder for a single integer account balance read from JSON.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

public class AccountBalance {

    @SerializedName("accountBalance")
    public int accountBalance;
}
