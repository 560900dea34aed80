/*
 * Empty class that declares no members and suppresses all warnings.
 */
package mu.supertote.android;

@SuppressWarnings("ALL")
public class DataBindingInfo {
}
