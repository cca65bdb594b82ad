/*
 * Reads two TextView settings through TextViewReflection and feeds the text direction heuristic
 * into a StaticLayout builder, passing FIRSTSTRONG_LTR and FALSE as the default values.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewCompatHelper {

  public void setTextDirection(StaticLayout.Builder layoutBuilder, TextView textView) {
    // The heuristic is taken from the text view so that the static layout orders mixed-direction
    // text the same way the view does.
    TextDirectionHeuristic textDirectionHeuristic =
        (TextDirectionHeuristic)
            TextViewReflection.invokeOrDefault(
                textView,
                TextDirectionHeuristics.FIRSTSTRONG_LTR,
                "getTextDirectionHeuristic");
    layoutBuilder.setTextDirection(textDirectionHeuristic);
  }

  public boolean isHorizontallyScrolling(TextView textView) {
    return (Boolean) TextViewReflection.invokeOrDefault(textView, Boolean.FALSE, "getHorizontallyScrolling");
  }
}
