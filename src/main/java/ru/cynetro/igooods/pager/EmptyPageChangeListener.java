/*
 * No-op ViewPager.OnPageChangeListener; because it is not final, subclasses can override only the
 * callbacks they need.
 */
package ru.cynetro.igooods.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener whose callbacks do nothing.
 */
public class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {}
}
