/*
 * Gson-mapped user: the JSON key "name" fills firstName, next to the last name and an integer
 * account balance.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("name")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("accountBalance")
    public int accountBalance;
}
