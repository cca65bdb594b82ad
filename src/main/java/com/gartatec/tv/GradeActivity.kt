/*
 * Builds a programme guide from the channel catalogue. A lifecycle coroutine loads the catalogue
 * on IO, turns it into (category, name) entries shown as a 3-column grid of covers, and adds a
 * column of category labels. Genres for the next three hours are fetched afterwards, and the grid
 * is rebound to show them. Focusing a cover starts a delayed fetch of that channel's schedule, and
 * each new focus cancels the previous job, so only the latest one finishes.
 */
package com.gartatec.tv

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseActivity
import unnamed.BindAdapter
import unnamed.CatalogCache
import unnamed.FocusChangeHandler
import unnamed.GradeEntry
import unnamed.HttpClientProvider
import unnamed.Lifecycles
import unnamed.ProgramEvent
import unnamed.SERVIDOR_LISTAS
import unnamed.ScheduleParser
import unnamed.StringUtils
import unnamed.ViewTags
import unnamed.groupedFetch
import unnamed.inflar

/** Programme guide: categories, the channels' covers and the programmes of the focused channel. */
class GradeActivity : BaseActivity() {
    /**
     * Grouped by category in first-seen order, with catalogue order kept inside each group.
     */
    @JvmField var entries: List<GradeEntry> = emptyList()
    lateinit var capas: RecyclerView
    private lateinit var capasAdapter: BindAdapter<GradeEntry>
    private lateinit var programas: BindAdapter<ProgramEvent>
    private lateinit var canal: TextView
    private lateinit var detalhe: TextView
    /**
     * Genre names by channel name. Empty until groupedFetch returns, so covers first bind with no
     * info text.
     */
    private var generos: Map<String, List<String>> = emptyMap()
    /**
     * Schedule load for the last focused cover.
     */
    private var busca: Job? = null
    private val hora = SimpleDateFormat("HH:mm", Locale("pt", "BR"))

    override fun getScreen(): ViewTags = ViewTags.GRADE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grade)
        canal = findViewById(R.id.gradeCanal)!!
        detalhe = findViewById(R.id.gradeGeneros)!!
        capas = findViewById(R.id.capas)!!
        capas.layoutManager = GridLayoutManager(this, 3)
        capasAdapter = BindAdapter(inflar(R.layout.item_eventos_capa)) { capa, entry ->
            capa.findViewById<TextView>(R.id.capaTitulo)!!.text = entry.name
            // Filled in when notifyDataSetChanged rebinds the covers once genres arrive.
            capa.findViewById<TextView>(R.id.capaInfo)!!.text = generos[entry.name]?.joinToString(", ")
            capa.setOnFocusChangeListener { _, foco -> if (foco) mostrarProgramas(entry) }
        }
        capas.adapter = capasAdapter
        val lista = findViewById<RecyclerView>(R.id.gradeProgramas)!!
        lista.layoutManager = LinearLayoutManager(this)
        // Rows are plain TextViews built in code. Each reads "HH:mm  title", formatted in the
        // device's time zone.
        programas = BindAdapter({ TextView(it.context).apply { textSize = 16f; setPadding(0, 8, 0, 8) } }) { linha, programa ->
            (linha as TextView).text = hora.format(Date(programa.start)) + "  " + programa.title
        }
        lista.adapter = programas
        Lifecycles.scopeOf(this).launch {
            // The catalogue is read off the main thread; withContext then returns to the launching
            // context before the views are touched.
            val canais = withContext(Dispatchers.IO) { CatalogCache.load(this@GradeActivity); CatalogCache.items }
            // Channels with no category are grouped under "Outros".
            entries = canais.groupBy { it.category ?: "Outros" }.flatMap { (grade, lista) -> lista.map { GradeEntry(grade, it.name) } }
            capasAdapter.submitList(entries)
            // The labels come from entries, so they are added only after entries is set.
            mostrarCategorias()
            val agora = System.currentTimeMillis()
            // The window runs 3 × 3,600,000 = 10,800,000 ms past now.
            generos = groupedFetch(this, ArrayList(entries.map { it.name }), agora, agora + 3 * 3_600_000L)
            capasAdapter.notifyDataSetChanged()
        }
    }

    private fun mostrarCategorias() {
        val coluna = findViewById<LinearLayout>(R.id.gradeCategorias)!!
        // distinct keeps first-seen order, so the labels follow the grid's grouping.
        for (grade in entries.map { it.grade }.distinct()) {
            coluna.addView(TextView(this).apply {
                text = grade
                textSize = 18f
                setPadding(16, 12, 16, 12)
                isFocusable = true
                setBackgroundResource(R.drawable.eventos_card_fundo)
                onFocusChangeListener = FocusChangeHandler(this@GradeActivity, grade, 1)
            })
        }
    }

    private fun mostrarProgramas(entry: GradeEntry) {
        // Cancelled first, so a slower earlier load cannot overwrite this channel's list.
        busca?.cancel()
        canal.text = entry.name
        detalhe.text = generos[entry.name]?.joinToString(" · ")
        // The old list is cleared at once, so stale programmes never show under the new channel
        // name.
        programas.submitList(emptyList())
        val apelidos = ScheduleParser.channelAliases
        // The alias is looked up first by the name with the suffix pattern removed and normalised,
        // then by the whole normalised name.
        val slug = apelidos[StringUtils.normalize(ScheduleParser.suffixPattern.replace(entry.name, ""))]
            ?: apelidos[StringUtils.normalize(entry.name)]
        busca = Lifecycles.scopeOf(this).launch {
            // While focus moves quickly across covers, each new focus cancels this job during the
            // 300 ms delay, so covers passed over make no request.
            delay(300L)
            // No alias, or a null body, ends as an empty list.
            val lista = if (slug == null) emptyList() else withContext(Dispatchers.IO) {
                HttpClientProvider.getText(SERVIDOR_LISTAS + "programacao/" + slug)?.let { ScheduleParser.parseSchedule(it).map { p -> p as ProgramEvent } }
            }.orEmpty()
            val agora = System.currentTimeMillis()
            // Finished programmes are dropped, and one still running stays. For example, at 20:30
            // a 20:00–21:00 show is kept and a 19:00–20:00 one is not.
            val futuros = lista.filter { it.end > agora }
            programas.submitList(futuros)
            // The genre line gives way to the no-schedule text, including when the channel had no
            // alias.
            if (futuros.isEmpty()) detalhe.text = getString(R.string.grade_sem_programacao)
        }
    }
}
