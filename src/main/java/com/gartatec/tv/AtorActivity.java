/*
 * Shows one cast member's page. open() puts the member's id, name and photo url into intent
 * extras, and onCreate reads them back. The name and photo show at once, then a main-thread
 * coroutine on the lifecycle scope has ContentLoader fill the rest of the page through ActorLoader
 * for that id.
 */
package com.gartatec.tv;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActorLoader;
import unnamed.BaseActivity;
import unnamed.CastMember;
import unnamed.ContentLoader;
import unnamed.EventosSupportKt;

/** Página de uma pessoa do elenco: foto, nome, função, anos, local de nascimento e biografia. */
public final class AtorActivity extends BaseActivity {

    public static void open(Context context, CastMember member) {
        context.startActivity(new Intent(context, AtorActivity.class).putExtra("ator.id", member.getId())
                .putExtra("ator.nome", member.getName()).putExtra("ator.foto", member.getProfileUrl()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ator);
        ((TextView) findViewById(R.id.atorGrandeNome)).setText(getIntent().getStringExtra("ator.nome"));
        String foto = getIntent().getStringExtra("ator.foto");
        // With no photo url no image load starts, and the name still shows.
        if (foto != null) {
            loadPhoto(foto);
        }
        // An intent without the id extra gives id 0, and the loader is still built and launched
        // with it.
        ActorLoader loader = new ActorLoader(getIntent().getIntExtra("ator.id", 0));
        BuildersKt.launch(getLifecycleScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (s, c) -> new ContentLoader().loadActor(this, loader, c));
    }

    public void loadPhoto(String url) {
        EventosSupportKt.carregarImagem(findViewById(R.id.atorFoto), url);
    }
}
