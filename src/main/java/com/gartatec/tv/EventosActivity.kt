/*
 * Lists the day's sports events as rows of cover strips. Each row is a section with a horizontal
 * list of cards. Focusing a card shows it in the highlight view together with the url of its
 * channel's first source. fetchEventos reads every league's scoreboard in parallel, parses each
 * with lerPlacar and keeps the merged list in ultimos, which fonteDe later searches by card title.
 * Choosing an event hands its channel name to MainActivity through the com.gartatec.tv.CANAL
 * extra; an event with no channel opens nothing.
 */
package com.gartatec.tv

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import unnamed.BaseActivity
import unnamed.BindAdapter
import unnamed.CardItem
import unnamed.CatalogCache
import unnamed.EventoItem
import unnamed.EventosHighlightView
import unnamed.FirstCoverProvider
import unnamed.LicenseTaskCoroutine
import unnamed.Liga
import unnamed.ProviderFactory
import unnamed.SectionItem
import unnamed.ViewTags
import unnamed.carregarImagem
import unnamed.inflar

/** Sports events of the day, grouped by when they start, refreshed every minute. */
class EventosActivity : BaseActivity(), EventosHighlightView.Listener {
    @JvmField var loaded = false
    lateinit var destaque: EventosHighlightView
    lateinit var filasAdapter: BindAdapter<SectionItem>
    lateinit var filas: RecyclerView
    val timeFormat = SimpleDateFormat("HH:mm", Locale("pt", "BR"))
    val dayFormat = SimpleDateFormat("EEE", Locale("pt", "BR"))
    /**
     * Last list fetchEventos produced. It is replaced only when at least one league parsed, so a
     * fetch where every league fails keeps the previous events for fonteDe.
     */
    private var ultimos: List<EventoItem> = emptyList()

    override fun getScreen(): ViewTags = ViewTags.EVENTOS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eventos)
        destaque = findViewById(R.id.destaque)!!
        destaque.listener = this
        filas = findViewById(R.id.filas)!!
        filas.layoutManager = LinearLayoutManager(this)
        // mostrarFila binds each row, and it runs again whenever a recycled row view gets another
        // section.
        filasAdapter = BindAdapter(inflar(R.layout.item_eventos_fila)) { fila, secao -> mostrarFila(fila, secao) }
        filas.adapter = filasAdapter
        FirstCoverProvider(this, 0).invoke()
    }

    override fun onPause() {
        super.onPause()
        destaque.loadPreview(null)
    }

    private fun mostrarFila(fila: View, secao: SectionItem) {
        fila.findViewById<TextView>(R.id.filaTitulo)!!.text = secao.title
        val capas = fila.findViewById<RecyclerView>(R.id.filaCapas)!!
        // A recycled row keeps its inner adapter. Only the first bind of a row view builds one and
        // sets the horizontal layout; later binds just submit the new section's cards.
        @Suppress("UNCHECKED_CAST")
        val adapter = capas.adapter as BindAdapter<CardItem>? ?: BindAdapter<CardItem>(inflar(R.layout.item_eventos_capa)) { capa, card ->
            capa.findViewById<TextView>(R.id.capaTitulo)!!.text = card.title
            capa.findViewById<TextView>(R.id.capaInfo)!!.text = card.info
            // The first non-null image url is used; with no list, or only nulls, the loader gets
            // null.
            carregarImagem(capa.findViewById<ImageView>(R.id.capaImagem)!!, card.imageUrls?.firstOrNull { it != null })
            capa.setOnClickListener { card.action.run() }
            // Focus drives the highlight, so moving along a strip updates it card by card. fonteDe
            // may give null when the title matches no fetched event.
            capa.setOnFocusChangeListener { _, foco -> if (foco) destaque.show(card, fonteDe(card)) }
        }.also {
            capas.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            capas.adapter = it
        }
        adapter.submitList(secao.cards)
    }

    /** The first source of the channel of the event shown by [card] in the live catalogue, for its preview. */
    private fun fonteDe(card: CardItem): String? {
        // Matches on the "home x away" text, so a card titled "A x B" finds only the event whose
        // home team is A and away team is B. When several events match, the first one wins.
        val evento = ultimos.firstOrNull { "${it.homeTeam} x ${it.awayTeam}" == card.title } ?: return null
        // Null when the catalogue has no channel of that name or the channel lists no source.
        return CatalogCache.byName(this, evento.channel)?.sources?.firstOrNull()?.url
    }

    override fun onPreviewReady(card: CardItem) = destaque.setPoster(null)

    fun openEvento(evento: EventoItem) {
        // lerPlacar leaves the channel empty when the scoreboard names no broadcast, so a blank
        // channel means there is nothing to tune.
        if (evento.channel.isBlank()) return
        // MainActivity looks this name up among its channels in onCreate and falls back to the
        // first channel when it is unknown.
        startActivity(Intent(this, MainActivity::class.java).putExtra("com.gartatec.tv.CANAL", evento.channel))
    }

    fun focusFirstItem() {
        // While the call gives null, the method reposts itself every 100 ms, with no cap on the
        // number of tries.
        val capa = FirstCoverProvider(this, 1).invoke() as View?
        if (capa != null) capa.requestFocus() else filas.postDelayed({ focusFirstItem() }, 100L)
    }

    /** Scoreboards of every league; null when none could be read. Never throws. */
    suspend fun fetchEventos(primeiraCarga: Boolean): List<EventoItem>? {
        return try {
            // Each league gets its own IO coroutine, and coroutineScope waits for all of them. A
            // throw in one cancels the rest and reaches the generic catch below, which returns
            // null.
            val corpos = coroutineScope {
                LIGAS.map {
                    @Suppress("UNCHECKED_CAST")
                    async(Dispatchers.IO, block = LicenseTaskCoroutine(this@EventosActivity, it, null, 0) as suspend CoroutineScope.() -> String?)
                }.awaitAll()
            }
            // A league whose body is null or fails to parse is dropped, and the others still
            // count. For example, 9 leagues with 2 failures give 7 lists, which are flattened into
            // one.
            val listas = corpos.mapNotNull { corpo -> corpo?.let { runCatching { lerPlacar(it) }.getOrNull() } }
            // A league that parsed with no events still adds a list, so the result can be an empty
            // list rather than null.
            if (listas.isEmpty()) null else listas.flatten().also { ultimos = it }
        } catch (e: CancellationException) {
            // Cancellation of the caller is rethrown so the coroutine stops instead of reporting
            // null.
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** Body of a 2xx answer from the events client, else null. */
    fun fetchUrl(url: String): String? = try {
        // use closes the response. A non-2xx code or a missing body yields null, and only
        // IOException is caught.
        http.newCall(Request.Builder().url(url).build()).execute().use { if (it.isSuccessful) it.body?.string() else null }
    } catch (e: IOException) {
        null
    }

    /**
     * Parses one league's scoreboard. The league's name and first logo come from leagues[0], and
     * each entry of events becomes an EventoItem. A missing required key (competitions,
     * competitors, team, status type, a home side) throws, and fetchEventos then drops the whole
     * league.
     */
    private fun lerPlacar(json: String): List<EventoItem> {
        val raiz = JSONObject(json)
        val ligaJson = raiz.optJSONArray("leagues")?.optJSONObject(0)
        val liga = Liga(ligaJson?.optString("name").orEmpty(), ligaJson?.optJSONArray("logos")?.optJSONObject(0)?.optString("href"))
        // Start times are read as UTC date and minutes. The parser is made per call, so parallel
        // leagues never share one.
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val eventos = raiz.optJSONArray("events") ?: JSONArray()
        return (0 until eventos.length()).map { i ->
            val evento = eventos.getJSONObject(i)
            val jogo = evento.getJSONArray("competitions").getJSONObject(0)
            // The competition's date is preferred over the event's. take(16) keeps the date, the
            // T, and hours and minutes, dropping seconds and any zone suffix before the pattern is
            // applied.
            val inicio = utc.parse(jogo.optString("date", evento.optString("date")).take(16))!!.time
            val tipo = (jogo.optJSONObject("status") ?: evento.getJSONObject("status")).getJSONObject("type")
            val times = jogo.getJSONArray("competitors")
            val lados = (0 until times.length()).map { times.getJSONObject(it) }
            // The home side is the first competitor marked "home". The away side is the first
            // competitor that is a different object, so with no home entry first() throws.
            val casa = lados.first { it.optString("homeAway") == "home" }
            val fora = lados.first { it !== casa }
            val estado = tipo.optString("state")
            // Before kick-off ("pre") the score is blank. Otherwise the home score comes first, so
            // scores 2 and 1 give "2 - 1".
            val placar = if (estado == "pre") "" else casa.optString("score") + " - " + fora.optString("score")
            // Uses the first name of the first broadcast, or an empty string when any of these is
            // absent.
            val canal = jogo.optJSONArray("broadcasts")?.optJSONObject(0)?.optJSONArray("names")?.optString(0).orEmpty()
            EventoItem(
                estado, inicio, inicio + DURACAO, liga,
                casa.getJSONObject("team").optString("displayName"), fora.getJSONObject("team").optString("displayName"),
                casa.getJSONObject("team").optString("logo").ifEmpty { null }, fora.getJSONObject("team").optString("logo").ifEmpty { null },
                placar, tipo.optString("shortDetail"), pattern.split(canal).first()
            )
        }
    }

    companion object {
        /** Separator of a broadcast that names several channels ("ESPN/Star+"): only the first is tuned. */
        @JvmField val pattern = Regex("\\s*[/,|]\\s*", RegexOption.IGNORE_CASE)
        /** The scoreboard gives no end: an event is kept for 3 h after its start. */
        private const val DURACAO = 3 * 3_600_000L
        /**
         * Each entry is a path of the form sport/league, and fetchEventos launches one coroutine
         * per entry.
         */
        private val LIGAS = listOf(
            "soccer/bra.1", "soccer/bra.2", "soccer/bra.copa_do_brazil", "soccer/conmebol.libertadores",
            "soccer/conmebol.sudamericana", "soccer/uefa.champions", "soccer/eng.1", "soccer/esp.1", "basketball/nba"
        )
        /**
         * Created on first use and kept in the companion, so every instance of this screen shares
         * one client.
         */
        private val http by lazy { ProviderFactory(7).invoke() as OkHttpClient }

        /** Local calendar day number of [millis]. */
        fun dayIndex(millis: Long): Int = ((millis + TimeZone.getDefault().getOffset(millis)) / 86_400_000L).toInt()
    }
}
