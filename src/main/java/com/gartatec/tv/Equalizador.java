/*
 * Holds one mutable static screen id in a class that can't be instantiated.
 */
package com.gartatec.tv;

/** The equaliser screen's id as read by ProviderFactory (the screen itself is not in the app). */
public final class Equalizador {
    public static int screenId;

    private Equalizador() {
    }
}
