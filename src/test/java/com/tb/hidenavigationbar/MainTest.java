/*
 * Checks that Main opens in immersive mode with the navigation bar hidden and builds its options
 * menu. It also checks that the nested PlaceholderFragment places its layout in a host's content
 * view, using a plain FragmentActivity as host so the fragment is tested apart from Main.
 */
package com.tb.hidenavigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void opensWithNavigationHiddenAndItsMenu() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the action bar creates the options menu here

        int flags = main.getWindow().getDecorView().getSystemUiVisibility();
        // The mask checks only that both flags are set and ignores any other visibility flags: the
        // masked value must equal 0x2 | 0x1000 = 0x1002.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                flags & (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        // RoboMenu gives the method a menu to inflate into; true means the menu is shown.
        assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
    }

    @Test
    public void placeholderFragmentShowsItsLayout() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Main.PlaceholderFragment fragment = new Main.PlaceholderFragment();

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // commit only schedules the transaction; this call runs it now, so the fragment's view
        // exists before the assertion.
        activity.getSupportFragmentManager().executePendingTransactions();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content container starts empty, so the fragment's view must be its first child.
        assertSame(fragment.getView(), content.getChildAt(0));
    }
}
