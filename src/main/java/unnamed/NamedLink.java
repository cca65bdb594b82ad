/*
 * An immutable name, address and optional image entry with value equality.
 */
package unnamed;

/** Uma linha "nome|url|imagem" já validada; imagem pode ser null. */
public final class NamedLink {
    public final String name;
    public final String url;
    public final String image;

    public NamedLink(String name, String url, String image) {
        this.name = name;
        this.url = url;
        this.image = image;
    }

    /** Value equality, so a refreshed radio list that is unchanged compares equal (loadRadios). */
    @Override
    public boolean equals(Object o) {
        // name and url are dereferenced, so both must be non-null; image is compared null-safely.
        return o instanceof NamedLink && name.equals(((NamedLink) o).name) && url.equals(((NamedLink) o).url)
                && java.util.Objects.equals(image, ((NamedLink) o).image);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal links hash alike in sets and maps.
        return java.util.Objects.hash(name, url, image);
    }
}
