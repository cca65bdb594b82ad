// Stand-in for androidx.appcompat AppCompatTextViewAutoSizeHelper.invokeAndReturnWithDefault (AAR not served): calls a no-argument TextView method by reflection.
package unnamed;

import android.widget.TextView;

import java.lang.reflect.Method;

public final class TextViewReflection {
    private TextViewReflection() {
    }

    /** The result of target's TextView method, or defaultValue when it cannot be called. */
    public static Object invokeOrDefault(Object target, Object defaultValue, String methodName) {
        try {
            // The method is looked up again on every call, where AppCompat keeps the methods it
            // finds in a cache.
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
