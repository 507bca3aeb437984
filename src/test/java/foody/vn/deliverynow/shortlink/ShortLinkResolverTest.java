package foody.vn.deliverynow.shortlink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which links are short links, and a link that cannot be requested resolves to nothing. */
public class ShortLinkResolverTest {

    @Test
    public void shortLinkHostsOnlyAtTheStart() {
        assertTrue(ShortLinkResolver.isShortLinkUrl("https://shopeefood.vn/u/abc"));
        assertTrue(ShortLinkResolver.isShortLinkUrl("http://uat.shopeefood.vn/u/abc"));
        assertTrue(ShortLinkResolver.isShortLinkUrl("https://spf.shopee.vn/x"));
        assertFalse(ShortLinkResolver.isShortLinkUrl("https://dev.shopeefood.vn/u/abc"));
        assertFalse(ShortLinkResolver.isShortLinkUrl("deliverynow://https://shopeefood.vn/u/abc"));
        assertFalse(ShortLinkResolver.isShortLinkUrl(null));
    }

    @Test
    public void malformedLinkResolvesToNull() {
        assertNull(ShortLinkResolver.resolveShortLink("not a url", null));
    }
}
