/*
 * Holds the login layout's two input fields, the message text and the sign-in button as final
 * typed fields. The constructor fills them once from views that a generated subclass finds, and
 * LoginActivity reads and sets the views through these fields.
 */
package mu.supertote.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the activity_login layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final EditText accountPin;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button signInButton;

  /**
   * The arguments follow the field order, not the order of the layout's ID slots.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText accountNumber, EditText accountPin, TextView message, Button signInButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumber = accountNumber;
    this.accountPin = accountPin;
    this.message = message;
    this.signInButton = signInButton;
  }
}
