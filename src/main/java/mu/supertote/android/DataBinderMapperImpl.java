/*
 * Maps layout resource ids and view tags to the binding classes for this package's layouts.
 * getDataBinder turns a resource id into a small internal constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag names that same layout, and builds
 * the matching BindingImpl. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns BR ids back into names through
 * InnerBrLookup. These tables must stay in step: each layout needs a constant, a lookup entry, a
 * tag entry and a switch case.
 */
package mu.supertote.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mu.supertote.android.databinding.ActivityBetBindingImpl;
import mu.supertote.android.databinding.ActivityBetsBindingImpl;
import mu.supertote.android.databinding.ActivityConfirmationBindingImpl;
import mu.supertote.android.databinding.ActivityLoginBindingImpl;
import mu.supertote.android.databinding.ActivityMainBindingImpl;
import mu.supertote.android.databinding.ActivityPoolSelectorBindingImpl;
import mu.supertote.android.databinding.ActivityRunnerSelectorBindingImpl;
import mu.supertote.android.databinding.ActivitySmsFailureBindingImpl;
import mu.supertote.android.databinding.ActivitySplashBindingImpl;
import mu.supertote.android.databinding.ItemBetBindingImpl;
import mu.supertote.android.databinding.ItemBulletRaceBindingImpl;
import mu.supertote.android.databinding.ItemBulletSportBindingImpl;
import mu.supertote.android.databinding.ItemFeaturedBetBindingImpl;
import mu.supertote.android.databinding.ItemHeaderBindingImpl;
import mu.supertote.android.databinding.ItemPoolBindingImpl;
import mu.supertote.android.databinding.ItemRaceBindingImpl;
import mu.supertote.android.databinding.ItemRunnerBindingImpl;
import mu.supertote.android.databinding.SummaryLineBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as meaning the id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYBET = 1;

  private static final int LAYOUT_ACTIVITYBETS = 2;

  private static final int LAYOUT_ACTIVITYCONFIRMATION = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYPOOLSELECTOR = 6;

  private static final int LAYOUT_ACTIVITYRUNNERSELECTOR = 7;

  private static final int LAYOUT_ACTIVITYSMSFAILURE = 8;

  private static final int LAYOUT_ACTIVITYSPLASH = 9;

  private static final int LAYOUT_ITEMBET = 10;

  private static final int LAYOUT_ITEMBULLETRACE = 11;

  private static final int LAYOUT_ITEMBULLETSPORT = 12;

  private static final int LAYOUT_ITEMFEATUREDBET = 13;

  private static final int LAYOUT_ITEMHEADER = 14;

  private static final int LAYOUT_ITEMPOOL = 15;

  private static final int LAYOUT_ITEMRACE = 16;

  private static final int LAYOUT_ITEMRUNNER = 17;

  private static final int LAYOUT_SUMMARYLINE = 18;

  /**
   * Maps each resource id to its internal constant. The capacity of 18 matches the 18 layouts put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Each put pairs an R.layout id with its internal constant. A layout left out here makes
    // getDataBinder return null for it, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_bet, LAYOUT_ACTIVITYBET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_bets, LAYOUT_ACTIVITYBETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_confirmation, LAYOUT_ACTIVITYCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_pool_selector, LAYOUT_ACTIVITYPOOLSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_runner_selector, LAYOUT_ACTIVITYRUNNERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_sms_failure, LAYOUT_ACTIVITYSMSFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_bet, LAYOUT_ITEMBET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_bullet_race, LAYOUT_ITEMBULLETRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_bullet_sport, LAYOUT_ITEMBULLETSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_featured_bet, LAYOUT_ITEMFEATUREDBET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_header, LAYOUT_ITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_pool, LAYOUT_ITEMPOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_race, LAYOUT_ITEMRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.item_runner, LAYOUT_ITEMRUNNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(mu.supertote.android.R.layout.summary_line, LAYOUT_SUMMARYLINE);
  }

  /**
   * Single-root path. It returns a new binding for a known layout whose tag matches, returns null
   * for an unknown layout id, and throws if the tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that was never put in the static block yields 0, so the switch is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. For a known layout, a root view without a tag is
      // an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag. A tag belonging to any other layout throws
      // IllegalArgumentException, and the message includes the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBET: {
          // equals is called on the constant string, so a tag of any type can be passed without a
          // cast; a tag that is not a String never matches and falls through to the throw.
          if ("layout/activity_bet_0".equals(tag)) {
            return new ActivityBetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBETS: {
          if ("layout/activity_bets_0".equals(tag)) {
            return new ActivityBetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMATION: {
          if ("layout/activity_confirmation_0".equals(tag)) {
            return new ActivityConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOOLSELECTOR: {
          if ("layout/activity_pool_selector_0".equals(tag)) {
            return new ActivityPoolSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pool_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUNNERSELECTOR: {
          if ("layout/activity_runner_selector_0".equals(tag)) {
            return new ActivityRunnerSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_runner_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMSFAILURE: {
          if ("layout/activity_sms_failure_0".equals(tag)) {
            return new ActivitySmsFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sms_failure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBET: {
          if ("layout/item_bet_0".equals(tag)) {
            return new ItemBetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBULLETRACE: {
          if ("layout/item_bullet_race_0".equals(tag)) {
            return new ItemBulletRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bullet_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBULLETSPORT: {
          if ("layout/item_bullet_sport_0".equals(tag)) {
            return new ItemBulletSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bullet_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDBET: {
          if ("layout/item_featured_bet_0".equals(tag)) {
            return new ItemFeaturedBetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_bet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADER: {
          if ("layout/item_header_0".equals(tag)) {
            return new ItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOOL: {
          if ("layout/item_pool_0".equals(tag)) {
            return new ItemPoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRACE: {
          if ("layout/item_race_0".equals(tag)) {
            return new ItemRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRUNNER: {
          if ("layout/item_runner_0".equals(tag)) {
            return new ItemRunnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_runner is invalid. Received: " + tag);
        }
        case  LAYOUT_SUMMARYLINE: {
          if ("layout/summary_line_0".equals(tag)) {
            return new SummaryLineBindingImpl(component, view);
          }
          // The summary_line case follows the same rule as the other cases: a matching tag builds
          // the binding, and anything else throws.
          throw new IllegalArgumentException("The tag for summary_line is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the id maps to no internal constant, because every case for
    // the constants 1 to 18 either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: a null or empty array returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. After that check the method returns null for every id;
    // it throws only when the id is known and the first view has no tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, which is the same value as an unknown tag, so callers cannot tell the
    // two cases apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_pool_0" returns R.layout.item_pool, while a tag with no entry,
    // such as "layout/item_pool_1", yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id that has no entry, for example 14 or a negative id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, holding the base-adapters mapper as its only entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The capacity of 15 is one more than the 14 ids, 0 through 13, put below. Each value here
     * matches the BR constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "race");
      sKeys.put(3, "presenter");
      sKeys.put(4, "prefix");
      sKeys.put(5, "isFractional");
      sKeys.put(6, "pool");
      sKeys.put(7, "label");
      sKeys.put(8, "suffix");
      sKeys.put(9, "featuredBet");
      sKeys.put(10, "wager");
      sKeys.put(11, "runner");
      sKeys.put(12, "accountBalance");
      sKeys.put(13, "sport");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its resource id. The keys must be the exact strings that the switch
     * in getDataBinder compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // For example, "layout/activity_bet_0" maps to R.layout.activity_bet, and that is the same
      // tag the LAYOUT_ACTIVITYBET case accepts.
      sKeys.put("layout/activity_bet_0", mu.supertote.android.R.layout.activity_bet);
      sKeys.put("layout/activity_bets_0", mu.supertote.android.R.layout.activity_bets);
      sKeys.put("layout/activity_confirmation_0", mu.supertote.android.R.layout.activity_confirmation);
      sKeys.put("layout/activity_login_0", mu.supertote.android.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", mu.supertote.android.R.layout.activity_main);
      sKeys.put("layout/activity_pool_selector_0", mu.supertote.android.R.layout.activity_pool_selector);
      sKeys.put("layout/activity_runner_selector_0", mu.supertote.android.R.layout.activity_runner_selector);
      sKeys.put("layout/activity_sms_failure_0", mu.supertote.android.R.layout.activity_sms_failure);
      sKeys.put("layout/activity_splash_0", mu.supertote.android.R.layout.activity_splash);
      sKeys.put("layout/item_bet_0", mu.supertote.android.R.layout.item_bet);
      sKeys.put("layout/item_bullet_race_0", mu.supertote.android.R.layout.item_bullet_race);
      sKeys.put("layout/item_bullet_sport_0", mu.supertote.android.R.layout.item_bullet_sport);
      sKeys.put("layout/item_featured_bet_0", mu.supertote.android.R.layout.item_featured_bet);
      sKeys.put("layout/item_header_0", mu.supertote.android.R.layout.item_header);
      sKeys.put("layout/item_pool_0", mu.supertote.android.R.layout.item_pool);
      sKeys.put("layout/item_race_0", mu.supertote.android.R.layout.item_race);
      sKeys.put("layout/item_runner_0", mu.supertote.android.R.layout.item_runner);
      sKeys.put("layout/summary_line_0", mu.supertote.android.R.layout.summary_line);
    }
  }
}
