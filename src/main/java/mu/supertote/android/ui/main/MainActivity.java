package mu.supertote.android.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mu.supertote.android.R;
import mu.supertote.android.SupertoteBuild;
import mu.supertote.android.data.local.FileRaceRepository;
import mu.supertote.android.data.model.Bet;
import mu.supertote.android.data.model.Bets;
import mu.supertote.android.data.model.FeaturedBet;
import mu.supertote.android.data.model.Leg;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.data.model.Race;
import mu.supertote.android.data.model.Track;
import mu.supertote.android.databinding.ActivityMainBinding;
import mu.supertote.android.ui.base.SupertoteActivity;
import mu.supertote.android.ui.bets.BetsActivity;
import mu.supertote.android.ui.pool_selector.PoolSelectorActivity;
import mu.supertote.android.ui.runner_selector.RunnerSelectorActivity;
import mu.supertote.android.utils.LogCatcher;

import timber.log.Timber;

/**
 * Screen listing the races of one track, with featured bets at the top. It serves both normal and
 * parlay mode; the mode comes from the Bets passed in the Intent.
 */
public class MainActivity extends SupertoteActivity implements MainMVP.View
{
	/**
	 * Intent extra key. The value is the Bets object as a Gson JSON string, rebuilt in onCreate.
	 */
	private static final String ARG_BETS = "bets";  //serialized Bets object

	private ActivityMainBinding binding;
	private MainMVP.Presenter presenter;
	private final int MINIMUM_PARLAY_RACES = 2;  //minimum required races for a parlay bet

	/**
	 * Static, so the value is shared by every MainActivity instance and outlives this one. Each
	 * showMenus call overwrites it.
	 */
	private static boolean showMenus;  //initially false. Set by the presenter; main menu is hidden in parlay mode.

	/**
	 * Normal entry point: starts with an empty Bets and replaces the current task.
	 */
	public static void start(final Activity activity) {
		MainActivity.start(activity, new Bets());
	}

	/**
	 * Start MainActivity in parlay mode, ready to add additional single leg bets.
	 *
	 * @param activity current activity
	 * @param bets bets to set up as a parlay bet.
	 */
	public static void startInParlayMode(final Activity activity, final Bets bets) {
		// Set before serializing so the new screen's presenter sees parlay mode. This also changes
		// the caller's Bets object.
		bets.setParlay(true);
		// No task flags here, unlike start, so the calling screen stays on the back stack.
		Intent i = new Intent(activity, MainActivity.class);
		i.putExtra(ARG_BETS, new Gson().toJson(bets));
		activity.startActivity(i);
	}

	private static void start(final Activity activity, final Bets bets) {
		Intent i = new Intent(activity, MainActivity.class);
		// CLEAR_TASK with NEW_TASK makes this the only activity in a fresh task, so Back leaves
		// the app instead of returning to earlier screens.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		i.putExtra(ARG_BETS, new Gson().toJson(bets));
		activity.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Gson gson = new Gson();
		Bundle extras = getIntent().getExtras();
		Bets bets = new Bets();
		if (extras != null) {
			 bets = gson.fromJson(extras.getString(ARG_BETS), Bets.class);
		}

		// The binding must exist before setUpActionBar, attachRefresh and presenter.create, which
		// all reach views through it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

		presenter = new MainPresenter();
		setUpActionBar();
		attachRefresh();
		// The presenter keeps this Bets instance. Loading starts in onResume, not here.
		presenter.create(this, new FileRaceRepository(), bets);

		Timber.i("MainActivity, bets received: %s", bets);
	}

	private void attachRefresh() {
		// Pull-to-refresh reloads the race data and also the account balance.
		binding.refresh.setOnRefreshListener(() -> {
			Timber.i("onRefresh called from SwipeRefreshLayout, force refresh");
			presenter.forceRefreshRaceData();
		});
	}

	private void setUpActionBar() {
		setSupportActionBar(binding.toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen returns, so balance and races are refreshed after other
		// screens close.
		presenter.loadAccountBalance();
		presenter.loadRaceData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);

		// Only made visible here; in other builds the group keeps its visibility from the menu
		// resource.
		if (SupertoteBuild.isDebugBuild()) {
			menu.setGroupVisible(R.id.menu_items_debug, true);	    //show debug menu
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, including after invalidateOptionsMenu in showMenus,
		// so the group follows the latest static flag.
		menu.setGroupVisible(R.id.menu_items_main, showMenus);  //hide main menu in parlay mode
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_refresh: {
				presenter.forceRefreshRaceData();         //reload data and user account balance
				return true;
			}
			case R.id.action_expire: {
				presenter.forceDataExpiry();         //reload data
				return true;
			}
			case R.id.action_withdraw_funds: {
				presenter.onWithdrawFunds();
				return true;
			}
			case R.id.action_deposit_funds: {
				presenter.onDepositFunds();
				return true;
			}
			case R.id.action_view_races: {
				presenter.onViewRaces();
				return true;
			}
			case R.id.action_view_bets: {
				presenter.onViewBets();
				return true;
			}
			// Uses break, not return, so the result comes from super.onOptionsItemSelected.
			case R.id.action_logs: {
				LogCatcher.emailLogcat(this);
				break;
			}

			case R.id.action_logout: {
				presenter.onLogout();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void displayAccountBalance(String accountBalance) {
		binding.currency.setVisibility(View.VISIBLE);
		binding.accountBalance.setVisibility(View.VISIBLE);
		binding.accountBalance.setText(accountBalance);
	}

	@Override
	public void hideAccountBalance() {
		// INVISIBLE keeps the layout space, so the header does not shift when a balance appears.
		binding.accountBalance.setVisibility(View.INVISIBLE);
		binding.currency.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideAccountBalancePanel() {
		// Also hides the header. This is used in parlay mode, where no balance is fetched.
		binding.accountBalance.setVisibility(View.INVISIBLE);
		binding.accountHeader.setVisibility(View.INVISIBLE);
		binding.currency.setVisibility(View.INVISIBLE);
	}

	/**
	 * Display race data. Includes featured bets at the top of list, followed by
	 * the individual races.
	 *
	 * @param track        track data including races.
	 * @param bets         stores all bets being made.
	 * @param featuredBets bet types to display in the featured section, at the top of the list
	 */
	@Override
	public void displayRaces(final Track track, final Bets bets, final List<FeaturedBet> featuredBets) {

		// A new adapter is built on every call, replacing the previous one. It holds the same Bets
		// object the presenter uses.
		binding.refresh.setRefreshing(false);
		final RaceAdapter adapter = new RaceAdapter(getApplicationContext(), bets, featuredBets, track, new RaceAdapter.RaceListener() {
			@Override
			public void onRaceSelected(int raceNumber) {
				presenter.onRaceSelected(raceNumber);
			}

			@Override
			public void onFeaturedBetSelected(Pool pool, Race race) {
				presenter.onFeaturedBetSelected(pool, race);
			}

			@Override
			public void onAllForAllSelected() {
				presenter.onAllForAllSelected();
			}
		});
		binding.races.setVisibility(View.VISIBLE);
		binding.races.setLayoutManager(new LinearLayoutManager(this));
		binding.races.setAdapter(adapter);
	}

	/**
	 * Return bets that are shown in the Featured Bets section in a Race adapter.
	 *
	 * @param track data
	 * @return the list of currently featured bets.
	 */
	@Override
	public List<FeaturedBet> getFeaturedBets(final Track track) {

		List<FeaturedBet> bets = new ArrayList<>();

		// The all-for-all entry needs at least two parlay-capable races. When present it is always
		// listed first.
		if (track.racesSupportingParlayBets() >= MINIMUM_PARLAY_RACES) {
			bets.add(new FeaturedBet(0, getString(R.string.bet_type_name_all_for_all), Bet.TYPE_ALL_FOR_ALL));
		}
		// The call order is the display order: pick 8, place accumulator, pick 6, pick 4. Pools
		// not offered are skipped.
		addPoolToFeaturedBetsIfAvailable(bets, track, getString(R.string.bet_type_name_pick_8), Bet.TYPE_PICK_8);
		addPoolToFeaturedBetsIfAvailable(bets, track, getString(R.string.bet_type_name_place_accumulator), Bet.TYPE_PLACE_ACCUMULATOR);
		addPoolToFeaturedBetsIfAvailable(bets, track, getString(R.string.bet_type_name_pick_6), Bet.TYPE_PICK_6);
		addPoolToFeaturedBetsIfAvailable(bets, track, getString(R.string.bet_type_name_pick_4), Bet.TYPE_PICK_4);

		return bets;
	}

	/**
	 * Adds a featured bet for the first race found with the required pool type, if any.
	 * Race numbers are not hard coded.
	 *
	 * @param bets     to add the pool to
	 * @param track    containing the races
	 * @param poolName to find
	 * @param poolSlug to find
	 */
	private void addPoolToFeaturedBetsIfAvailable(List<FeaturedBet> bets, Track track, String poolName, String poolSlug) {
		// Null means no race offers the slug. Only the first matching race is featured, even if
		// later races offer the pool too.
		final Integer raceNumberFound = track.getFirstRaceOfferingPool(poolSlug);
		if (raceNumberFound != null) {                     //race with required pool type was found
			bets.add(new FeaturedBet(raceNumberFound, poolName, poolSlug));
		} else {
			Timber.w("Pool %s not available in any races", poolName);
		}
	}

	@Override
	public void showProgressIndicator() {
		binding.refresh.setRefreshing(true);
	}

	@Override
	public void hideProgressIndicator() {
		binding.refresh.setRefreshing(false);
	}

	@Override
	public void displayRace(String trackSlug, int raceNumber, Bets bets) {
		// Outside parlay mode a race tap starts a fresh single bet, dropping earlier ones. In
		// parlay mode the new bet is appended.
		if (!bets.isParlay()) {
			bets.clearBets();    //clear out any old bets
		}

		Bet bet = new Bet();
		bet.trackSlug = trackSlug;
		bet.raceNumber = raceNumber;
		// This mutates the presenter's Bets, and the same object is handed to the next screen.
		bets.add(bet);
		PoolSelectorActivity.start(this, bets);
	}

	@Override
	public void showWithDrawFunds() {
		openUrlInBrowser(getString(R.string.url_account_withdrawal));
	}

	@Override
	public void displayRacesWebPage() {
		openUrlInBrowser(getString(R.string.races_url));
	}

	@Override
	public void showDepositFunds() {
		openUrlInBrowser(getString(R.string.url_account_deposit));
	}

	@Override
	public void clearCredentialsAndGoToSignIn() {
		logoutAndGoToLogin();                     //logs out and returns to login screen
	}

	@Override
	public void clearRaces() {
		// displayRaces makes the list visible again.
		binding.races.setVisibility(View.INVISIBLE);
	}

	@Override
	public void showRaceDataSummary(String summary) {
		// The summary holds data version and expiry details, so it is shown only in debug builds.
		if (SupertoteBuild.isDebugBuild()) {
			Snackbar.make(binding.getRoot(), summary, Snackbar.LENGTH_LONG).show();
		}
	}

	/**
	 * Add any new bets to the bets object and display the info to the user.
	 *
	 * @param bets current bets
	 * @param pool to apply to all races
	 * @param race to which the pool will be applied
	 */
	@Override
	public void displayFeaturedBet(Bets bets, Pool pool, Race race) {

		// With either one null nothing is added and no screen opens.
		if (pool == null || race == null) {
			return;  //no pool selected
		}
		Timber.i("Featured bet selected: pool %s in race %s", pool.slug, race.number);

		ArrayList<Leg> legs = new ArrayList<>();
		// One empty, unselected leg per race number listed in the pool; runners are chosen on the
		// next screen.
		for (Integer n : pool.legs) {
			legs.add(new Leg(n, false, new ArrayList<>()));
		}
		Bet bet = Bet.makeMultiLegBet(pool, race.track.slug, race.number, legs);
		// Replaces any bet left from an earlier race tap, which would otherwise stay current.
		bets.clearBets();
		bets.add(bet);

		RunnerSelectorActivity.start(this, bets);
	}

	@Override
	public void onAllForAllSelected() {
		// The parlay starts empty whatever bets were already picked on this screen.
		startInParlayMode(this, new Bets());  //starting new empty bets object, not 'bets' allocated from the Intent.
	}

	@Override
	public void showMenus(boolean show) {
		MainActivity.showMenus = show;
		// Triggers onPrepareOptionsMenu, which reads the static flag.
		invalidateOptionsMenu();  //onPrepareOptionsMenu
	}

	@Override
	public void showBets() {
		BetsActivity.start(this);
	}

}
