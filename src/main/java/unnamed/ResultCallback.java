/*
 * Handles the speech recognizer's activity result. On success it forwards the first recognized
 * phrase to the search screen, which searches it at once.
 */
package unnamed;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import com.gartatec.tv.BuscaActivity;

import java.util.ArrayList;

/** Resultado do reconhecedor de voz da busca (kind 1): o primeiro texto vira o termo e busca na hora. */
public final class ResultCallback {
    public final BuscaActivity activity;
    public final byte kind;

    public ResultCallback(BuscaActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onActivityResult(Object result) {
        Instrumentation.ActivityResult res = (Instrumentation.ActivityResult) result;
        Intent data = res.getResultData();
        // A cancelled result or one without data does nothing, so the current search term stays as
        // it is.
        if (res.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> textos = data.getStringArrayListExtra("android.speech.extra.RESULTS");
        // Recognizer results come best match first; an absent or empty list leaves the search
        // unchanged.
        if (textos != null && !textos.isEmpty()) {
            activity.onSearchText(textos.get(0));
        }
    }
}
