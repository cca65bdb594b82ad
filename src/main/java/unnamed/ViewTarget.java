/*
 * View subclass with only the code constructor, so it is created in code; XML inflation needs an
 * AttributeSet constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The frame of the stage that fades in around the shrunk player. */
public class ViewTarget extends View {
    public ViewTarget(Context context) {
        super(context);
    }
}
