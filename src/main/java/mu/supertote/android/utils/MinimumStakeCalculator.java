/*
 * Computes the minimum allowed stake, raising it to the company commission on that stake when the
 * feature is enabled.
 */
package mu.supertote.android.utils;

public class MinimumStakeCalculator {

    // Calculates the minimum stake an individual can stake
    public static int calculateMinimumAllowableStake(boolean isMinimumStakeEnabled,
                                                     int minimumStake,
                                                     int companyCommissionPercentage) {
        if (isMinimumStakeEnabled) {
            // Example: a stake of 50 at 10% gives ceil(5.0) = 5, so 50 stands. At 150% it gives
            // ceil(75.0) = 75, which replaces 50.
            int companyCommission = (int) Math.ceil(
                (minimumStake * companyCommissionPercentage) / 100.0f);
            return (companyCommission <= minimumStake) ? minimumStake : companyCommission;
        } else {
            return minimumStake;
        }
    }
}
