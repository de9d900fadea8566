/*
 * Each member is a stateless @JvmStatic function that takes a view or transition as its first
 * argument, calls one framework getter or setter on it, and returns that result unchanged. The
 * object holds no fields, so calls share no state and may run in any order. Functions with the
 * same name are chosen by the static type of the first argument, so an AppBarLayout,
 * ShapeableImageView or CircleView each reaches its own setOutlineProvider.
 */
package kotlin.io.path

import android.animation.StateListAnimator
import android.transition.PathMotion
import android.view.ViewOutlineProvider
import android.view.ViewStructure
import android.view.WindowInsets
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.mikhaellopez.circleview.CircleView

// Static wrappers around view and transition calls that exist only on newer API levels.
object `FileVisitorImpl$$ExternalSyntheticApiModelOutline0` {
    /**
     * A null provider is handed to the view as is rather than replaced.
     */
    @JvmStatic
    fun setOutlineProvider(appBarLayout: AppBarLayout, outlineProvider: ViewOutlineProvider?): Unit = appBarLayout.setOutlineProvider(outlineProvider)

    /**
     * Reads only the extra Z offset; the view's full Z is this value plus its elevation.
     */
    @JvmStatic
    fun translationZ(floatingActionButton: FloatingActionButton): Float = floatingActionButton.getTranslationZ()

    @JvmStatic
    fun setTouchscreenBlocksFocus(materialToolbar: MaterialToolbar, touchscreenBlocksFocus: Boolean): Unit = materialToolbar.setTouchscreenBlocksFocus(touchscreenBlocksFocus)

    /**
     * The result is nullable, so callers must handle a button with no state list animator.
     */
    @JvmStatic
    fun stateListAnimator(floatingActionButton: FloatingActionButton): StateListAnimator? = floatingActionButton.getStateListAnimator()

    /**
     * Passing null is forwarded unchanged to the card.
     */
    @JvmStatic
    fun setStateListAnimator(materialCardView: MaterialCardView, stateListAnimator: StateListAnimator?): Unit = materialCardView.setStateListAnimator(stateListAnimator)

    /**
     * This overload is picked over the card version when the argument's static type is
     * FloatingActionButton.
     */
    @JvmStatic
    fun setStateListAnimator(floatingActionButton: FloatingActionButton, stateListAnimator: StateListAnimator?): Unit = floatingActionButton.setStateListAnimator(stateListAnimator)

    /**
     * Only asks the view to rebuild its outline from its current provider; nothing is returned.
     */
    @JvmStatic
    fun invalidateOutline(shapeableImageView: ShapeableImageView): Unit = shapeableImageView.invalidateOutline()

    @JvmStatic
    fun setOutlineProvider(shapeableImageView: ShapeableImageView, outlineProvider: ViewOutlineProvider?): Unit = shapeableImageView.setOutlineProvider(outlineProvider)

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(navigationBarItemView: NavigationBarItemView, defaultFocusHighlightEnabled: Boolean): Unit = navigationBarItemView.setDefaultFocusHighlightEnabled(defaultFocusHighlightEnabled)

    /**
     * Forwards the autofill structure request; the flags are passed through unchanged.
     */
    @JvmStatic
    fun onProvideAutofillStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure, flags: Int): Unit = textInputLayout.onProvideAutofillStructure(viewStructure, flags)

    /**
     * The suppressions let this function name the nested SnackbarBaseLayout type. The insets come
     * back null while the view is not attached to a window.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
    fun rootWindowInsets(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? = snackbarBaseLayout.getRootWindowInsets()

    /**
     * Returns the base elevation only, without translationZ.
     */
    @JvmStatic
    fun elevation(floatingActionButton: FloatingActionButton): Float = floatingActionButton.getElevation()

    /**
     * The result is nullable, so callers must handle the case where no autofill id is available.
     */
    @JvmStatic
    fun autofillId(textInputLayout: TextInputLayout): AutofillId? = textInputLayout.getAutofillId()

    @JvmStatic
    fun setOutlineProvider(circleView: CircleView, outlineProvider: ViewOutlineProvider?): Unit = circleView.setOutlineProvider(outlineProvider)

    /**
     * The result type is nullable, so callers must handle a transform with no path motion.
     */
    @JvmStatic
    fun pathMotion(materialContainerTransform: MaterialContainerTransform): PathMotion? = materialContainerTransform.getPathMotion()

    /**
     * Unlike onProvideAutofillStructure, the structure argument here is nullable and is passed on
     * as is.
     */
    @JvmStatic
    fun onProvideAutofillVirtualStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure?, flags: Int): Unit = textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
}
