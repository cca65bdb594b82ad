/*
 * Immutable record of a search result's name, mark flag, logo and address, all set once in the
 * constructor.
 */
package unnamed;

/** Item aberto a partir de um resultado da busca: nome, marca, logo e endereço. */
public final class VodItem {
    public final String name;
    public final boolean favorite;
    public final String logo;
    public final String url;

    public VodItem(String name, boolean favorite, String logo, String url) {
        this.name = name;
        this.favorite = favorite;
        this.logo = logo;
        this.url = url;
    }
}
