/*
 * Search work run as coroutine bodies for the search screen. SearchCoroutine waits, builds rows of
 * cards off the main thread, then hands them to the activity on Main. LoadCoroutine loads the
 * search channel list on the IO dispatcher before any search asks for it.
 */
package unnamed

import com.gartatec.tv.BuscaActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Uma busca: espera um pouco (a não ser que [immediate]), filtra os canais da busca pelo termo
 * normalizado e mostra os cartões em fileiras; termo vazio mostra as buscas recentes.
 */
class SearchCoroutine(
    private val immediate: Boolean,
    private val term: String,
    private val activity: BuscaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The 300 ms pause is cancellable, so a search cancelled during the pause does no work.
        if (!immediate) delay(300L)
        val rows = withContext(Dispatchers.Default) {
            // Filtering runs on the Default dispatcher to keep the main thread free; an empty term
            // shows the history instead.
            if (term.isEmpty()) recentes() else canais()
        }
        withContext(Dispatchers.Main) { activity.showResults(term, rows) }
    }

    private suspend fun canais(): List<List<CardItem>> {
        // Each channel's key is tested for containing the key built from the normalized term, a
        // plain substring match.
        val alvo = ChannelStore.keyFor(ChannelNames.normalize(term))
        return (loadSearchChannels(activity) ?: emptyList())
            .filter { it.key.contains(alvo) }
            .map { activity.createItem(it.channel) }
            .chunked(POR_FILEIRA)
    }

    private fun recentes(): List<List<CardItem>> {
        // History is one newline-separated string; blank lines are dropped, and a missing value
        // gives no rows.
        val linhas = (AppPrefs.prefs.getString("historico", "") ?: "").split("\n").filter { it.isNotBlank() }
        // Each history line becomes a card that searches that line again when clicked.
        val cards = linhas.map { linha ->
            CardItem(linha, "", linha.take(1).uppercase(), onClick = Runnable { activity.onSearchText(linha) })
        }
        // An empty history gives no rows at all rather than a single empty row.
        return if (cards.isEmpty()) emptyList() else listOf(cards)
    }

    private companion object {
        /**
         * Cards per row for channel results: 14 matches give rows of 6, 6 and 2.
         */
        const val POR_FILEIRA = 6
    }
}

/** Trabalhos de fundo da busca por código; 0 pré-carrega a lista de canais da busca. */
class LoadCoroutine(
    private val activity: BuscaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The returned list is discarded; only the loading matters here.
        withContext(Dispatchers.IO) { loadSearchChannels(activity) }
    }
}
