/*
 * Looks up genres for a list of channel names, fetching once per alias instead of once per
 * channel. Each name is mapped to an alias through ScheduleParser, and names with no alias are
 * left out. The aliases are fetched concurrently in the given scope on Dispatchers.IO. Each result
 * is then copied to every source name that shares that alias.
 */
package unnamed

import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun groupedFetch(scope: CoroutineScope, channelNames: ArrayList<String>, startMillis: Long, endMillis: Long
    ): Map<String, List<String>> {
    // Channels that resolve to the same alias are fetched only once
    val aliasGroups = LinkedHashMap<String, ArrayList<String>>()
    for (sourceName in channelNames) {
        val channel = StringUtils.normalize(
            ScheduleParser.suffixPattern.replace(sourceName, "")
        )
        // The name with its suffix stripped and normalized is tried first, then the whole name
        // normalized.
        val channelAlias = (ScheduleParser.channelAliases[channel]
            ?: ScheduleParser.channelAliases[StringUtils.normalize(sourceName)]
            ?: continue)
        aliasGroups.getOrPut(channelAlias) { ArrayList(1) }.add(sourceName)
    }
    if (aliasGroups.isEmpty()) {
        return emptyMap()
    }
    val fetchRefs: List<Deferred<Pair<String, List<String>>>> = aliasGroups.keys.toList()
        .map { alias -> scope.async(Dispatchers.IO) {
            fetchGenres(alias, startMillis, endMillis)
        } }

    // If any fetch fails, awaitAll throws, so no partial map is returned.
    return fetchRefs.awaitAll()
        .fold(LinkedHashMap<String, List<String>>()) { acc: LinkedHashMap<String, List<String>>, chunk: Pair<String, List<String>> ->
            val alias = chunk.first
            val generos = chunk.second
            // Aliases with no genres add no keys, so their channels are absent from the result
            // rather than mapped to an empty list.
            if (generos.isNotEmpty()) {
                val aliasChannels = aliasGroups[alias] ?: return@fold acc
                for (peer in aliasChannels) {
                    acc[peer] = generos
                }
            }
            acc
        }
}
