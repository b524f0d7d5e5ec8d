/*
 * Round-trips rows through DataBaseManager. It inserts two objects of a plain class, reads them
 * back in insertion order with every field intact, then clears the table and finds it empty.
 */
package com.master.framework.db;

import com.master.framework.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataBaseManagerTest {

    /**
     * The class passed to insert and selectAll picks the table. Its two private fields are the
     * values the round trip must keep.
     */
    public static class History {
        private String searchName;
        private int times;
    }

    @Test
    public void insertSelectAllAndClear() {
        DataBaseManager db = DataBaseManager.getInstance(RuntimeEnvironment.getApplication());
        History a = new History();
        // The quote and the SQL comment in this value must come back unchanged. That only holds if
        // values are bound as data rather than pasted into statement text.
        a.searchName = "伤寒论'; DROP TABLE History;--";
        a.times = 2;
        History b = new History();
        // times is left at its default of 0.
        b.searchName = "本草";
        db.insert(a, History.class);
        db.insert(b, History.class);

        List<History> all = db.selectAll(History.class);
        assertEquals(2, all.size());
        // Index 0 is the first row inserted, so selectAll must return rows in insertion order.
        assertEquals(a.searchName, all.get(0).searchName);
        assertEquals(2, all.get(0).times);
        assertEquals("本草", all.get(1).searchName);

        // Empties the table, so the next selectAll returns an empty list rather than null.
        db.clearTableDataCache(History.class);
        assertTrue(db.selectAll(History.class).isEmpty());
    }
}
