/*
 * Gson-mapped wager with a serial number, details text, an integer cost, a status code and its
 * date kept as the raw string.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

public class Wager {

    /**
     * Single-letter codes for the status field, one for each outcome named by its constant.
     */
    public static final String STATUS_WINNER = "W";
    public static final String STATUS_ACTIVE = "A";
    public static final String STATUS_LOSE = "L";
    public static final String STATUS_CANCELED = "C";
    public static final String STATUS_REFUNDED = "R";


    @SerializedName("serialNumber")
    public String serialNumber;
    @SerializedName("details")
    public String details;
    @SerializedName("cost")
    public int cost;
    @SerializedName("status")
    public String status;
    @SerializedName("date")
    public String dateString;
}
