/*
 * Hosts two FollowAndFansFragment pages in a ViewPager linked to a sliding tab bar, and picks the
 * starting tab from the launching intent.
 */
package com.velriria.forklift.module.my.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.velriria.forklift.R;
import com.velriria.forklift.base.BaseActivity;
import com.velriria.forklift.module.my.fragment.FollowAndFansFragment;

import java.util.ArrayList;

public class FollowAndFansActivity extends BaseActivity {

    SlidingTabLayout vTabLayout;
    ViewPager vViewPager;
    private ArrayList<Fragment> fragments;
    @Override
    protected void initView(Bundle savedInstanceState) {
        int count_num = getIntent().getIntExtra("count_num", 0);

        findViewById(R.id.followAndFans_back).setOnClickListener(v -> finish());
        vViewPager = findViewById(R.id.followAndFans_viewPager);
        vTabLayout = findViewById(R.id.followAndFans_tabLayout);
        fragments = new ArrayList<>();
        // Both pages get the same count_num extra, which defaults to 0. The page at index 0 is
        // built with follow mode true and the page at index 1 with false, matching the order of
        // the tab titles.
        fragments.add(new FollowAndFansFragment().setFollowMode(true, count_num));
        fragments.add(new FollowAndFansFragment().setFollowMode(false, count_num));
        vTabLayout.setViewPager(vViewPager, new String[]{"粉丝", "关注"}, this, fragments);
    }

    @Override
    protected void initData() {
        // This reads vTabLayout, so initView must have run first. A true followMode extra selects
        // tab 0, and false or a missing extra selects tab 1.
        if (getIntent().getBooleanExtra("followMode", false)) {
            vTabLayout.setCurrentTab(0);
        } else {
            vTabLayout.setCurrentTab(1);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_follow_and_fans;
    }
}
