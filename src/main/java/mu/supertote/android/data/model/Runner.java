/*
 * Gson-mapped runner with its number, names, odds and flags, plus a local isSelected flag. The
 * odds getters return empty text for missing or zero odds. canBeSelected treats a null disabled or
 * scratched value as false.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

public class Runner {

    @SerializedName("number")
    public int number;
    @SerializedName("name")
    public String name;
    @SerializedName("jockey")
    public String jockey;
    @SerializedName("winOdds")
    public Integer winOdds;
    @SerializedName("placeOdds")
    public Integer placeOdds;
    @SerializedName("favourite")
    public boolean favourite;
    @SerializedName("disabled")
    public Boolean disabled = null;
    @SerializedName("scratched")
    public final Boolean isScratched = null;

    public boolean isSelected = false;

    public String getWinOddsString() {
        return winOdds != null && winOdds != 0 ? winOdds.toString() : "";
    }

    public String getPlaceOddsString() {
        return placeOdds != null && placeOdds != 0 ? placeOdds.toString() : "";
    }

    public boolean canBeSelected() {
        // A runner is selectable unless either flag is true, so disabled null and scratched false
        // gives true.
        boolean scratched = isScratched != null && isScratched;
        boolean disabled = this.disabled != null && this.disabled;

        return !disabled && !scratched;
    }
}
