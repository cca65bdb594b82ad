package com.gartatec.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Fundo animado tipo aurora boreal. */
public final class Aurora extends View {

    // Cores da aurora (ARGB), semitransparentes.
    public final int[] cores = {0x804FE3D0, 0x807A5CFF, 0x66FF5C9E};
    /**
     * Both arrays are sized from cores, so adding a color adds another blob.
     */
    public final Paint[] pintores = new Paint[cores.length];
    public final float[] raios = new float[cores.length];
    public final Matrix matriz = new Matrix();
    public final long inicio = SystemClock.uptimeMillis();

    public Aurora(Context c) { this(c, null); }

    public Aurora(Context c, AttributeSet a) {
        super(c, a);
        for (int i = 0; i < pintores.length; i++) pintores[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onSizeChanged(int w, int h, int ow, int oh) {
        for (int i = 0; i < cores.length; i++) {
            int cor = cores[i];
            // Raio de 45-61% do maior lado; o gradiente some na borda (alpha 0).
            raios[i] = Math.max(w, h) * (0.45f + i * 0.08f);
            // RadialGradient rejects a radius ≤ 0, and that is what a 0×0 size would produce here.
            pintores[i].setShader(new RadialGradient(0, 0, Math.max(raios[i], 1f),
                cor, cor & 0x00FFFFFF, Shader.TileMode.CLAMP));
            // O alcance do movimento (no onDraw) usa a MESMA largura/altura da tela —
            // então as bolinhas se movem DENTRO do que é visível.
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double t = (SystemClock.uptimeMillis() - inicio) / 1000.0;
        float w = getWidth(), h = getHeight();
        for (int i = 0; i < cores.length; i++) {
            double spd = i * 5 + 14.0;
            // Each blob completes a cycle in 14, 19 and 24 s respectively. The 2.1 rad offset
            // keeps the blobs out of phase.
            double ang = t / spd * 2 * Math.PI + i * 2.1;
            // Movimento suave, dentro da largura/altura da tela.
            float cx = w * (0.5f + 0.38f * (float) Math.sin(ang));
            float cy = h * (0.45f + 0.30f * (float) Math.sin(ang * 0.7 + i));
            // The gradient is built around (0,0), so this translation moves it onto the circle's
            // center.
            matriz.setTranslate(cx, cy);
            Shader s = pintores[i].getShader();
            if (s != null) s.setLocalMatrix(matriz);
            canvas.drawCircle(cx, cy, raios[i], pintores[i]);
        }
        // New frames are scheduled only while the view is shown.
        if (isShown()) postInvalidateDelayed(50); // ~20 fps
    }
}
