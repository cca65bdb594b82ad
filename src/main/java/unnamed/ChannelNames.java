/*
 * Looks up titles. normalize delegates to StringUtils; findTmdbId queries the TMDB search API
 * through HttpClientProvider.getText and reads the first result; fallbackImage scans
 * ChannelStore.searchCache for a logo and returns null until that cache is filled.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Name helpers: the normal form names are compared in, the TMDB id of a title and a fallback picture. */
public final class ChannelNames {
    /**
     * Matches a four-digit year in brackets at the very end, with the spaces around it, so for
     * "Duna (2021)" group 1 is 2021 and start is the space before the bracket.
     */
    private static final Pattern YEAR = Pattern.compile("\\s*\\((\\d{4})\\)\\s*$");

    /** The normal form names are compared in: StringUtils.normalize. */
    public static String normalize(String name) {
        return StringUtils.normalize(name);
    }

    /** The id of the first TMDB search result for the title (a trailing "(year)" narrows the search); null if none. */
    public static Integer findTmdbId(String name, Boolean isSeries) {
        boolean series = Boolean.TRUE.equals(isSeries);
        Matcher year = YEAR.matcher(name);
        boolean hasYear = year.find();
        // For "Duna (2021)" the query is "Duna" and 2021 goes into year, or into
        // first_air_date_year for a series; a null isSeries counts as a film.
        HttpUrl.Builder url = HttpUrl.get("https://api.themoviedb.org/3/search/" + (series ? "tv" : "movie")).newBuilder()
                .addQueryParameter("api_key", "YOUR_TMDB_API_KEY")
                .addQueryParameter("language", "pt-BR")
                .addQueryParameter("query", hasYear ? name.substring(0, year.start()) : name.trim());
        if (hasYear) {
            url.addQueryParameter(series ? "first_air_date_year" : "year", year.group(1));
        }
        String text = HttpClientProvider.getText(url.build().toString());
        try {
            // A failed request, a missing results array, an empty array or a first result without
            // a positive id all give null; malformed JSON is caught below.
            JSONArray results = text != null ? new JSONObject(text).optJSONArray("results") : null;
            JSONObject first = results != null ? results.optJSONObject(0) : null;
            int id = first != null ? first.optInt("id") : 0;
            return id > 0 ? id : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The logo the search list gives for this title, or null when the list is not loaded or has none. */
    public static String fallbackImage(String name, Boolean isSeries) {
        List<ChannelItem> list = ChannelStore.searchCache;
        if (list == null) {
            return null;
        }
        String key = ChannelStore.keyFor(normalize(name));
        for (ChannelItem item : list) {
            // A null isSeries matches only items whose series flag is false; a blank logo is
            // passed over so a later matching item can still supply one.
            if (item.key.equals(key) && item.channel.favorite == Boolean.TRUE.equals(isSeries)
                    && !item.channel.logo.trim().isEmpty()) {
                return item.channel.logo;
            }
        }
        return null;
    }
}
