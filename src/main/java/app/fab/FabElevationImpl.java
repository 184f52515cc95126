package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

/**
 * Elevation handling that uses the view's own elevation and translationZ.
 */
public class FabElevationImpl extends FloatingActionButtonImpl {

  public FabElevationImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
    super(view, shadowViewDelegate);
  }

  @Override
  public float getElevation() {
    return view.getElevation();
  }

  @Override
  public void jumpDrawableToCurrentState() {
  }

  @Override
  public void onCompatShadowChanged() {
    updatePadding();
    throw null;
  }

  @Override
  public void updateFromViewRotation() {
  }

  @Override
  public void setRippleColor(ColorStateList tint) {
  }

  @Override
  public void onDrawableStateChanged(int[] state) {
    // Only API 21 sets elevation and translationZ here; other levels rely on the StateListAnimator
    // installed in onElevationsChanged.
    if (Build.VERSION.SDK_INT != 21) {
      return;
    }
    float translationZ;
    // Pressed takes priority over hovered or focused; a disabled button gets neither elevation nor
    // translationZ.
    if (view.isEnabled()) {
      view.setElevation(elevation);
      if (view.isPressed()) {
        translationZ = pressedTranslationZ;
      } else if (view.isFocused() || view.isHovered()) {
        translationZ = hoveredFocusedTranslationZ;
      } else {
        translationZ = 0;
      }
    } else {
      view.setElevation(0);
      translationZ = 0;
    }
    view.setTranslationZ(translationZ);
  }

  @Override
  public boolean shouldAddPadding() {
    // Padding is added when compat padding is on, or when bounds are not expanded for
    // accessibility.
    return ((FloatingActionButton.ShadowDelegateImpl) shadowViewDelegate)
        .this$0.compatPadding || !shouldExpandBoundsForA11y();
  }

  @Override
  public void getPadding(Rect rect) {
    // With compat padding the base class computes the insets; otherwise all four sides get one
    // value, e.g. a size dimension of 56 gives -28.
    if (((FloatingActionButton.ShadowDelegateImpl) shadowViewDelegate).this$0.compatPadding) {
      super.getPadding(rect);
    } else {
      boolean expandBounds = shouldExpandBoundsForA11y();
      int minSize;
      if (expandBounds) {
        minSize = 0;
      } else {
        minSize = (0 - view.getSizeDimension()) / 2;
      }
      rect.set(minSize, minSize, minSize, minSize);
    }
  }

  @Override
  public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ,
      float pressedTranslationZ) {
    int sdkInt = Build.VERSION.SDK_INT;
    // On API 21 a state refresh reruns onDrawableStateChanged with the new values; later levels
    // install a StateListAnimator instead.
    if (sdkInt == 21) {
      view.refreshDrawableState();
    } else {
      // Create a StateListAnimator for the FAB that changes the elevation
      // depending on its state.
      StateListAnimator stateListAnimator = new StateListAnimator();

      // Add the higher elevation animation when the FAB is pressed
      stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, pressedTranslationZ));

      // Add the higher elevation animation when the FAB is hovered and focused
      stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      // Add the higher elevation animation when the FAB is focused
      stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      // Add the higher elevation animation when the FAB is hovered
      stateListAnimator.addState(HOVERED_ENABLED_STATE_SET,
          createElevationAnimator(elevation, hoveredFocusedTranslationZ));

      // The first matching state wins, so this enabled default is added after the pressed, hovered
      // and focused states, and the empty set comes last as the disabled catch-all.
      AnimatorSet set = new AnimatorSet();
      ArrayList<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

      // On API levels 22 to 24, explicitly animate from the current translationZ before
      // resetting it.
      if (sdkInt >= 22 && sdkInt <= 24) {
        animators.add(
            ObjectAnimator.ofFloat(
                    view, View.TRANSLATION_Z, view.getTranslationZ())
                .setDuration(100));
      }

      animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0f).setDuration(100));

      // Played in order: elevation is set instantly, then translationZ eases back to 0 over 100
      // ms.
      set.playSequentially(animators.toArray(new Animator[0]));
      set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

      // Add the default animation when the FAB is enabled
      stateListAnimator.addState(ENABLED_STATE_SET, set);

      // Add the default animator when the view is disabled
      stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0f, 0f));

      view.setStateListAnimator(stateListAnimator);
    }

    if (shouldAddPadding()) {
      updatePadding();
      throw null;
    }
  }

  /**
   * Elevation jumps at once (0 ms) while translationZ animates over 100 ms; both start together.
   */
  public final Animator createElevationAnimator(float elevation, float translationZ) {
    AnimatorSet set = new AnimatorSet();
    set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
        .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ).setDuration(100));
    set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    return set;
  }
}
