/*
 * Holds the bet slip being built: its bets, slip-wide boxing, unit stake and parlay flags, and
 * betIndex marking the bet being edited. Adding a bet moves betIndex to that bet, and clean moves
 * it to the last remaining bet.
 */
package mu.supertote.android.data.model

data class Bets (
    var bets: MutableList<Bet> = ArrayList(),
    var isBoxed: Boolean = false,
    var unitStake: Int = 0,
    var betIndex: Int = 0,
    var isParlay: Boolean = false
){
    /**
     * Throws if the list is empty, so getLastRaceNumber checks emptiness first.
     */
    fun getCurrentBet(): Bet {
        return bets[betIndex]
    }

    fun isPlaceable(): Boolean{
        // A parlay needs at least two bets; a non-parlay slip counts as placeable even when empty.
        return !isParlay || isParlay && bets.size >= 2
    }

    fun clearBets(){
        bets = ArrayList()
    }

    fun add(bet: Bet){
        bets.add(bet)
        betIndex = bets.size - 1
    }

    fun getBoxedSmsText(): String{
        return if (isBoxed)
                   "box"
               else
                   ""
    }

    fun canBeBoxed(): Boolean{
        // Boxing is allowed only for a single non-parlay bet on a boxable pool with exactly one
        // runner per leg.
        return !isParlay && bets.size == 1
                && bets[0].pool.boxable && bets[0].onlyOneRunnerSelectedPerLeg()
    }

    fun formatSummary(legDelimiter: String, runnerDelimiter: String, allText: String): String {

        val summaries = mutableListOf<String>()

        bets.forEach { bet ->

            summaries.add("Race ${bet.raceNumber} ${bet.pool.name} ${bet.formatRunnerSelections(legDelimiter,
                                                                                         runnerDelimiter,
                                                                                         allText)}")
        }

        return summaries.joinToString(separator = ", ")
    }

    fun getLastRaceNumber(): Int{

        return if (bets.isEmpty())
                    0
                else
                    getCurrentBet().raceNumber
    }

    fun isFractional(): Boolean{

        return bets.size == 1 && bets[0].pool.fractional
    }

    fun hasNoBets(): Boolean{
        return bets.size == 0
    }

    // Iterates over a reversed copy so incomplete bets can be removed from the list
    fun clean(){
        bets.reversed().forEach { bet ->
            if(!bet.isComplete())
                bets.remove(bet)
        }
        // If every bet was incomplete, betIndex becomes -1.
        betIndex = bets.size - 1
    }
}
