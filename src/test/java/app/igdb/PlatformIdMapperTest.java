/*
 * Checks that platform lookup matches names case-sensitively: the exact name yields its id as a
 * string, a lowercased one yields null.
 */
package app.igdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PlatformIdMapperTest {

    @Test
    public void mapsAKnownNameAndNotAnUnknownOne() {
        PlatformIdMapper mapper = new PlatformIdMapper();
        assertEquals("34", mapper.getPlatformId("Android"));
        assertNull(mapper.getPlatformId("android"));
    }
}
