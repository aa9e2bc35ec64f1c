/*
 * Three tabs, each showing a StudyAllFragment with a status filter: position 0 passes null, 1
 * passes "0" and 2 passes "1". Each tab's title comes from the titles array at the same index.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.course.catalogue.StudyAllFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import f.q2.t.i0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderStatusPagerAdapter extends FragmentPagerAdapter {

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // Valid for positions 0 to 2; any other index throws ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }

    @Override
    @NotNull
    public Fragment getItem(int type) {
        Fragment fragment=null;

        String status;
        switch(type) {
            case 0:
                status = null;
                fragment= StudyAllFragment.Companion.newInstance(status);
                break;
            case 1:
                status = "0";
                fragment= StudyAllFragment.Companion.newInstance(status);
                break;
            case 2:
                status = "1";
                fragment= StudyAllFragment.Companion.newInstance(status);
                break;
        }

        if(fragment == null) {
            i0.K();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Equals titles.length and the number of cases in getItem.
        return 3;
    }

    /**
     * The order matches getItem: index 0 goes with a null status, 1 with "0" and 2 with "1".
     */
    public String[] titles = new String[]{"全部", "未完成", "已完成"};

    public OrderStatusPagerAdapter(@NotNull FragmentManager fm) {
        super(fm);
        i0.q(fm, "fm");
    }
}
