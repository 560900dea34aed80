/*
 * Holds three views of the confirmation layout as final typed fields that the constructor sets
 * once. A generated subclass finds the views in the inflated tree and passes them in, and the base
 * class keeps the root and the binding component.
 */
package mu.supertote.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the activity_confirmation layout.
 */
public abstract class ActivityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final Button startAgainButton;

  @NonNull
  public final TextView thankYou;

  /**
   * The generated subclass passes a local field count of 0, because nothing in this layout is
   * observed.
   */
  protected ActivityConfirmationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView confirmationMessage, Button startAgainButton, TextView thankYou) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationMessage = confirmationMessage;
    this.startAgainButton = startAgainButton;
    this.thankYou = thankYou;
  }
}
