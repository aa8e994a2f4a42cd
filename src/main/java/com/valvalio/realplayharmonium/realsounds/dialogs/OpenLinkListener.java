/*
 * Opens the promo at a fixed pager position when clicked. It uses the store page for the package
 * name when one is present, and otherwise the item's plain store URL.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.view.View;

class OpenLinkListener implements View.OnClickListener {
    final PromoAdapter owner;
    final int position;

    OpenLinkListener(PromoAdapter promoAdapter, int position) {
        owner = promoAdapter;
        this.position = position;
    }

    public void onClick(View view) {
        // A null package name and an empty one both fall back to storeUrl.
        if (owner.items.get(position).packageName != null && owner.items.get(position).packageName.length() > 0) {
            LinkOpener.openStorePage(owner.activity, owner.items.get(position).packageName);
        } else {
            LinkOpener.openUrl(owner.activity, owner.items.get(position).storeUrl);
        }
    }
}
