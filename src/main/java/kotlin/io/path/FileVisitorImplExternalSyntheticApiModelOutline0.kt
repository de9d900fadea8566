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
    @JvmStatic
    fun m(appBarLayout: AppBarLayout, outlineProvider: ViewOutlineProvider?): Unit = appBarLayout.setOutlineProvider(outlineProvider)

    @JvmStatic
    fun m(floatingActionButton: FloatingActionButton): Float = floatingActionButton.getTranslationZ()

    @JvmStatic
    fun m(materialToolbar: MaterialToolbar, z: Boolean): Unit = materialToolbar.setTouchscreenBlocksFocus(z)

    /**
     * Returns null when no state list animator is set.
     */
    @JvmStatic
    fun stateListAnimator(floatingActionButton: FloatingActionButton): StateListAnimator? = floatingActionButton.getStateListAnimator()

    /**
     * A null animator removes the state-driven elevation animation.
     */
    @JvmStatic
    fun m(materialCardView: MaterialCardView, stateListAnimator: StateListAnimator?): Unit = materialCardView.setStateListAnimator(stateListAnimator)

    @JvmStatic
    fun m(floatingActionButton: FloatingActionButton, stateListAnimator: StateListAnimator?): Unit = floatingActionButton.setStateListAnimator(stateListAnimator)

    /**
     * Asks for the outline to be rebuilt; call this after shape changes so clipping and shadow
     * follow the new shape.
     */
    @JvmStatic
    fun m(shapeableImageView: ShapeableImageView): Unit = shapeableImageView.invalidateOutline()

    /**
     * A null provider leaves the view with no outline, so no shadow or outline clipping.
     */
    @JvmStatic
    fun m(shapeableImageView: ShapeableImageView, outlineProvider: ViewOutlineProvider?): Unit = shapeableImageView.setOutlineProvider(outlineProvider)

    /**
     * Passing false turns off the default focus highlight drawn on focus.
     */
    @JvmStatic
    fun m(navigationBarItemView: NavigationBarItemView, z: Boolean): Unit = navigationBarItemView.setDefaultFocusHighlightEnabled(z)

    /**
     * Forwards the autofill structure request; the flags value i is passed through unchanged.
     */
    @JvmStatic
    fun m(textInputLayout: TextInputLayout, viewStructure: ViewStructure, i: Int): Unit = textInputLayout.onProvideAutofillStructure(viewStructure, i)

    /**
     * Returns null when the layout is not attached to a window.
     */
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
    fun m(snackbarBaseLayout: BaseTransientBottomBar.SnackbarBaseLayout): WindowInsets? = snackbarBaseLayout.getRootWindowInsets()

    /**
     * Named m$1 because it takes the same single FloatingActionButton parameter as the
     * translationZ wrapper, so a second m would clash.
     */
    @JvmStatic
    fun `m$1`(floatingActionButton: FloatingActionButton): Float = floatingActionButton.getElevation()

    /**
     * Returns null when the view has no autofill id.
     */
    @JvmStatic
    fun m(textInputLayout: TextInputLayout): AutofillId? = textInputLayout.getAutofillId()

    @JvmStatic
    fun m(circleView: CircleView, outlineProvider: ViewOutlineProvider?): Unit = circleView.setOutlineProvider(outlineProvider)

    @JvmStatic
    fun m(materialContainerTransform: MaterialContainerTransform): PathMotion? = materialContainerTransform.getPathMotion()

    /**
     * Named m$1 because nullability does not change the JVM signature, so this would clash with
     * the autofill-structure m that takes the same types.
     */
    @JvmStatic
    fun `m$1`(textInputLayout: TextInputLayout, viewStructure: ViewStructure?, i: Int): Unit = textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i)
}
