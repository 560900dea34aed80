/*
 * Turns raw wager data into display text: status codes map to localized strings, and integer
 * amounts divided by 100 are shown as whole units or with two decimals.
 */
package mu.supertote.android.utils;

import android.content.Context;

import java.util.Locale;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Wager;

public class UIFormatter {

    public static String formatBetStatus(Context context, String rawStatus) {
        // An unrecognised status falls through to the unknown label, and a null status throws
        // NullPointerException from the string switch.
        switch (rawStatus) {
            case Wager.STATUS_ACTIVE:
                return context.getString(R.string.bet_status_active);
            case Wager.STATUS_CANCELED:
                return context.getString(R.string.bet_status_canceled);
            case Wager.STATUS_LOSE:
                return context.getString(R.string.bet_status_lose);
            case Wager.STATUS_REFUNDED:
                return context.getString(R.string.bet_status_refunded);
            case Wager.STATUS_WINNER:
                return context.getString(R.string.bet_status_winner);
            default:
                return context.getString(R.string.bet_status_unknown);
        }
    }

    public static String getFormattedCurrencyValueInteger(int value) {
        // Truncates toward zero and drops the sign: 199 gives 1, and -250 gives 2.
        int unit = (int) Math.abs(value / 100f);
        return String.format(Locale.ENGLISH,"%d", unit);
    }

    public static String getFormattedCurrencyValueDecimal(int value) {
        float fractionalValue = (value / 100f);
        // Locale.ENGLISH keeps a dot as the decimal separator: 1234 gives 12.34.
        return String.format(Locale.ENGLISH,"%.2f", fractionalValue);
    }
}
