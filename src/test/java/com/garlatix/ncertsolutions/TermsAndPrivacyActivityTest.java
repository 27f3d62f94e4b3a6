package com.garlatix.ncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsAndPrivacyActivityTest {
    private static final int[] HEADERS = {R.id.terms, R.id.privacy, R.id.status, R.id.chat};
    private static final int[] PAGE_TEXTS = {
            R.string.terms_page, R.string.privacy_page, R.string.status_page, R.string.chat_page};

    private final TermsAndPrivacyActivity activity =
            Robolectric.buildActivity(TermsAndPrivacyActivity.class).setup().get();
    private final ViewPager pager = activity.findViewById(R.id.fragment_container);

    @Test
    public void tappingEachHeaderShowsItsPageAndRestylesHeaders() {
        assertHeadersFor(0);
        for (int page : new int[] {2, 1, 3, 0}) {
            activity.findViewById(HEADERS[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(page, pager.getCurrentItem());
            assertEquals(activity.getString(PAGE_TEXTS[page]), shownPageText());
            assertHeadersFor(page);
        }
    }

    @Test
    public void swipingToAPageRestylesHeaders() {
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertHeadersFor(1);
    }

    /** The text of the page that the pager shows: its primary item. */
    private String shownPageText() {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.isMenuVisible()) {
                return ((TextView) page.requireView()).getText().toString();
            }
        }
        return null;
    }

    private void assertHeadersFor(int selected) {
        for (int i = 0; i < HEADERS.length; i++) {
            TextView header = activity.findViewById(HEADERS[i]);
            if (i == selected) {
                assertEquals(activity.getColor(R.color.bright_color), header.getCurrentTextColor());
                assertNull(header.getBackground());
            } else {
                assertEquals(activity.getColor(R.color.light_color), header.getCurrentTextColor());
                assertNotNull(header.getBackground());
            }
        }
    }
}
