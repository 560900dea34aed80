package mu.supertote.android.ui.main;

import java.util.List;

import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.FeaturedBet;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Track;

/**
 * Contract between MainActivity and MainPresenter. The presenter decides what happens, and the
 * view renders and navigates.
 */
public interface MainMVP {

	interface View {
		void displayAccountBalance(String accountBalance);

		void hideAccountBalance();

		void hideAccountBalancePanel();                             //for example during parlay mode

		void displayRaces(Track track, Bets bets, List<FeaturedBet> featuredBets);

		/**
		 * Built by the view because the bet names come from string resources. The presenter passes
		 * the list back into displayRaces.
		 */
		List<FeaturedBet> getFeaturedBets(Track track);

		void showProgressIndicator();

		void hideProgressIndicator();

		void displayRace(String trackSlug, int raceNumber, Bets bets);

		void showWithDrawFunds();

		void displayRacesWebPage();

		void showDepositFunds();

		void clearCredentialsAndGoToSignIn();

		void clearRaces();

		void showRaceDataSummary(String summary);

		void displayFeaturedBet(Bets bets, Pool pool, Race race);

		void onAllForAllSelected();

		void showMenus(boolean show);                               //show or hide main menu options. Will be shown for non-parlay mode only.

		void showBets();
	}

	interface Presenter {

		/**
		 * Saves references to the View, RaceRepository and Bets object.
		 *
		 * @param view               MainMVP interface
		 * @param raceRepository     race data repository
		 * @param bets current bets
		 */
		void create(View view, RaceRepository raceRepository, Bets bets);

		void forceRefreshRaceData();

		/**
		 * Unlike forceRefreshRaceData, drops the stored race data before loading and does not
		 * reload the balance.
		 */
		void forceDataExpiry();

		void loadRaceData();

		void onLogout();

		void onDepositFunds();

		void onWithdrawFunds();

		void onViewBets();

		void onViewRaces();

		void onRaceSelected(int raceNumber);

		void onFeaturedBetSelected(Pool pool, Race race);

		void onAllForAllSelected();

		void loadAccountBalance();
	}
}
