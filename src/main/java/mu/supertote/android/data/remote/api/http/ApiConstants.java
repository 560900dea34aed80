/*
 * Default server root; RestApi uses it unless a system property overrides it.
 */
package mu.supertote.android.data.remote.api.http;

public interface ApiConstants {
    String baseUrl = "https://api.betting-service.example:7073/";
}
