/*
 * Terms and privacy screen: four text labels act as tabs over a ViewPager whose pages come from
 * PagerViewAdapter. Tapping a label moves the pager to its index, 0 to 3. Each page change,
 * whether by tap or swipe, calls onChangeTab to restyle the labels so the selected one stands out.
 */
package com.garlatix.ncertsolutions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TermsAndPrivacyActivity extends AppCompatActivity {

    ViewPager viewPager;
    PagerViewAdapter pagerViewAdapter;
    /**
     * The four labels double as tabs. Their order, terms, privacy, status, chat, matches pages 0
     * to 3, and every index used below relies on it.
     */
    TextView terms,privacy,status,chat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        terms=findViewById(R.id.terms);
        privacy=findViewById(R.id.privacy);
        status=findViewById(R.id.status);
        chat=findViewById(R.id.chat);

        viewPager=findViewById(R.id.fragment_container);
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report which page is visible through
        // setUserVisibleHint on its fragments, rather than by limiting their lifecycle state.
        pagerViewAdapter=new PagerViewAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(pagerViewAdapter);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only moves the pager. The label styling follows through onPageSelected.
                viewPager.setCurrentItem(0);

            }
        });
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(3);
            }
        });

        // onPageSelected fires for both setCurrentItem calls and swipes, but only when the page
        // actually changes. It does not fire for the page shown at creation, so onChangeTab does
        // not run for the first page then.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                 onChangeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    /**
     * Each case gives the selected label the bright text color and no background, since resource 0
     * clears it. The other three labels get the light color and tab_background_color. Positions
     * outside 0 to 3 change nothing. For example, position 2 highlights status and resets terms,
     * privacy and chat.
     */
    private void onChangeTab(int position){
        if(position==0)
        {
            terms.setTextColor(getResources().getColor(R.color.bright_color));
            terms.setBackgroundResource(0);

            privacy.setTextColor(getResources().getColor(R.color.light_color));
            privacy.setBackgroundResource(R.drawable.tab_background_color);

            status.setTextColor(getResources().getColor(R.color.light_color));
            status.setBackgroundResource(R.drawable.tab_background_color);

            chat.setTextColor(getResources().getColor(R.color.light_color));
            chat.setBackgroundResource(R.drawable.tab_background_color);
        }
        if(position==1)
        {
            terms.setTextColor(getResources().getColor(R.color.light_color));
            terms.setBackgroundResource(R.drawable.tab_background_color);

            privacy.setTextColor(getResources().getColor(R.color.bright_color));
            privacy.setBackgroundResource(0);

            status.setTextColor(getResources().getColor(R.color.light_color));
            status.setBackgroundResource(R.drawable.tab_background_color);

            chat.setTextColor(getResources().getColor(R.color.light_color));
            chat.setBackgroundResource(R.drawable.tab_background_color);
        }
        if(position==2)
        {
            terms.setTextColor(getResources().getColor(R.color.light_color));
            terms.setBackgroundResource(R.drawable.tab_background_color);

            privacy.setTextColor(getResources().getColor(R.color.light_color));
            privacy.setBackgroundResource(R.drawable.tab_background_color);

            status.setTextColor(getResources().getColor(R.color.bright_color));
            status.setBackgroundResource(0);

            chat.setTextColor(getResources().getColor(R.color.light_color));
            chat.setBackgroundResource(R.drawable.tab_background_color);
        }
        if(position==3)
        {
            terms.setTextColor(getResources().getColor(R.color.light_color));
            terms.setBackgroundResource(R.drawable.tab_background_color);

            privacy.setTextColor(getResources().getColor(R.color.light_color));
            privacy.setBackgroundResource(R.drawable.tab_background_color);

            status.setTextColor(getResources().getColor(R.color.light_color));
            status.setBackgroundResource(R.drawable.tab_background_color);

            chat.setTextColor(getResources().getColor(R.color.bright_color));
            chat.setBackgroundResource(0);
        }

    }
}
