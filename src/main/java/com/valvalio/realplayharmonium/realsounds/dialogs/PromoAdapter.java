/*
 * Turns the list of promoted apps into pager pages. The pager asks getCount for the number of
 * pages, calls instantiateItem to inflate, fill and attach a page, and calls destroyItem to detach
 * it again. Each page's click listener is given this adapter and the page's position.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valvalio.realplayharmonium.realsounds.harmonium.R;

import java.util.List;

/**
 * Pages of the exit dialog's pager, one promoted app each; a tap on a page opens that app.
 */
public class PromoAdapter extends PagerAdapter {
    /**
     * The activity supplies the inflater and the Glide request scope, so image loads are tied to
     * its lifecycle.
     */
    final Activity activity;
    /**
     * Used as given; after the list changes, notifyDataSetChanged must be called, because the
     * pager caches getCount.
     */
    final List<PromoItem> items;

    public PromoAdapter(Activity activity, List<PromoItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check
        // matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PromoItem item = items.get(position);
        // With false, inflate returns the page rather than the container, and the page takes its
        // layout params from the container; the page is added once, below.
        View page = LayoutInflater.from(activity).inflate(R.layout.promo_page, container, false);
        ((TextView) page.findViewById(R.id.promo_name)).setText(item.appName);
        ((TextView) page.findViewById(R.id.promo_description)).setText(item.description);
        ((TextView) page.findViewById(R.id.promo_rating)).setText(item.rating);
        ((TextView) page.findViewById(R.id.promo_installs)).setText(item.installCount);
        // Glide loads both images asynchronously, so a page can show before its icon and banner
        // arrive.
        Glide.with(activity).load(item.iconUrl).into((ImageView) page.findViewById(R.id.promo_icon));
        Glide.with(activity).load(item.bannerUrl).into((ImageView) page.findViewById(R.id.promo_banner));
        page.setOnClickListener(new OpenLinkListener(this, position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
