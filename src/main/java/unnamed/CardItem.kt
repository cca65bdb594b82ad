/*
 * An immutable card model. Only title, subtitle, initial and the click Runnable are required, and
 * the rest default to null, 0 or false. @JvmField exposes each value as a plain field for Java
 * readers.
 */
package unnamed

/** Um cartão das fileiras (busca, eventos): textos, imagens, carga e a ação ao clicar ([action]). */
class CardItem(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val initial: String,
    @JvmField val rating: Float? = null,
    @JvmField val favorite: Boolean? = null,
    @JvmField val description: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val imageUrls: List<String?>? = null,
    @JvmField val payload: Any? = null,
    @JvmField val key: Any? = null,
    @JvmField val group: Any? = null,
    @JvmField val position: Int = 0,
    @JvmField val count: Int = 0,
    @JvmField val info: String? = null,
    @JvmField val hint: String? = null,
    @JvmField val badge: String? = null,
    @JvmField val footer: String? = null,
    @JvmField val live: Boolean = false,
    onClick: Runnable
) {
    /**
     * onClick is only a constructor parameter; this field is where it is kept.
     */
    @JvmField
    val action: Runnable = onClick
}
