/*
 * Fixed set of tab tags whose ordinals follow the declared order.
 */
package unnamed;

/** Tags of the global menu's tabs, one per screen (a screen reports its own with getScreen()). */
public enum ViewTags {
    AO_VIVO, EVENTOS, RADIOS, GRADE, BUSCAR, AJUSTES, EXTRAS
}
