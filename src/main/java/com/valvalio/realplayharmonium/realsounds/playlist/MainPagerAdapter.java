package com.valvalio.realplayharmonium.realsounds.playlist;

import c.h.a.o;
import c.h.a.z;

import com.valvalio.realplayharmonium.realsounds.harmonium.FolderListFragment;
import com.valvalio.realplayharmonium.realsounds.harmonium.SongListFragment;

// Pager adapter supplying the two fragment pages
public class MainPagerAdapter extends z {
    /**
     * Two fixed pages: 0 is the folder list, 1 is the song list.
     */
    public MainPagerAdapter(o fm) {
        super(fm);
    }

    public int a() {
        return 2;
    }

    public c.h.a.h b(int position) {
        switch (position) {
            case 0:
                return new FolderListFragment();
            case 1:
                return new SongListFragment();
            // Positions other than 0 or 1 get null.
            default:
                return null;
        }
    }
}
