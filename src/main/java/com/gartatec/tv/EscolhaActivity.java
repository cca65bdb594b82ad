/*
 * Works as a trampoline. It reads the saved "abrirEm" choice, starts the matching screen with the
 * received action, data and extras, and finishes itself at once.
 */
package com.gartatec.tv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppPrefs;

/** Abre a tela escolhida em "Abrir em" (padrão: TV ao vivo), repassando o intent recebido. */
public final class EscolhaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tela = AppPrefs.prefs.getString("abrirEm", "tv");
        // Any value other than "eventos" or "radios", including an unknown one, falls through to
        // MainActivity.
        Class<?> destino = "eventos".equals(tela) ? EventosActivity.class
                : "radios".equals(tela) ? RadiosActivity.class : MainActivity.class;
        Intent origem = getIntent();
        Intent intent = new Intent(this, destino).setAction(origem.getAction()).setData(origem.getData());
        // getExtras() is null when the intent carries none, so the copy is guarded.
        if (origem.getExtras() != null) {
            intent.putExtras(origem.getExtras());
        }
        startActivity(intent);
        finish();
    }
}
