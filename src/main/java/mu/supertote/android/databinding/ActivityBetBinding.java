/*
 * Typed holder for the views of the bet layout, plus three bindable inputs: a pool, a fractional
 * flag and an account balance. The static inflate and bind factories all go through
 * DataBindingUtil with R.layout.activity_bet and cast the result. The concrete subclass finds the
 * views and hands them to the protected constructor. The setters are abstract, so that subclass
 * decides how a new value reaches the views; the getters only return the last stored value.
 */
package mu.supertote.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mu.supertote.android.R;
import mu.supertote.android.data.model.Pool;
import mu.supertote.android.ui.bet.SummaryLineView;

public abstract class ActivityBetBinding extends ViewDataBinding {
  /**
   * These fields hold the last values given to the three bindable setters. They stay null until
   * set, and the getters return them unchanged.
   */
  @Bindable
  protected Pool mPool;

  @Bindable
  protected Boolean mIsFractional;

  @Bindable
  protected Integer mAccountBalance;

  /**
   * These are direct handles to the layout's views. They are final and non-null, and the
   * constructor assigns them once from the subclass's lookup.
   */
  @NonNull
  public final Button allForAll;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceCurrency;

  @NonNull
  public final View balanceDivider;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView bets;

  @NonNull
  public final TextView boxedLabel;

  @NonNull
  public final SwitchCompat boxedSwitch;

  @NonNull
  public final Button confirmBetButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Space space3;

  @NonNull
  public final Button stakeDecrement;

  @NonNull
  public final Button stakeIncrement;

  @NonNull
  public final TextView stakeLabel;

  @NonNull
  public final Button startOverButton;

  @NonNull
  public final SummaryLineView summaryFractionalBetCost;

  @NonNull
  public final SummaryLineView summaryFractionalBetDividend;

  @NonNull
  public final SummaryLineView summaryTotalStake;

  @NonNull
  public final EditText unitStake;

  @NonNull
  public final TextView wagerDetails;

  @NonNull
  public final View wagerDivider;

  @NonNull
  public final TextView wagerSummaryTrack;

  @NonNull
  public final TextView yourBet;

  /**
   * Takes views already found in the inflated tree. The subclass passes them by position, so its
   * argument order must match this parameter list.
   */
  protected ActivityBetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button allForAll, TextView balance, TextView balanceCurrency,
      View balanceDivider, TextView balanceLabel, TextView bets, TextView boxedLabel,
      SwitchCompat boxedSwitch, Button confirmBetButton, Guideline guidelineLeft,
      Guideline guidelineRight, ProgressBar progress, Space space3, Button stakeDecrement,
      Button stakeIncrement, TextView stakeLabel, Button startOverButton,
      SummaryLineView summaryFractionalBetCost, SummaryLineView summaryFractionalBetDividend,
      SummaryLineView summaryTotalStake, EditText unitStake, TextView wagerDetails,
      View wagerDivider, TextView wagerSummaryTrack, TextView yourBet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allForAll = allForAll;
    this.balance = balance;
    this.balanceCurrency = balanceCurrency;
    this.balanceDivider = balanceDivider;
    this.balanceLabel = balanceLabel;
    this.bets = bets;
    this.boxedLabel = boxedLabel;
    this.boxedSwitch = boxedSwitch;
    this.confirmBetButton = confirmBetButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.progress = progress;
    this.space3 = space3;
    this.stakeDecrement = stakeDecrement;
    this.stakeIncrement = stakeIncrement;
    this.stakeLabel = stakeLabel;
    this.startOverButton = startOverButton;
    this.summaryFractionalBetCost = summaryFractionalBetCost;
    this.summaryFractionalBetDividend = summaryFractionalBetDividend;
    this.summaryTotalStake = summaryTotalStake;
    this.unitStake = unitStake;
    this.wagerDetails = wagerDetails;
    this.wagerDivider = wagerDivider;
    this.wagerSummaryTrack = wagerSummaryTrack;
    this.yourBet = yourBet;
  }

  /**
   * Abstract so the subclass decides whether setting a pool marks any view for a rebind.
   */
  public abstract void setPool(@Nullable Pool pool);

  @Nullable
  public Pool getPool() {
    return mPool;
  }

  public abstract void setIsFractional(@Nullable Boolean isFractional);

  @Nullable
  public Boolean getIsFractional() {
    return mIsFractional;
  }

  /**
   * The balance is a boxed Integer, so null is accepted and passed to the subclass as is.
   */
  public abstract void setAccountBalance(@Nullable Integer accountBalance);

  @Nullable
  public Integer getAccountBalance() {
    return mAccountBalance;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true, the new view is added
   * to root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetBinding)DataBindingUtil.<ActivityBetBinding>inflate(inflater, R.layout.activity_bet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant with no parent: the view is inflated detached, and no parent layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetBinding)DataBindingUtil.<ActivityBetBinding>inflate(inflater, R.layout.activity_bet, null, false, bindingComponent);
  }

  /**
   * Wraps a view tree inflated elsewhere, using the default binding component, instead of creating
   * a new one.
   */
  public static ActivityBetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBetBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBetBinding)bind(bindingComponent, view, R.layout.activity_bet);
  }
}
