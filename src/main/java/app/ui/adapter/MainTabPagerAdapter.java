/*
 * Supplies the four fragments of the main tab pager, each created new for its position: 0
 * HomeFragment, 1 CategoryFragment, 2 HomeFragment2, 3 MineFragment. FragmentPagerAdapter calls
 * getItem only when the FragmentManager holds no fragment for that position, so each one is
 * usually built once per manager.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseFragment;
import app.course.catalogue.CategoryFragment;
import app.course.catalogue.HomeFragment;
import app.course.catalogue.HomeFragment2;
import app.course.catalogue.MineFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;

public final class MainTabPagerAdapter extends FragmentPagerAdapter {
    @Override
    @NotNull
    public Fragment getItem(int type) {

        // Any position outside 0 to 3 leaves fragment null when it reaches the check below.
        BaseFragment fragment;
        switch(type) {
        case 0:
            fragment = new HomeFragment();
            break;
        case 1:
            fragment = new CategoryFragment();
            break;
        case 2:
            fragment = new HomeFragment2();
            break;
        case 3:
            fragment = new MineFragment();
            break;
        default:
            fragment = null;
        }

        if(fragment == null) {
            i0.K();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem.
        return 4;
    }

    public MainTabPagerAdapter(@NotNull FragmentManager fm) {
        super(fm);
        i0.q(fm, "fm");
    }
}
