/*
 * Connects the main screen view to race and account data; create must run first, since it stores
 * the view, repository and bets that every other method uses. A race load shows the progress
 * indicator and hides the list, then the repository callback hides the indicator, posts a summary
 * and passes the first track of the first sport to the view with its featured bets. The track's
 * slug is kept for later race taps. Balance requests branch on parlay mode: parlay mode hides the
 * balance panel and main menus without a network call, otherwise menus are shown and the balance
 * is fetched over the REST API. An authentication failure from either path sends the view to
 * sign-in.
 */
package mu.supertote.android.ui.main;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.local.RaceRepository;
import mu.supertote.android.data.model.AccountBalance;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.RacesData;
import mu.supertote.android.data.model.Track;
import mu.supertote.android.data.remote.api.http.ApiDefinition;
import mu.supertote.android.data.remote.api.http.RestApi;
import mu.supertote.android.utils.UIFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MainPresenter implements MainMVP.Presenter {

	private MainMVP.View view;
	private RaceRepository raceRepository;
	private Bets bets;
	/**
	 * Set only when a track with races is displayed, so it stays null until then and
	 * onRaceSelected would pass null to the view.
	 */
	private String trackSlug;

	@Override
	public void create(MainMVP.View view, RaceRepository raceRepository, Bets bets) {
		this.view = view;
		this.raceRepository = raceRepository;
		this.bets = bets;
	}

	@Override
	public void forceRefreshRaceData() {
		Timber.i("Reloading race data (and user account balance) at user request");
		// The race reload and the balance request run side by side; neither waits for the other's
		// result.
		loadRaceData();
		requestUserDataFromServer();
	}

	@Override
	public void forceDataExpiry() {
		Timber.i("Forcibly reloading the race data");
		// Uses the static FileRaceRepository method whatever repository was passed to create, then
		// reloads.
		FileRaceRepository.clearRaceData();
		loadRaceData();
	}

	@Override
	public void loadRaceData() {
		Timber.i("loadRaceData()");
		view.showProgressIndicator();
		// The list stays hidden after loading unless displayRaces finds races and the view shows
		// them again.
		view.clearRaces();
		raceRepository.loadLatestData(new FileRaceRepository.OnLatestRaceDataReceivedListener() {
			@Override
			public void onRaceDataReceived(RacesData data) {
				Timber.i("onRaceDataReceived()");
				handleReceivedRaceData(data);
			}

			@Override
			public void onServerAuthenticationFailed() {
				view.clearCredentialsAndGoToSignIn();
			}
		});
	}

	private void handleReceivedRaceData(RacesData data) {
		view.hideProgressIndicator();
		view.showRaceDataSummary("Race data version=" + getVersionLastChars(data.version) 
		+ " expiry=" + data.getExpiryDate() 
		+ " defaultFromJson=" + data.isDefaultData);
		Timber.i("Main presenter has received race data (%s sports) Expiry=%s", data.sports.size(), data.getExpiryDate());
		displayRaces(data);
	}

	private String getVersionLastChars(String version) {
		if (TextUtils.isEmpty(version)) {
			return "None";
		}
		// Keeps the last five characters, e.g. "abcdefgh" gives "...defgh"; Math.max keeps short
		// versions whole, so "abc" gives "...abc".
		return "..." + version.substring(Math.max(0, version.length() - 5));
	}

	/*
	 * Display the details that are relevant to the currently selected Sport and Track.
	 */
	private void displayRaces(final RacesData racesData) {
		Track track = getDataForTheOnlyTrack(racesData);
		// With no races the list stays hidden and trackSlug keeps its previous value.
		if (track.hasRaces()) {
			view.displayRaces(track, bets, view.getFeaturedBets(track));
			trackSlug = track.slug;
		}
	}

	/*
	 * Races data contains just one track. Return the track containing the races.
	 */
	private Track getDataForTheOnlyTrack(final RacesData racesData) {
		// Throws IndexOutOfBoundsException if either the sports or tracks list is empty.
		return racesData.sports.get(0).tracks.get(0);
	}

	@Override
	public void onLogout() {
		FileRaceRepository.clearRaceData();
		view.clearCredentialsAndGoToSignIn();
	}

	@Override
	public void onDepositFunds() {
		view.showDepositFunds();
	}

	@Override
	public void onWithdrawFunds() {
		view.showWithDrawFunds();
	}

	@Override
	public void onViewBets() {
		view.showBets();
	}

	@Override
	public void onViewRaces() {
		view.displayRacesWebPage();
	}

	@Override
	public void onRaceSelected(int raceNumber) {
		view.displayRace(trackSlug, raceNumber, bets);
	}

	@Override
	public void onFeaturedBetSelected(Pool pool, Race race) {
		view.displayFeaturedBet(bets, pool, race);
	}

	@Override
	public void onAllForAllSelected() {
		view.onAllForAllSelected();
	}

	@Override
	public void loadAccountBalance() {
		requestUserDataFromServer();
	}

	private void requestUserDataFromServer() {
		if (bets.isParlay()) {
			view.hideAccountBalancePanel();
			view.showMenus(false);
		} else {
			view.showMenus(true);
			// The old balance is hidden while the request is in flight; a network failure leaves
			// it hidden.
			view.hideAccountBalance();
			RestApi.getApi().getUserAccountBalance(new Callback<AccountBalance>() {
				@Override
				public void onResponse(@NonNull Call<AccountBalance> call, @NonNull Response<AccountBalance> response) {
					handleUserDataServerResponse(response);
				}

				@Override
				public void onFailure(@NonNull Call<AccountBalance> call, @NonNull Throwable t) {
					view.hideAccountBalance();
				}
			});
		}
	}

	private void handleUserDataServerResponse(Response<AccountBalance> response) {
		// A null body or a non-success code both count as failure; only the authentication-failed
		// code also signs out.
		if ((response.body() == null) || !response.isSuccessful()) {
			handleUserDataFailure(response);
		} else {
			String s = UIFormatter.getFormattedCurrencyValueDecimal(response.body().accountBalance);
			view.displayAccountBalance(s);
		}
	}

	private void handleUserDataFailure(Response<AccountBalance> response) {
		Timber.e("Server error: %s (%s %s)", RestApi.getServerError(response), response.code(), response.message());
		view.hideAccountBalance();
		if (response.code() == ApiDefinition.HTTP_RESPONSE_CODE_AUTHENTICATION_FAILED) {
			view.clearCredentialsAndGoToSignIn();
		}
	}

}
