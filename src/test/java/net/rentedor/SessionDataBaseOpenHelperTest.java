/*
 * Checks that the session store keeps one value per key: writing the same key twice succeeds both
 * times, a read returns the later value, and a key never written reads as null.
 */
package net.rentedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionDataBaseOpenHelperTest
{
    @Test
    public void keepsTheLatestValueOfAKey()
    {
        var session = new SessionDataBaseOpenHelper(RuntimeEnvironment.getApplication());
        assertTrue(session.addOrUpdateKeyValue("homePageRoutes", "first"));
        assertTrue(session.addOrUpdateKeyValue("homePageRoutes", "second"));
        assertEquals("second", session.getValue("homePageRoutes"));
        assertNull(session.getValue("unknown"));
    }
}
