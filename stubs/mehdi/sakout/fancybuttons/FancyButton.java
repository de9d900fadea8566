// Stand-in for com.github.medyo:fancybuttons, which no registry here serves: a clickable LinearLayout that holds
// the views its layout gives it (the app only sets its click listener).
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FancyButton extends LinearLayout {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }
}
