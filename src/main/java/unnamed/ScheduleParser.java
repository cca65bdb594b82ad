/*
 * Turns an HTML schedule page into a sorted list of ProgramEvent values, and keeps a table mapping
 * spelled-out channel names to channel ids. parseSchedule splits the page on "<li" and uses
 * substringBetween to pull a start time, title, listed duration and optional description out of
 * each chunk. Chunks missing a valid time or title are dropped. The entries are then sorted,
 * reduced to one per run of equal start times, and each end time is fixed against the start of the
 * entry after it. The regex is built when the class loads and the lazy helper on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class ScheduleParser {
    /**
     * Keys are lowercase names with words separated by single spaces and no punctuation; values
     * are hyphenated ids. Many keys share one id, covering spacing variants such as "hbo 2" and
     * "hbo2", and prefixed variants such as "sbt pr" or "record rj" folded into one id. A name
     * must be brought to this form before lookup, and an unknown name finds no entry.
     */
    public static final Map<String, String> channelAliases = ChannelAliasMap.mapOf(
            new ChannelAlias("a e", "ae"),
            new ChannelAlias("ae", "ae"),
            new ChannelAlias("agro", "agro"),
            new ChannelAlias("agro mais", "agro"),
            new ChannelAlias("canal agro", "agro"),
            new ChannelAlias("amc", "amc"),
            new ChannelAlias("animal planet", "animal-planet"),
            new ChannelAlias("arte 1", "arte-1"),
            new ChannelAlias("arte1", "arte-1"),
            new ChannelAlias("axn", "axn"),
            new ChannelAlias("band", "band"),
            new ChannelAlias("band sp", "band"),
            new ChannelAlias("band campinas", "band"),
            new ChannelAlias("band curitiba", "band"),
            new ChannelAlias("band mg", "band"),
            new ChannelAlias("band para", "band"),
            new ChannelAlias("band recife tv tribuna", "band"),
            new ChannelAlias("band rn", "band"),
            new ChannelAlias("band rs", "band"),
            new ChannelAlias("band sergipe", "band"),
            new ChannelAlias("band rj", "band-rj"),
            new ChannelAlias("band news", "bandnews"),
            new ChannelAlias("bandnews", "bandnews"),
            new ChannelAlias("band sports", "bandsports"),
            new ChannelAlias("bandsports", "bandsports"),
            new ChannelAlias("bbc world", "bbc-world"),
            new ChannelAlias("bbc world news", "bbc-world"),
            new ChannelAlias("bis", "bis"),
            new ChannelAlias("bloomberg", "bloomberg"),
            new ChannelAlias("box kids", "box-kids"),
            new ChannelAlias("box kids tv", "box-kids"),
            new ChannelAlias("canal educacao", "canal-educacao"),
            new ChannelAlias("canal rural", "canal-rural"),
            new ChannelAlias("canal uol", "canal-uol"),
            new ChannelAlias("cancao nova", "cancao-nova"),
            new ChannelAlias("cartoon network", "cartoon-network"),
            new ChannelAlias("cartoonito", "cartoonito"),
            new ChannelAlias("cinemax", "cinemax"),
            new ChannelAlias("cnn brasil", "cnn-brasil"),
            new ChannelAlias("combate", "combate"),
            new ChannelAlias("curta", "curta"),
            new ChannelAlias("discovery channel", "discovery-channel"),
            new ChannelAlias("discovery home health", "discovery-home-health"),
            new ChannelAlias("discovery h h", "discovery-home-health"),
            new ChannelAlias("discovery kids", "discovery-kids"),
            new ChannelAlias("discovery science", "discovery-science"),
            new ChannelAlias("discovery theater", "discovery-theater"),
            new ChannelAlias("discovery turbo", "discovery-turbo"),
            new ChannelAlias("discovery world", "discovery-world"),
            new ChannelAlias("discovery id", "investigacao-discovery"),
            new ChannelAlias("investigacao discovery", "investigacao-discovery"),
            new ChannelAlias("investigation discovery", "investigacao-discovery"),
            new ChannelAlias("e", "e"),
            new ChannelAlias("espn", "espn"),
            new ChannelAlias("espn 2", "espn-2"),
            new ChannelAlias("espn 3", "espn-3"),
            new ChannelAlias("espn 4", "espn-4"),
            new ChannelAlias("espn 5", "espn-5"),
            new ChannelAlias("espn 6", "espn-6"),
            new ChannelAlias("film arts", "film-arts"),
            new ChannelAlias("food network", "food-network"),
            new ChannelAlias("fox news", "fox-news"),
            new ChannelAlias("futura", "futura"),
            new ChannelAlias("canal futura", "futura"),
            new ChannelAlias("ge tv", "ge-tv"),
            new ChannelAlias("getv", "ge-tv"),
            new ChannelAlias("globo news", "globo-news"),
            new ChannelAlias("globonews", "globo-news"),
            new ChannelAlias("globo rj", "globo-rio-de-janeiro"),
            new ChannelAlias("globo rio de janeiro", "globo-rio-de-janeiro"),
            new ChannelAlias("globo", "globo-sp"),
            new ChannelAlias("globo sp", "globo-sp"),
            new ChannelAlias("globo am", "globo-sp"),
            new ChannelAlias("globo ce", "globo-sp"),
            new ChannelAlias("globo df", "globo-sp"),
            new ChannelAlias("globo es", "globo-sp"),
            new ChannelAlias("globo go", "globo-sp"),
            new ChannelAlias("globo mg", "globo-sp"),
            new ChannelAlias("globo pb", "globo-sp"),
            new ChannelAlias("globo pe", "globo-sp"),
            new ChannelAlias("globo rs", "globo-sp"),
            new ChannelAlias("gloob", "gloob"),
            new ChannelAlias("gloobinho", "gloobinho"),
            new ChannelAlias("gnt", "gnt"),
            new ChannelAlias("hbo", "hbo"),
            new ChannelAlias("hbo 2", "hbo-2"),
            new ChannelAlias("hbo2", "hbo-2"),
            new ChannelAlias("hbo family", "hbo-family"),
            new ChannelAlias("hbo mundi", "hbo-mundi"),
            new ChannelAlias("hbo plus", "hbo-plus"),
            new ChannelAlias("hbo pop", "hbo-pop"),
            new ChannelAlias("hbo signature", "hbo-signature"),
            new ChannelAlias("hbo xtreme", "hbo-xtreme"),
            new ChannelAlias("hgtv", "hgtv"),
            new ChannelAlias("history", "history"),
            new ChannelAlias("history channel", "history"),
            new ChannelAlias("history 2", "history-2"),
            new ChannelAlias("h2", "history-2"),
            new ChannelAlias("jovem pan news", "jovem-pan-news"),
            new ChannelAlias("lifetime", "lifetime"),
            new ChannelAlias("lifetime movies", "lifetime"),
            new ChannelAlias("megapix", "megapix"),
            new ChannelAlias("multishow", "multishow"),
            new ChannelAlias("music box brazil", "music-box-brazil"),
            new ChannelAlias("n sports", "nsports"),
            new ChannelAlias("nsports", "nsports"),
            new ChannelAlias("n sports jogo 1", "nsports"),
            new ChannelAlias("off", "off"),
            new ChannelAlias("canal off", "off"),
            new ChannelAlias("premiere", "premiere-fc"),
            new ChannelAlias("premiere clubes", "premiere-fc"),
            new ChannelAlias("premiere fc", "premiere-fc"),
            new ChannelAlias("premiere 2", "premiere-2"),
            new ChannelAlias("premiere 3", "premiere-3"),
            new ChannelAlias("premiere 4", "premiere-4"),
            new ChannelAlias("premiere 5", "premiere-5"),
            new ChannelAlias("premiere 6", "premiere-6"),
            new ChannelAlias("premiere 7", "premiere-7"),
            new ChannelAlias("prime box brazil", "prime-box-brazil"),
            new ChannelAlias("record news", "record-news"),
            new ChannelAlias("record", "record-tv"),
            new ChannelAlias("record tv", "record-tv"),
            new ChannelAlias("record sp", "record-tv"),
            new ChannelAlias("record go", "record-tv"),
            new ChannelAlias("record mg", "record-tv"),
            new ChannelAlias("record rj", "record-tv"),
            new ChannelAlias("record internacional", "record-tv"),
            new ChannelAlias("recordtv", "record-tv"),
            new ChannelAlias("rede brasil", "rede-brasil"),
            new ChannelAlias("rede familia", "rede-familia"),
            new ChannelAlias("rede gospel", "rede-gospel"),
            new ChannelAlias("redetv", "rede-tv"),
            new ChannelAlias("rede tv", "rede-tv"),
            new ChannelAlias("rede vida", "rede-vida"),
            new ChannelAlias("sbt", "sbt"),
            new ChannelAlias("sbt sp", "sbt"),
            new ChannelAlias("sbt alterosa", "sbt"),
            new ChannelAlias("sbt ba", "sbt"),
            new ChannelAlias("sbt go", "sbt"),
            new ChannelAlias("sbt interior", "sbt"),
            new ChannelAlias("sbt londrina", "sbt"),
            new ChannelAlias("sbt maringa", "sbt"),
            new ChannelAlias("sbt mg", "sbt"),
            new ChannelAlias("sbt pi", "sbt"),
            new ChannelAlias("sbt pr", "sbt"),
            new ChannelAlias("sbt news", "sbt-news"),
            new ChannelAlias("sbt rj", "sbt-rio-de-janeiro"),
            new ChannelAlias("sbt rio de janeiro", "sbt-rio-de-janeiro"),
            new ChannelAlias("sony", "sony"),
            new ChannelAlias("sony channel", "sony"),
            new ChannelAlias("sony movies", "sony-movies"),
            new ChannelAlias("space", "space"),
            new ChannelAlias("sportv", "sportv"),
            new ChannelAlias("sportv 2", "sportv-2"),
            new ChannelAlias("sportv2", "sportv-2"),
            new ChannelAlias("sportv 3", "sportv-3"),
            new ChannelAlias("sportv3", "sportv-3"),
            new ChannelAlias("sportynet", "sportynet"),
            new ChannelAlias("sportynet 01", "sportynet"),
            new ChannelAlias("sportynet 4", "sportynet"),
            new ChannelAlias("sportynet 1", "sportynet"),
            new ChannelAlias("sportynet 2", "sportynet"),
            new ChannelAlias("sportynet 3", "sportynet"),
            new ChannelAlias("studio universal", "studio-universal"),
            new ChannelAlias("syfy", "syfy"),
            new ChannelAlias("usa network", "syfy"),
            new ChannelAlias("tcm", "tcm"),
            new ChannelAlias("telecine action", "telecine-action"),
            new ChannelAlias("telecine cult", "telecine-cult"),
            new ChannelAlias("telecine fun", "telecine-fun"),
            new ChannelAlias("telecine pipoca", "telecine-pipoca"),
            new ChannelAlias("telecine premium", "telecine-premium"),
            new ChannelAlias("telecine touch", "telecine-touch"),
            new ChannelAlias("terra viva", "terra-viva"),
            new ChannelAlias("tlc", "tlc"),
            new ChannelAlias("tnt", "tnt"),
            new ChannelAlias("tnt novelas", "tnt-novelas"),
            new ChannelAlias("tnt series", "tnt-series"),
            new ChannelAlias("tooncast", "tooncast"),
            new ChannelAlias("travel box brazil", "travel-box-brasil"),
            new ChannelAlias("travel box brasil", "travel-box-brasil"),
            new ChannelAlias("trutv", "trutv"),
            new ChannelAlias("adult swim", "trutv"),
            new ChannelAlias("tv aparecida", "tv-aparecida"),
            new ChannelAlias("tv brasil", "tv-brasil"),
            new ChannelAlias("tv camara", "tv-camara"),
            new ChannelAlias("tv cultura", "tv-cultura"),
            new ChannelAlias("cultura", "tv-cultura"),
            new ChannelAlias("tv gazeta", "tv-gazeta"),
            new ChannelAlias("gazeta", "tv-gazeta"),
            new ChannelAlias("tv ra tim bum", "tv-ra-tim-bum"),
            new ChannelAlias("ra tim bum", "tv-ra-tim-bum"),
            new ChannelAlias("tv senado", "tv-senado"),
            new ChannelAlias("universal tv", "universal-tv"),
            new ChannelAlias("universal channel", "universal-tv"),
            new ChannelAlias("viva", "viva"),
            new ChannelAlias("canal viva", "viva"),
            new ChannelAlias("globoplay novelas", "viva"),
            new ChannelAlias("warner", "warner"),
            new ChannelAlias("warner channel", "warner"),
            new ChannelAlias("woohoo", "woohoo"),
            new ChannelAlias("x sports", "xsports"),
            new ChannelAlias("xsports", "xsports")
    );
    /**
     * Matches a bracketed tag at the very end of a name, with optional whitespace around it,
     * ignoring case. The tag is "(s" or "(b" followed by one or more digits, or "(ot)", "(rk)" or
     * "(alt)". For "Name (S2) " the match is " (S2) ", so removing it leaves "Name"; a bare "(s)"
     * does not match.
     */
    public static final Regex suffixPattern = new Regex("\\s*\\((?:s\\d+|ot|rk|b\\d+|alt)\\)\\s*$", RegexOption.IGNORE_CASE);
    /**
     * Built by the ProviderFactory on first access to its value and reused afterwards; LazyKt.lazy
     * uses the synchronized mode, so concurrent first reads still run the factory once.
     */
    public static final Lazy sharedHelper;

    static {
        Function0 factory = new ProviderFactory((byte) 10);
        sharedHelper = LazyKt.lazy(factory);
    }

    // Returns the text between start and end, searching only after marker.
    public static String substringBetween(String html, String start, String end, String marker) {
        // All three searches are case-sensitive, and each starts where the previous match ends:
        // start is sought only after the whole marker, end only after the whole start token. E.g.
        // html "x<p>a[b]c" with marker "<p>", start "[" and end "]" returns "b". A missing marker,
        // start or end yields null, and an end directly after start yields a zero-length string.
        int markerIndex = StringsKt.indexOf(html, marker, 0, false);
        if (markerIndex >= 0) {
            int startIndex = StringsKt.indexOf(html, start, markerIndex + marker.length(), false);
            if (startIndex >= 0) {
                int endIndex = StringsKt.indexOf(html, end, startIndex + start.length(), false);
                if (endIndex >= 0) {
                    return html.substring(startIndex + start.length(), endIndex);
                }
            }
        }
        return null;
    }

    /**
     * Returns ProgramEvent values, not the intermediate ScheduleEntry records; malformed list
     * items are skipped rather than failing the whole page, so a page with no usable items gives
     * an empty list.
     */
    public static ArrayList parseSchedule(String html) {
        long duration;
        long start;
        // Splitting is case-sensitive. Chunk 0 is whatever precedes the first "<li", so the loop
        // below starts at 1, and a page with no "<li" produces no entries.
        List parts = StringsKt.split(html, new String[]{"<li"}, false, 0);
        ArrayList entries = new ArrayList(parts.size());
        int partCount = parts.size();
        for (int i = 1; i < partCount; i++) {
            String part = (String) parts.get(i);
            // The start time is the quoted datetime attribute found after the chunk's first
            // "<time".
            String datetime = substringBetween(part, "datetime=\"", "\"", "<time");
            // At least 19 characters keeps every fixed-position substring below in range; the last
            // character read is at index 15, so seconds or a zone suffix after it are never looked
            // at.
            if (datetime != null && datetime.length() >= 19) {
                // Fields are read at fixed offsets 0-4, 5-7, 8-10, 11-13 and 14-16 (end
                // exclusive), so separators are not checked; a non-numeric field in any slot drops
                // the item.
                Integer year = StringsKt.toIntOrNull(datetime.substring(0, 4));
                if (year != null) {
                    int yearInt = year;
                    Integer month = StringsKt.toIntOrNull(datetime.substring(5, 7));
                    if (month != null) {
                        int monthInt = month;
                        Integer day = StringsKt.toIntOrNull(datetime.substring(8, 10));
                        if (day != null) {
                            int dayInt = day;
                            Integer hour = StringsKt.toIntOrNull(datetime.substring(11, 13));
                            if (hour != null) {
                                int hourInt = hour;
                                Integer minute = StringsKt.toIntOrNull(datetime.substring(14, 16));
                                if (minute != null) {
                                    // the listed time is shifted forward by three hours
                                    start = (((DateUtils.epochDay(yearInt, monthInt, dayInt) * 86400L) + (hourInt * 3600L) + 10800L + (minute * 60L)) * 1000L);
                                    // The title is the text from the first ">" after "/programa/"
                                    // up to "</a>".
                                    String titleRaw = substringBetween(part, ">", "</a>", "/programa/");
                                    if (titleRaw != null) {
                                        // Entities are unescaped before trimming, and runs of
                                        // whitespace, including newlines, collapse to one space; a
                                        // title shorter than 2 characters after this drops the
                                        // item.
                                        String title = StringsKt.trim(DateUtils.unescapeHtml(titleRaw)).toString();
                                        Pattern whitespace = Pattern.compile("\\s+");
                                        String cleanTitle = whitespace.matcher(title).replaceAll(" ");
                                        if (cleanTitle.length() >= 2) {
                                            // The listed duration is the text after the first ">"
                                            // following "</time>", up to "</span>"; when it is
                                            // absent the entry gets one hour, 3_600_000 ms.
                                            String durationRaw = substringBetween(part, ">", "</span>", "</time>");
                                            if (durationRaw != null) {
                                                String durationText = StringsKt.trim(durationRaw).toString();
                                                // A lowercase h selects the hours form, and the
                                                // split on "h" gives hours before it and minutes
                                                // after. "1h30" gives 90 minutes, 5_400_000 ms. "2h"
                                                // gives an empty minutes part that parses to 0. "1h
                                                // 30" also gives 0 minutes, because " 30" with its
                                                // space does not parse. Unparseable parts count as
                                                // 0, so this form can yield a duration of 0, unlike
                                                // the "min" form below.
                                                if (StringsKt.contains(durationText, 'h', false)) {
                                                    List timeParts = StringsKt.split(durationText, new String[]{"h"}, false, 0);
                                                    String hoursStr = (String) CollectionsKt.getOrNull(timeParts, 0);
                                                    int hours = 0;
                                                    if (hoursStr != null) {
                                                        Integer parsedHours = StringsKt.toIntOrNull(hoursStr);
                                                        hours = parsedHours != null ? parsedHours : 0;
                                                    }
                                                    String minutesStr = (String) CollectionsKt.getOrNull(timeParts, 1);
                                                    int minutes = 0;
                                                    if (minutesStr != null) {
                                                        Integer parsedMinutes = StringsKt.toIntOrNull(minutesStr);
                                                        if (parsedMinutes != null) {
                                                            minutes = parsedMinutes;
                                                        }
                                                    }
                                                    duration = ((hours * 60L) + minutes) * 60000L;
                                                } else if (StringsKt.endsWith(durationText, "min", false)) {
                                                    // For the "min" form, "45min" and "45 min" both give
                                                    // 2_700_000 ms; zero, negative or unparseable counts
                                                    // fall back to one hour.
                                                    Integer parsedMin = StringsKt.toIntOrNull(StringsKt.trim(StringsKt.removeSuffix(durationText, "min")).toString());
                                                    int listedMinutes = parsedMin != null ? parsedMin : 0;
                                                    duration = listedMinutes > 0 ? listedMinutes * 60000L : 3600000;
                                                } else {
                                                    // Any other text, e.g. "90" with no unit or "1H30"
                                                    // in uppercase, also means one hour.
                                                    duration = 3600000;
                                                }
                                            } else {
                                                duration = 3600000;
                                            }
                                            // The first "<p" in the chunk marks the description,
                                            // read from the next ">" up to "</p>". It gets the
                                            // same unescape, trim and whitespace cleanup as the
                                            // title, and a blank result leaves description null.
                                            String descriptionRaw = substringBetween(part, ">", "</p>", "<p");
                                            String description = null;
                                            if (descriptionRaw != null) {
                                                String descText = StringsKt.trim(DateUtils.unescapeHtml(descriptionRaw)).toString();
                                                Pattern descWhitespace = Pattern.compile("\\s+");
                                                String cleanDesc = descWhitespace.matcher(descText).replaceAll(" ");
                                                if (cleanDesc.length() != 0) description = cleanDesc;
                                            }
                                            // The entry keeps its start in epoch milliseconds and
                                            // its duration in milliseconds; its end is worked out
                                            // only after sorting.
                                            entries.add(new ScheduleEntry(start, duration, cleanTitle, description));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Ordering is whatever SortComparator defines; a list of one entry or none is left as is.
        if (entries.size() > 1) {
            CollectionSorts.sortWith(new SortComparator((byte) 12), entries);
        }
        // drop entries that start at the same time as the previous one
        ArrayList deduped = new ArrayList(entries.size());
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ScheduleEntry entry = (ScheduleEntry) next;
            ScheduleEntry last = (ScheduleEntry) CollectionsKt.lastOrNull(deduped);
            // Only the last kept entry is compared, so the first of each run of adjacent equal
            // starts survives and later ones are dropped; equal starts that are not adjacent after
            // sorting are both kept.
            if (last == null || last.start != entry.start) {
                deduped.add(entry);
            }
        }
        // Sized to the deduplicated count, since collectionSizeOrDefault returns a collection's
        // own size.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(deduped, 10));
        int dedupedSize = deduped.size();
        int index = 0;
        for (int entryIndex = 0; entryIndex < dedupedSize; entryIndex++) {
            Object item = deduped.get(entryIndex);
            int nextIndex = index + 1;
            // The index counter runs alongside entryIndex and can only go negative after int
            // overflow, where throwIndexOverflow throws, so the throw null after it is never
            // reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ScheduleEntry currentEntry = (ScheduleEntry) item;
            long entryEnd = currentEntry.start + currentEntry.duration;
            // getOrNull returns null past the end, so the last entry keeps its own start plus
            // duration as its end.
            ScheduleEntry nextEntry = (ScheduleEntry) CollectionsKt.getOrNull(deduped, nextIndex);
            if (nextEntry != null) {
                long nextStart = nextEntry.start;
                // end at the next start when running past it or ending within a minute of it
                if (entryEnd > nextStart || Math.abs(entryEnd - nextStart) <= 60000) {
                    // E.g. for start 0 with duration 3_600_000, a next start of 3_000_000 cuts the
                    // end to 3_000_000. One of 3_630_000, a 30 s gap, stretches it to 3_630_000.
                    // One of 3_700_000 leaves it at 3_600_000.
                    entryEnd = nextStart;
                }
            }
            start = currentEntry.start;
            // An end not after the start, as from a zero duration or a next entry that starts
            // before this one, is replaced by start plus one hour; the ProgramEvent gets the
            // title, an empty second argument, the start, the end and the description.
            result.add(new ProgramEvent(currentEntry.title, "", currentEntry.start, entryEnd > start ? entryEnd : start + 3600000, currentEntry.description));
            index = nextIndex;
        }
        return result;
    }
}
