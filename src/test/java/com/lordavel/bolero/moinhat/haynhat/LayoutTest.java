/*
 * Robolectric tests that launch main and check the absolute positions its layout scripts give the
 * title, the bottom menu, the four section panels, the drawer image and the drawer list. The
 * placement checks run twice: once on the screen in effect at start, and once on an xhdpi 800x1280
 * dp screen. launchAndCheckPlacements does the shared checks and returns sizes that the scaling
 * test compares between the two screens. A second test clicks each bottom-menu button and each
 * drawer row, and checks that only the matching section panel is visible.
 */
package com.lordavel.bolero.moinhat.haynhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Layout scripts, sections. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class LayoutTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        Host.startServers();
    }

    private static AbsoluteLayout.LayoutParams lp(View v) {
        return (AbsoluteLayout.LayoutParams) v.getLayoutParams();
    }

    /** Checks the scripts' placements; returns the title's height in dip and the header image's in px. */
    private static float[] launchAndCheckPlacements() {
        main m = Host.launch().get();
        float density = m.getResources().getDisplayMetrics().density;
        AbsoluteLayout.LayoutParams title = lp(m._txt_tieude_main), menu = lp(m._btm_mnu_beauty), newitem = lp(m._panel_newitem);
        // The menu sits 55 dip below the title's bottom edge, truncated to int. For example, at
        // density 2 with title.y 0 and a title height of 40 px, menu.y is (int)(40 + 110) = 150.
        assertEquals((int) (title.y + title.height + 55d * density), menu.y);
        assertEquals(menu.y + menu.height, newitem.y);
        // The newest-items panel fills from its top down to the activity's bottom edge, and the
        // other three section panels must share exactly that frame.
        assertEquals(m._activity.getHeight() - newitem.y, newitem.height);
        for (View p : new View[] {m._panel_main, m._panel_favsong, m._panel_saved}) {
            assertEquals(newitem.y, lp(p).y);
            assertEquals(newitem.height, lp(p).height);
        }
        View image = m.findViewById(R.id.image_nav_easily);
        AbsoluteLayout.LayoutParams list = lp(m._listview_mainmenu);
        // Inside the drawer, the list starts right under the header image and runs down to the
        // activity's bottom.
        assertEquals(lp(image).height, list.y);
        assertEquals(m._activity.getHeight(), list.y + list.height);
        // Index 2 carries the density so the caller can recompute expected pixel sizes. Index 0 is
        // in dip so titles can be compared across densities.
        return new float[] {title.height / density, lp(image).height, density};
    }

    @Test
    public void scriptsPlaceViewsAndScaleOnBothScreenSizes() {
        float[] small = launchAndCheckPlacements();
        // On this screen the header image is 250 dip scaled by 500/1024, and both sides are
        // truncated to int.
        assertEquals((int) (250d * small[2] * 500 / 1024), (int) small[1]);

        Host.newProcess();
        // The larger screen needs a fresh process first. At xhdpi (density 2) the base becomes 400
        // dip, so the image height is (int)(400*2*500/1024) = (int)390.6 = 390 px.
        RuntimeEnvironment.setQualifiers("w800dp-h1280dp-xhdpi");
        float[] large = launchAndCheckPlacements();
        assertEquals((int) (400d * large[2] * 500 / 1024), (int) large[1]);
        // The title must be more than 5 dip taller on the large screen, so the scripts scale it
        // beyond density alone.
        assertTrue(large[0] > small[0] + 5);
    }

    private static void assertOnlySection(main m, int shown) {
        View[] panels = {m._panel_newitem, m._panel_main, m._panel_favsong, m._panel_saved};
        // Each panel's visibility must match whether its index is the one shown. The message names
        // the failing section index.
        for (int i = 0; i < panels.length; i++)
            assertEquals("section " + i, i == shown, panels[i].getVisibility() == View.VISIBLE);
    }

    @Test
    public void bottomMenuAndDrawerShowOneSectionAtATime() {
        main m = Host.launch().get();
        assertOnlySection(m, 0);
        int[] menu = {R.id.btm_moinhat, R.id.btm_theloai, R.id.btm_yeuthich, R.id.btm_taive};
        // Clicking from the last button back to the first makes every click change the visible
        // section, since section 0 is already shown at launch.
        for (int i = menu.length - 1; i >= 0; i--) {
            m.findViewById(menu[i]).performClick();
            assertOnlySection(m, i);
        }
        for (int i = 3; i >= 0; i--) {
            m.findViewById(R.id.btn_menu).performClick();
            assertEquals(View.VISIBLE, m._pnl_drawer.getVisibility());
            // Drawer row i opens section i and closes the drawer, so btn_menu reopens the drawer
            // before each pick.
            m._listview_mainmenu.performItemClick(null, i, i);
            assertOnlySection(m, i);
            assertEquals(View.GONE, m._pnl_drawer.getVisibility());
        }
    }
}
