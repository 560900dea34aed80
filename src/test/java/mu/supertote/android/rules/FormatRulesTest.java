/*
 * Checks pure formatting rules: the minimum stake with and without commission, integer amounts in
 * hundredths shown as whole or decimal currency, bet status codes turned into labels through a
 * Context, and HTTP and server timestamps parsed and displayed.
 */
package mu.supertote.android.rules;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import mu.supertote.android.utils.DateTimeUtils;
import mu.supertote.android.utils.MinimumStakeCalculator;
import mu.supertote.android.utils.UIFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MinimumStakeCalculator, UIFormatter and DateTimeUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void minimumStakeIsRaisedByTheCommissionOnlyWhenEnabled() {
        // With commission on, 50 rises to 60 when the third argument is 120 but stays 50 at 10;
        // with it off, 50 stays 50.
        assertEquals(60, MinimumStakeCalculator.calculateMinimumAllowableStake(true, 50, 120));
        assertEquals(50, MinimumStakeCalculator.calculateMinimumAllowableStake(true, 50, 10));
        assertEquals(50, MinimumStakeCalculator.calculateMinimumAllowableStake(false, 50, 120));
    }

    @Test
    public void currencyAndBetStatusAreFormattedForDisplay() {
        // Amounts are in hundredths: the integer form drops the fraction and the sign, so 1250 and
        // -1250 both give 12, while the decimal form keeps both.
        assertEquals("12", UIFormatter.getFormattedCurrencyValueInteger(1250));
        assertEquals("12", UIFormatter.getFormattedCurrencyValueInteger(-1250));
        assertEquals("12.50", UIFormatter.getFormattedCurrencyValueDecimal(1250));
        assertEquals("-0.05", UIFormatter.getFormattedCurrencyValueDecimal(-5));

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Winner", UIFormatter.formatBetStatus(context, "W"));
        assertEquals("Active", UIFormatter.formatBetStatus(context, "A"));
        assertEquals("Lost", UIFormatter.formatBetStatus(context, "L"));
        assertEquals("Canceled", UIFormatter.formatBetStatus(context, "C"));
        assertEquals("Refunded", UIFormatter.formatBetStatus(context, "R"));
        // An unlisted code such as X yields Unknown.
        assertEquals("Unknown", UIFormatter.formatBetStatus(context, "X"));
    }

    @Test
    public void datesAreReadFromHttpHeadersAndShownInMauritiusTime() {
        DateTime expiry = DateTimeUtils.getDateFromHttpRFC1123Timestamp("Thu, 17 Dec 2026 14:56:45 GMT");
        assertEquals(new DateTime(2026, 12, 17, 14, 56, 45, DateTimeZone.UTC).getMillis(), expiry.getMillis());
        // The UTC server time is shown four hours later, time of day before the date.
        assertEquals("14:30 12 Dec 2026", DateTimeUtils.formatServerTimestamp("2026-12-12T10:30:00Z"));
    }
}
