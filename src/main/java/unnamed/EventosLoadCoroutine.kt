/*
 * Runs the events screen's refresh loop. Each pass fetches events off the main thread, drops
 * finished ones and groups the rest into live, soon, today, tomorrow and later sections, which
 * become card rows in filasAdapter. A failed fetch shows an error text only while nothing has
 * loaded yet; after that the current rows stay on screen. The shared `loaded` flag is set by the
 * first result that produces sections, and that same result moves focus to the first item. The
 * loop repeats about a minute after each attempt until the scope stops being active.
 */
package unnamed

import com.gartatec.tv.EventosActivity
import com.gartatec.tv.R
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Only the fetch runs on Dispatchers.IO; filtering, grouping and the destaque and filasAdapter
 * updates run on the caller's dispatcher.
 */
internal suspend fun EventosActivity.loadEventos(scope: CoroutineScope) {
    // Only the first request of this loop is flagged; the periodic refreshes are not
    var primeiraCarga = true
    // Cancellation ends the loop either at this check or inside the delay at the bottom.
    while (scope.isActive) {
        val eventos = withContext(Dispatchers.IO) { fetchEventos(primeiraCarga) }
        primeiraCarga = false
        // A null result before anything has loaded shows the error text. Once loaded, a null
        // result changes nothing and the next pass tries again.
        if (eventos == null && !loaded) {
            destaque.showText(getString(R.string.menu_eventos), getString(R.string.eventos_erro))
        } else if (eventos != null) {
            // While the activity is finishing or destroyed the result is discarded, but the loop
            // still waits and fetches again.
            if (!isFinishing && !isDestroyed) {
                val now = System.currentTimeMillis()
                val today = EventosActivity.dayIndex(now)
                val upcoming = ArrayList<EventoItem>()
                for (e in eventos) {
                    // Events with status "post" are skipped whatever their end time. Others stay
                    // while now <= endMillis, so an event ending exactly now is still listed.
                    if (e.status == "post") continue
                    if (now <= e.endMillis) upcoming.add(e)
                }
                // Sorting by start before grouping keeps each section in start order, because the
                // groups keep insertion order.
                val sorted = upcoming.sortedWith(compareBy<EventoItem> { it.startMillis })
                val groups = LinkedHashMap<Int, ArrayList<EventoItem>>()
                for (e in sorted) {
                    val live = e.isLive(now)
                    val start = e.startMillis
                    // The first matching branch wins. With now at 23:30 and a start at 00:30 the
                    // next day, the gap is 3,600,000 ms, which is at most 7,200,000, so the event
                    // lands in "em breve" rather than "amanhã". An event that has started but is
                    // not live has a negative gap and also lands there.
                    val sectionId = when {
                        live -> R.string.eventos_ao_vivo
                        start - now <= 7_200_000L -> R.string.eventos_em_breve
                        EventosActivity.dayIndex(start) == today -> R.string.eventos_hoje
                        EventosActivity.dayIndex(start) == today + 1 -> R.string.eventos_amanha
                        else -> R.string.eventos_proximos
                    }
                    val group = groups.getOrPut(sectionId) { ArrayList<EventoItem>() }
                    group.add(e)
                }
                // This array fixes the on-screen section order regardless of grouping order;
                // sections with no events are skipped.
                val ordem = intArrayOf(
                    R.string.eventos_ao_vivo,
                    R.string.eventos_em_breve,
                    R.string.eventos_hoje,
                    R.string.eventos_amanha,
                    R.string.eventos_proximos
                )
                val sections = ArrayList<SectionItem>()
                val ordemSize = ordem.size
                var ordemIndex = 0
                while (ordemIndex < ordemSize) {
                    val sectionId = ordem[ordemIndex]
                    val list = groups[sectionId]
                    if (list != null) {
                        val sectionTitle = getString(sectionId)
                        val cards = ArrayList<CardItem>(list.size)
                        val listSize = list.size
                        var position = 0
                        while (position < listSize) {
                            val evento = list[position]
                            val live = evento.isLive(now)
                            val home = evento.homeTeam
                            val leagueName = evento.league.name
                            val channel = evento.channel
                            val score = evento.score
                            val start = evento.startMillis
                            // An offset of 0 shows only the time, 1 uses the tomorrow string, and
                            // 2 or more prefixes the weekday. A negative offset, such as an event
                            // that started yesterday, also shows only the time.
                            val dayOffset = EventosActivity.dayIndex(start) - EventosActivity.dayIndex(now)
                            var time = timeFormat.format(Date(start))
                            if (dayOffset > 0) {
                                time = if (dayOffset == 1) {
                                    getString(R.string.eventos_amanha_as, time)
                                } else {
                                    // Weekday abbreviations may end with a dot, which is dropped
                                    dayFormat.format(Date(start)).trimEnd('.') + " " + time
                                }
                            }
                            // A live badge joins the live label and the score with two spaces,
                            // dropping a blank score. Otherwise the badge is the day-prefixed
                            // time.
                            val badge = if (live) {
                                listOf(getString(R.string.radio_ao_vivo), score)
                                    .filter { it.isNotBlank() }
                                    .joinToString("  ")
                            } else {
                                time
                            }
                            // This runs after the badge is built, so a live card's info line also
                            // carries liveDetail while the badge does not.
                            if (live) {
                                time = listOf(getString(R.string.radio_ao_vivo), score, evento.liveDetail)
                                    .filter { it.isNotBlank() }
                                    .joinToString(" ")
                            }
                            val info = listOf(channel, time).filter { it.isNotBlank() }.joinToString("  \u00b7  ")
                            val title = "$home x ${evento.awayTeam}"
                            // For an empty home team name this is an empty string.
                            val initial = home.take(1)
                            val description = listOf(leagueName, channel).filter { it.isNotBlank() }.joinToString(" \u00b7 ")
                            // The image order is home, away, league.
                            val images = listOf(evento.homeLogo, evento.awayLogo, evento.leagueLogo)
                            val hint = getString(R.string.eventos_dica, leagueName)
                            val card = CardItem(
                                title,
                                "",
                                initial,
                                description = description,
                                imageUrls = images,
                                info = info,
                                hint = hint,
                                badge = badge,
                                live = live,
                                onClick = { openEvento(evento) }
                            )
                            cards.add(card)
                            ++position
                        }
                        sections.add(SectionItem(sectionTitle, cards, ItemType.EVENTO))
                    }
                    ++ordemIndex
                }
                // If no event survived filtering, the rows are cleared and the no-events text
                // replaces the header.
                if (sections.isEmpty()) {
                    destaque.showText(getString(R.string.menu_eventos), getString(R.string.eventos_nenhum))
                    filasAdapter.submitList(emptyList())
                } else {
                    // The summary header is written whenever the list on screen is empty (the first
                    // load, or a refresh after one that left it empty), so it never keeps the
                    // no-events text.
                    if (filasAdapter.items.isEmpty()) {
                        // The plural is chosen by the total count. For example, 5 events with 2
                        // live use quantity 5 with the arguments 5 and 2.
                        val liveCount = sorted.count { it.isLive(now) }
                        destaque.showText(
                            getString(R.string.menu_eventos),
                            resources.getQuantityString(
                                R.plurals.eventos_resumo,
                                sorted.size,
                                sorted.size,
                                liveCount
                            )
                        )
                    }
                    filasAdapter.submitList(sections)
                    // After this, failed fetches no longer show the error text, and focus moves
                    // only on this first load. Posting lets the focus change run after the
                    // submitted list.
                    if (!loaded) {
                        loaded = true
                        postToUi(this) { focusFirstItem() }
                    }
                }
            }
        }
        // The wait follows every attempt, including failed and discarded ones.
        delay(60_000L)
    }
}
