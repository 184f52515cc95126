package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * Keeps the implementation's stored rotation in step with the view, checked before each draw.
 */
public class RotationListener implements ViewTreeObserver.OnPreDrawListener {
  public final FloatingActionButtonImpl fab;

  public RotationListener(FloatingActionButtonImpl fabImpl) {
    this.fab = fabImpl;
  }

  @Override
  public boolean onPreDraw() {
    FloatingActionButtonImpl fabImpl = this.fab;
    float rotation = fabImpl.view.getRotation();
    // Only an actual change triggers an update; returning true lets the pending draw go ahead.
    if (fabImpl.rotation != rotation) {
      fabImpl.rotation = rotation;
      fabImpl.updateFromViewRotation();
    }

    return true;
  }
}
