/*
 * Gson-mapped sport holding its name, its slug and the list of tracks it offers.
 */
package mu.supertote.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sport {

    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
    @SerializedName("tracks")
    public List<Track> tracks;
}
