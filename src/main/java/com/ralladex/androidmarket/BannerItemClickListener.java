/*
 * Opens the detail screen for a tapped banner page, using the BannerItem that BannerPagerAdapter
 * stored as the view's tag and passing its game info under the "GameInfo" key.
 */
package com.ralladex.androidmarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralladex.androidmarket.model.BannerItem;

class BannerItemClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    BannerItemClickListener(BannerPagerAdapter bannerPagerAdapter) {
        this.adapter = bannerPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A view whose tag was never set, as when bannerList was empty, is ignored.
        if (tag instanceof BannerItem) {
            BannerItem bannerInfo = (BannerItem) tag;
            Intent intent = new Intent(this.adapter.activity.context, DetailedMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("GameInfo", bannerInfo.getGameInfo());
            intent.putExtras(bundle);
            this.adapter.activity.context.startActivity(intent);
        }
    }
}
