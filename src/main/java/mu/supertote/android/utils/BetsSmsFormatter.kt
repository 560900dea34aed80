/*
 * Turns a bet slip into one SMS line. The line is account and PIN joined by a colon, then the bets
 * separated by spaces, then the unit stake and an optional box keyword. Each bet is written as
 * track-race/pool/selections.
 */
package mu.supertote.android.utils

import mu.supertote.android.data.model.Bet
import mu.supertote.android.data.model.Bets

/**
 * Formats user's bets into an sms text.
 */
object BetsSmsFormatter {

    private val legDelimiter    = ","
    private val runnerDelimiter = "+"
    private val allRunners      = "all"

    fun format(accountNumber: String, accountPin: String, bets: Bets): String {

        val formattedBets = mutableListOf<String>()

        bets.bets.forEach { bet ->
            formattedBets.add(format(bet))
        }

        val text = "${accountNumber}:${accountPin} ${formattedBets.joinToString(separator = " ")} ${bets.unitStake} ${bets.getBoxedSmsText()}"

        // When the slip is not boxed the box text is empty, so trim drops the trailing space after
        // the stake.
        return text.trim()
    }

    private fun format(bet: Bet): String {
        return "${bet.trackSlug}-${bet.raceNumber}/${bet.poolSlug}/${bet.formatRunnerSelections(legDelimiter,
                                                                                                runnerDelimiter,
                                                                                                allRunners)}".trim()
    }
}
