/*
 * Holds the splash layout's image and its root ConstraintLayout as final typed fields that the
 * constructor sets once. A generated subclass passes in the views it finds in the inflated tree.
 */
package mu.supertote.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the activity_splash layout; the root itself is splashRoot.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final ConstraintLayout splashRoot;

  protected ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView splashImage, ConstraintLayout splashRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImage = splashImage;
    this.splashRoot = splashRoot;
  }
}
