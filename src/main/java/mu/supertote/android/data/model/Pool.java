/*
 * Gson-mapped pool offered on a race, carrying its slug, leg list, stake limits and boxable and
 * fractional flags. getMinStakeRs scales minStake by the API's conversion factor using integer
 * division, which drops any remainder.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mu.supertote.android.data.remote.api.http.ApiDefinition;

public class Pool {

    @SerializedName("name")
    public String name;

    @SerializedName("legs")
    public List<Integer> legs;

    @SerializedName("slug")
    public String slug;

    @SerializedName("minStake")
    public int minStake;

    @SerializedName("maxStake")
    public int maxStake;

    @SerializedName("unitStake")
    public int unitStake;

    @SerializedName("boxable")
    public boolean boxable;
    @SerializedName("fractional")
    public boolean fractional;

    public int getMinStakeRs() {
        return minStake / ApiDefinition.CURRENCY_CONVERSION_FACTOR;
    }

    /**
     * Only win and place pools count as parlay pools; the slug must be non-null because it is the
     * receiver of equals.
     */
    public boolean isParlayPool() {
        return slug.equals(Bet.TYPE_WIN)||
            slug.equals(Bet.TYPE_PLACE);
    }
}
