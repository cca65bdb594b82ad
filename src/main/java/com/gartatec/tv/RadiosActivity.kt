/*
 * Shows the radios as a four-column grid of cover cards and plays the one clicked through a single
 * ExoPlayer. onCreate builds the grid and launches loadRadios in the activity's scope. showRadios
 * replaces the grid's list, and each card's click goes to tocar, which loads that radio's URL on
 * the shared player and updates the now-playing label. onDestroy releases the player, so tocar
 * must not run after it.
 */
package com.gartatec.tv

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.BindAdapter
import unnamed.Lifecycles
import unnamed.NamedLink
import unnamed.ViewTags
import unnamed.carregarImagem
import unnamed.inflar
import unnamed.loadRadios

/** Radio list; the chosen radio plays until another is chosen or the screen closes. */
class RadiosActivity : BaseActivity() {
    /**
     * Reads the adapter's current list, so it throws until onCreate has set adapter.
     */
    val radios: List<NamedLink> get() = adapter.items
    private lateinit var adapter: BindAdapter<NamedLink>
    private lateinit var tocando: TextView
    private var player: ExoPlayer? = null

    override fun getScreen(): ViewTags = ViewTags.RADIOS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radios)
        tocando = findViewById(R.id.radioTocando)!!
        val lista = findViewById<RecyclerView>(R.id.radioLista)!!
        lista.layoutManager = GridLayoutManager(this, 4)
        adapter = BindAdapter(inflar(R.layout.item_eventos_capa)) { capa, radio ->
            capa.findViewById<TextView>(R.id.capaTitulo)!!.text = radio.name
            carregarImagem(capa.findViewById<ImageView>(R.id.capaImagem)!!, radio.image)
            capa.setOnClickListener { tocar(radio) }
        }
        lista.adapter = adapter
        Lifecycles.scopeOf(this).launch { loadRadios(this@RadiosActivity) }
    }

    fun showRadios(lista: List<NamedLink>) {
        adapter.submitList(lista)
    }

    fun tocar(radio: NamedLink) {
        // The first pick builds the player and keeps it in player; later picks reuse it, so
        // setMediaItem replaces the current stream instead of starting a second one.
        val atual = player ?: ExoPlayer.Builder(this).build().also { player = it }
        atual.setMediaItem(MediaItem.fromUri(radio.url))
        atual.prepare()
        atual.play()
        tocando.text = getString(R.string.radio_ao_vivo) + "  ·  " + radio.name
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
