/*
 * Opens the settings screen on a fixed 960×540 dp landscape mdpi screen, checks the rows in
 * AjustesActivity.lista, then walks focus down with D-pad presses. Every adapter item is expected
 * to be an attached child, stacked without overlap. The last row extends past the list's height,
 * so the walk also checks that the focused row is scrolled fully into view.
 */
package com.gartatec.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The RecyclerView of the settings screen creates, binds and lays out its rows, and D-pad down walks them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class SettingsListTest {

    @Test
    public void settingsRowsAreLaidOutAndReachableWithDpadDown() {
        TestServer.prefs();
        TestServer.keyMode();
        AjustesActivity a = Robolectric.buildActivity(AjustesActivity.class).setup().get();
        RecyclerView lista = a.lista;
        int n = a.adapter.getItemCount();
        // Every item, not only the visible ones, must have a laid-out child, so a child's index
        // equals its adapter position.
        assertEquals(n, lista.getChildCount());
        for (int i = 0; i < n; i++) {
            View row = lista.getChildAt(i);
            assertSame(row, lista.findViewHolderForAdapterPosition(i).itemView);
            // A row is either a bare TextView or a group whose first child is its title.
            TextView title = row instanceof TextView ? (TextView) row : (TextView) ((ViewGroup) row).getChildAt(0);
            assertTrue(title.getText().length() > 0);
            assertTrue(row.getHeight() > 0 && row.getLeft() == 0 && row.getRight() <= lista.getWidth());
            if (i > 0) assertTrue(row.getTop() >= lista.getChildAt(i - 1).getBottom());
        }
        // The last row ends below the list's bottom, so the rows overflow the list and the D-pad
        // walk has to scroll.
        assertTrue(lista.getChildAt(n - 1).getBottom() > lista.getHeight());

        // The walk starts at child 1 and skips rows that cannot take focus. Each press must land
        // on the next focusable row, fully inside the list.
        View first = lista.getChildAt(1);
        assertTrue(first.requestFocus());
        View focused = first;
        for (int i = 2; i < n; i++) {
            if (!lista.getChildAt(i).isFocusable()) continue;
            TestServer.press(a, KeyEvent.KEYCODE_DPAD_DOWN);
            focused = lista.findFocus();
            assertSame(lista.getChildAt(i), focused);
            assertTrue(focused.getTop() >= 0 && focused.getBottom() <= lista.getHeight());
        }
        // at the list's ends the key is left to the activity, as with the real RecyclerView
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertSame(focused, lista.findFocus());
        first.requestFocus();
        // D-pad up from the row the walk started on is not consumed either.
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
    }
}
