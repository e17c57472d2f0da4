/*
 * Covers the server list screen, reached from the main screen's select row with the API server
 * running for each test. rows reads the first text of each child of linCenter, which are the
 * list's rows in order, and row finds a row by that title. The tests check the rows before and
 * after a refresh, expand a country and pick one of its servers, and check back and the Best
 * Server row.
 */
package com.fast.free.v2ray.best.vpn.milovpn.activitys;

import static com.fast.free.v2ray.best.vpn.milovpn.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.fast.free.v2ray.best.vpn.milovpn.Constant;
import com.fast.free.v2ray.best.vpn.milovpn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {
    ServerActivity list;

    @Before
    public void start() throws Exception {
        startServer();
        MainActivity main = (MainActivity) launchToMain();
        main.relSelectServer.performClick();
        list = (ServerActivity) follow(main, 2000);
    }

    @After
    public void stop() {
        stopServer();
    }

    /** The title of each row of the list, in order. */
    List<String> rows() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.linCenter.getChildCount(); i++) {
            // The first text of a row is taken as its title, so a row with no text throws
            // IndexOutOfBoundsException.
            out.add(texts(list.linCenter.getChildAt(i)).get(0));
        }
        return out;
    }

    View row(String country) {
        // For an unknown country indexOf gives -1, and getChildAt then returns null.
        return list.linCenter.getChildAt(rows().indexOf(country));
    }

    @Test
    public void listsCountriesThatExpandToTheirServersAndPickOne() throws Exception {
        assertEquals("Best Server", rows().get(0));
        // Four rows: Best Server first, then the three countries of the default data.
        assertEquals(4, rows().size());
        assertTrue(rows().containsAll(List.of("Canada", "France", "Germany")));
        list.imgRefresh.performClick();
        pump(4500);
        // The count after a refresh and 4500 ms of pumped time is still four, so the reload does
        // not add duplicate rows.
        assertEquals(4, rows().size());
        View germany = row("Germany");
        germany.findViewById(R.id.rel).performClick();
        // Tapping rel expands the row, whose texts then read the country followed by its servers.
        assertEquals(List.of("Germany", "Germany 1", "Germany 2"), texts(germany));
        ((ViewGroup) germany.findViewById(R.id.expansionLayout1)).getChildAt(1).performClick();
        assertEquals("Germany", Constant.server.getCountry());
        assertEquals("2", Constant.server.getId());
        assertTrue(Constant.Select_server);
        assertTrue(list.isFinishing());
    }

    @Test
    public void backLeavesWithoutPickingAndBestServerPicksTheEmptyServer() {
        list.findViewById(R.id.rel_img_arrowBack).performClick();
        assertTrue(list.isFinishing());
        // Back leaves without touching Constant.server, which stays null.
        assertNull(Constant.server);
        ServerActivity again = Robolectric.buildActivity(ServerActivity.class).setup().get();
        // A fresh list's first row is Best Server; tapping it sets a server with an empty address,
        // marks the pick and closes the list.
        again.linCenter.getChildAt(0).findViewById(R.id.rel).performClick();
        assertEquals("", Constant.server.getServer());
        assertTrue(Constant.Select_server);
        assertTrue(again.isFinishing());
    }
}
