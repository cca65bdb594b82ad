/*
 * Loads the details of a highlighted title after a short pause and fills the view with a summary
 * line, which starts with a tinted star when there is a rating, plus the overview and poster; it
 * also shows the radio list and then a refreshed list.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.gartatec.tv.R
import com.gartatec.tv.RadiosActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Espera 400 ms, busca a ficha do título e monta a linha "nota · sinopse · temporadas · elenco",
 * com uma estrela na frente quando há nota. */
internal suspend fun loadPoster(item: PlayerRequest, view: EventosHighlightView) {
    val context = view.context
    val textView = view.metaText
    // delay is cancellable, so a coroutine cancelled within these 400 ms never reaches the fetch.
    delay(400)
    // A year of 0 or less is sent as null.
    val detalhes = VodRepository.fetchDetails(item.title, item.isSeries, item.year.takeIf { it > 0 })

    // When no details come back, the view is left as it was.
    if (detalhes != null) {
        val nota = detalhes.rating.takeIf { it > 0 }
        // Uses the default locale, so 7.5 may show as "7,5".
        val linhaNota = nota?.let { String.format("%.1f", it) }
        val sinopse = detalhes.synopsis.takeIf { !it.isBlank() }
        val temporadas = detalhes.seasons?.toInt()?.let {
            context.resources.getQuantityString(R.plurals.vod_ficha_temporadas_n, it, it)
        }
        // An empty cast joins to "", which becomes null and is dropped from the line.
        val elenco = detalhes.cast.take(3).joinToString(", ") { it.name }.takeIf { !it.isBlank() }

        // Example: rating 7.5 and 2 seasons only gives "7.5  ·  " followed by the plural text.
        val resumoBase: CharSequence = listOfNotNull(linhaNota, sinopse, temporadas, elenco)
            .joinToString("  ·  ")

        textView.text = nota?.let {
            val tamanho = textView.textSize.toInt()
            val cor = textView.currentTextColor
            val tintList = ColorStateList.valueOf(cor)
            val estrela = ContextCompat.getDrawable(context, R.drawable.ic_star)
                ?.mutate()?.apply {
                    setBounds(0, 0, tamanho, tamanho)
                    setTintList(tintList)
                    setBounds(0, 0, tamanho, tamanho)
                }
            if (estrela != null)
                // The star span replaces the first of the two spaces, and the second space is the
                // gap.
                SpannableStringBuilder("  ").append(resumoBase).apply {
                    setSpan(ImageSpan(estrela, ImageSpan.ALIGN_BASELINE), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            else resumoBase
        } ?: resumoBase

        view.descriptionText.text = detalhes.overview
        view.setPoster(detalhes.poster)
    }
}

/** Mostra a lista de rádios e, se a segunda carga trouxer uma lista diferente, redesenha com ela. */
internal suspend fun loadRadios(activity: RadiosActivity) {
    activity.showRadios(withContext(Dispatchers.IO, RadiosLoader(activity)))
    // Redraws only when the refresher returns a non-null list that differs from activity.radios.
    withContext(Dispatchers.IO, RadiosRefresher(activity))
        ?.takeIf { it != activity.radios }?.let { activity.showRadios(it) }
}
