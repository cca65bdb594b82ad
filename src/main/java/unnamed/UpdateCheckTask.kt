package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.io.File

/**
 * Consulta a versão mais nova publicada.
 *
 * checkForUpdate devolve null em qualquer falha (sem internet, arquivo ausente) e também quando a
 * versão publicada não é mais nova que a instalada; nesse caso limpa o aviso "pendente". A
 * comparação é por partes numéricas: "1.10" é mais novo que "1.9", o que comparação de texto
 * erraria.
 */
internal fun checkForUpdate(context: Context, force: Boolean): UpdateInfo? {
    val prefs = context.getSharedPreferences("atualizacao", Context.MODE_PRIVATE)
    // Forçado ou com aviso pendente: não respeita versão pulada nem dispensada.
    val ignoreSkipAndDismiss = force || prefs.getString("pendente", null) != null
    // The check time is saved before the request, so failed checks also count as seen.
    prefs.edit().putLong("visto", System.currentTimeMillis()).apply()
    val info = runCatching {
        val request = Request.Builder()
            .url("https://catalog-host.example/versao-android-tv.json")
            .header(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15"
            )
            .build()
        val body = HttpClientProvider.client().newCall(request).execute().use { resposta ->
            if (!resposta.isSuccessful) null else resposta.body?.string()
        } ?: return@runCatching null
        val json = JSONObject(body)
        val versao = json.optString("versao").takeIf { !it.isBlank() } ?: return@runCatching null
        // Accepts only a whole value of two or three numeric parts with an optional leading v;
        // "v1.10.2" gives "1.10.2", while "1.2-beta" makes the result null.
        val nova = Regex("^[vV]?\\d+\\.\\d+(\\.\\d+)?\$").find(versao)?.value?.trimStart('v', 'V')
            ?: return@runCatching null
        val url = json.optString("url").takeIf { !it.isBlank() } ?: return@runCatching null
        UpdateInfo(versao, nova, json.optString("notas"), url)
    }.getOrNull()

    // Non-digits are dropped within each part and an empty part counts as 0, so "1.x" gives [1,
    // 0].
    fun partes(v: String): List<Int> =
        v.split(".").map { p -> p.filter(Char::isDigit).toIntOrNull() ?: 0 }

    // A forced check or a pending notice ignores both the skipped and the dismissed version.
    if (info != null &&
        (ignoreSkipAndDismiss || prefs.getString("pulada", null) != info.versao) &&
        (ignoreSkipAndDismiss || ViewRequired.dismissedVersion != info.versao)
    ) {
        val remota = partes(info.numero)
        val local = partes("1.0.3")
        // Missing parts count as 0, so "1.0" equals "1.0.0". "1.10" against "1.0.3" compares
        // [1,10] with [1,0,3] and returns at 10 > 0.
        for (i in 0 until maxOf(remota.size, local.size)) {
            val r = remota.getOrElse(i) { 0 }
            val l = local.getOrElse(i) { 0 }
            if (r == l) continue
            if (r > l) return info
            break
        }
        // Reached only when the remote version is equal or older, so the pending notice is
        // cleared.
        context.getSharedPreferences("atualizacao", Context.MODE_PRIVATE).edit().remove("pendente").apply()
    }
    return null
}

/** Atualiza catálogo, canais e restritos a partir do espelho. Tentativas espaçadas de 10 min;
 * force fura o intervalo e apaga os .etag. Devolve true se trocou catálogo/canais ou a lista de
 * restritos. */
internal fun refreshCatalogs(context: Context, force: Boolean): Boolean {
    val agora = System.currentTimeMillis()
    // 600_000 ms is 10 minutes.
    if (!force && agora - CatalogCache.lastRefresh < 600_000) return false
    // The time is stored before downloading, so a failed attempt still waits the full interval.
    CatalogCache.lastRefresh = agora
    if (force) listOf("catalogo.txt", "canais.txt", "restritos.txt")
        .forEach { File(context.filesDir, "$it.etag").delete() }
    val base = "https://catalog-host.example/mirror/"
    val novoCat = CatalogCache.download(context, base + "catalogo.txt", "catalogo.txt")
    val novoCh = CatalogCache.download(context, base + "canais.txt", "canais.txt")
    val novoRest = CatalogCache.download(context, base + "restritos.txt", "restritos.txt")
        .map { it }
    var mudou = false
    // An empty download never replaces the current restricted key.
    if (novoRest.isNotEmpty() && CatalogCache.keyOf(novoRest) != CatalogCache.restrictedKey) {
        CatalogCache.restrictedKey = CatalogCache.keyOf(novoRest)
        mudou = true
    }
    if (novoCat.isEmpty() && novoCh.isEmpty()) return mudou
    // A list that failed to download falls back to its cached copy.
    val listaCatalogo = if (novoCat.isNotEmpty()) novoCat else CatalogCache.readCached(context, "catalogo.txt")
    val listaCanais = if (novoCh.isNotEmpty()) novoCh else CatalogCache.readCached(context, "canais.txt")
    val merged = CatalogCache.merge(listaCatalogo, listaCanais)
    // An empty merge never replaces the catalog.
    if (merged.isNotEmpty() && merged != CatalogCache.items) {
        CatalogCache.items = merged
        return true
    }
    return mudou
}

/** Lê a busca.txt local, monta os canais da busca e cacheia em ChannelStore. Sem o arquivo
 * baixado devolve lista vazia e não cacheia. */
internal suspend fun loadSearchChannels(context: Context): List<ChannelItem>? {
    // Only a parsed list is cached; a missing file returns empty uncached, so the next call reads
    // it again.
    ChannelStore.searchCache?.let { return it }
    val content = withContext(Dispatchers.IO) { ContentLoader().loadCachedFile(context, "busca.txt", false) }
        ?: return emptyList()
    // initialCapacity evita resizes (~log2(N) re-cópias) na lista de milhares de canais da busca.
    val lista = ArrayList<ChannelItem>(50_000)
    for (linha in content.lineSequence()) {
        val campos = linha.split("\t")
        // The fourth field is optional and defaults to "".
        if (campos.size < 3) continue
        if (campos[0].isBlank() || ChannelNames.normalize(campos[0]).isBlank()) continue
        lista += ChannelItem(
            Channel(campos[0], campos[1] == "s", campos[2], campos.getOrElse(3) { "" }),
            ChannelStore.keyFor(ChannelNames.normalize(campos[0]))
        )
    }
    ChannelStore.searchCache = lista
    return lista
}
