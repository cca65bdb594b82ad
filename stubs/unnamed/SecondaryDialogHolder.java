// Stand-in for R8-outlined kotlinx.coroutines.BuildersKt.launch$default (synthetic, not callable from javac) and a log2 size-index outline.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public class SecondaryDialogHolder {
    /** {@code scope.launch(context) { block }}; the mask stands for the defaulted start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static int sizeIndex(int size) {
        return Integer.numberOfTrailingZeros(size);
    }
}
