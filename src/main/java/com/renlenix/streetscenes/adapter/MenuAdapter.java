/*
 * Fragment pager adapter that serves pages from the package-visible fragments list; that list must
 * be assigned before the pager asks for its count or pages.
 */
package com.renlenix.streetscenes.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MenuAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    protected MenuAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
