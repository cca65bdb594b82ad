// Stand-in for the R8-merged holder class that SecondaryDialogBase extends, with its outline of kotlinx.coroutines.BuildersKt.launch$default (synthetic, not callable from javac) that the activation screen's licence flow calls; elsewhere launches call BuildersKt.launch.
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
        // The mask is ignored, so the passed context is used even where its default would apply.
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
