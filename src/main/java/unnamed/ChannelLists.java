/*
 * Turns text into numbered ChannelEntry lists. fromAsset reads a whole asset as UTF-8 and hands
 * the text to parse, which does all the line handling.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads channel lists. One channel a line: {@code name|url|url…}, optionally {@code name|category|url|url…};
 * blank lines and lines starting with # are skipped. Channels are numbered from 1 in file order.
 */
public final class ChannelLists {

    public static List<ChannelEntry> parse(String text) {
        ArrayList<ChannelEntry> list = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            String[] fields = line.trim().split("\\|");
            // A blank line or a line with no | splits into one field and is dropped, as is a line
            // whose first field is blank or, after trimming, begins with #.
            if (fields.length < 2 || fields[0].trim().isEmpty() || fields[0].startsWith("#")) {
                continue;
            }
            String category = null;
            ArrayList<StreamSource> sources = new ArrayList<>();
            for (int i = 1; i < fields.length; i++) {
                String field = fields[i].trim();
                // Any field holding :// is a source; a non-URL field is taken as the category only
                // in second position, and other non-URL fields are ignored, so "A|News|<url>|foo"
                // gives category News and one source.
                if (field.contains("://")) {
                    sources.add(new StreamSource(field));
                } else if (i == 1 && !field.isEmpty()) {
                    category = field;
                }
            }
            if (!sources.isEmpty()) {
                // A line with no source adds nothing and uses up no number, since the number is
                // list.size() + 1 at the moment of adding.
                list.add(new ChannelEntry(list.size() + 1, fields[0].trim(), category, sources));
            }
        }
        return list;
    }

    /** The list bundled in the app's assets. */
    public static List<ChannelEntry> fromAsset(String name) {
        try (InputStream in = Analytics.app.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies until read returns -1; an IOException from open or read gives an empty list
            // instead of failing.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return parse(out.toString("UTF-8"));
        } catch (java.io.IOException e) {
            return new ArrayList<>();
        }
    }
}
