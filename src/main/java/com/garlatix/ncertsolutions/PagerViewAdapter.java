package com.garlatix.ncertsolutions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The four pages of TermsAndPrivacyActivity, in header order: terms 0, privacy 1, status 2, chat 3.
 */
public class PagerViewAdapter extends FragmentPagerAdapter {
    private static final int[] PAGE_TEXTS = {
            R.string.terms_page, R.string.privacy_page, R.string.status_page, R.string.chat_page};

    public PagerViewAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(PageFragment.TEXT, PAGE_TEXTS[position]);
        Fragment page = new PageFragment();
        page.setArguments(arguments);
        return page;
    }

    @Override
    public int getCount() {
        return PAGE_TEXTS.length;
    }

    /** One page: shows the text whose resource id it is given. */
    public static class PageFragment extends Fragment {
        static final String TEXT = "text";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView page = (TextView) inflater.inflate(R.layout.fragment_page, container, false);
            page.setText(requireArguments().getInt(TEXT));
            return page;
        }
    }
}
