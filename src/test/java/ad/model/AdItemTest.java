package ad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdItemTest {
    @Test
    public void itemsCompareByKeyAndPrintTheirFields() {
        NativeAdItem nativeItem = new NativeAdItem("k1", 2.5, "t1", "p1", null, null);
        ExpressAdItem expressItem = new ExpressAdItem("k1", 9.0, "t2", "p2", null, null);
        assertEquals(new NativeAdItem("k1", 1.0, "other", "other", null, null), nativeItem);
        assertEquals(nativeItem.hashCode(), new NativeAdItem("k1", 1.0, null, null, null, null).hashCode());
        assertNotEquals(new NativeAdItem("k2", 2.5, "t1", "p1", null, null), nativeItem);
        assertNotEquals(nativeItem, expressItem);
        assertPrints(nativeItem, "k1", "2.5", "t1", "p1");
        assertPrints(expressItem, "k1", "9.0", "t2", "p2");
    }

    private static void assertPrints(AdItem item, String... fields) {
        for (String field : fields) {
            assertTrue(item.toString(), item.toString().contains(field));
        }
    }
}
