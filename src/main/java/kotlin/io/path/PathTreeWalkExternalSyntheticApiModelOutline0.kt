package kotlin.io.path

import android.view.ViewOutlineProvider
import mehdi.sakout.fancybuttons.FancyButton

// Static wrappers around calls that exist only on newer API levels.
object `PathTreeWalk$$ExternalSyntheticApiModelOutline0` {
    /**
     * Returns the value computed or cached for cls.
     */
    @JvmStatic
    fun get(classValue: ClassValue<*>, cls: Class<*>): Any? = classValue.get(cls)

    /**
     * A null provider removes the outline, and with it the shadow.
     */
    @JvmStatic
    fun setOutlineProvider(fancyButton: FancyButton, outlineProvider: ViewOutlineProvider?): Unit = fancyButton.setOutlineProvider(outlineProvider)
}
