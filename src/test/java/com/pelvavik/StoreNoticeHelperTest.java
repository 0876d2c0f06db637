/*
 * Robolectric tests check that StoreNoticeHelper decodes unpadded Base64 as UTF-8 and that
 * showNoticeOnce posts a toast only from its third call on. They also check that the default
 * locale's country picks which text the toast shows.
 */
package com.pelvavik;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Base64;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreNoticeHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesUnpaddedUtf8() {
        // The accented character makes the round trip fail unless the bytes are read back as
        // UTF-8, and encoding without padding checks that the decoder accepts input with no
        // trailing '=' characters.
        String text = "h\u00e9llo!";
        assertEquals(text, StoreNoticeHelper.decodeBase64(
                Base64.getEncoder().withoutPadding().encodeToString(text.getBytes(UTF_8))));
    }

    @Test
    public void showsNoticeFromThirdCallOn() {
        // Locale.ROOT has no country, so the general notice is expected rather than the RU/UA one.
        Locale.setDefault(Locale.ROOT);
        StoreNoticeHelper.showNoticeOnce(context);
        StoreNoticeHelper.showNoticeOnce(context);
        // Two calls leave no toast shown, so display starts at the third call.
        assertEquals(0, ShadowToast.shownToastCount());
        StoreNoticeHelper.showNoticeOnce(context);
        assertEquals(StoreNoticeHelper.decodeBase64("RG93bmxvYWRlZCBmcm9tINCwbmRy0L7QtdC1ZC5zdG9yZQ"),
                ShadowToast.getTextOfLatestToast());
        StoreNoticeHelper.showNoticeOnce(context);
        // The fourth call shows a toast again, making two, so calls after the third keep showing
        // it.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void ruAndUaGetSecondNotice() {
        for (String country : new String[] {"RU", "UA"}) {
            // Each country gets three calls, enough to reach the showing threshold, and the
            // expected text goes through the same decoder as the code under test.
            Locale.setDefault(new Locale("ru", country));
            for (int i = 0; i < 3; i++) {
                StoreNoticeHelper.showNoticeOnce(context);
            }
            assertEquals(StoreNoticeHelper.decodeBase64("0KHQumHRh9Cw0L3QviDRgSB3d3cu0LBuZHLQvtC10LVkLnJ1Lg"),
                    ShadowToast.getTextOfLatestToast());
        }
    }
}
