/*
 * Supplies the pager's two pages, a folder list at position 0 and a song list at position 1,
 * creating a new fragment each time getItem is called.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvalio.realplayharmonium.realsounds.harmonium.FolderListFragment;
import com.valvalio.realplayharmonium.realsounds.harmonium.SongListFragment;

// Pager adapter supplying the two fragment pages
public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getCount() {
        return 2;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FolderListFragment();
            case 1:
                return new SongListFragment();
            default:
                // getCount limits the pager to positions 0 and 1, so adding a page needs both a
                // new case here and a higher count.
                return null;
        }
    }
}
