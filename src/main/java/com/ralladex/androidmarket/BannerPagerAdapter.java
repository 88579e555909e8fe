/*
 * Supplies image pages to the banner ViewPager, cycling endlessly over the activity's bannerList.
 * Page views are reused: destroyItem parks a removed view in recycledViews and instantiateItem
 * takes from there before creating a new ImageView. Each page shows the banner at its position
 * modulo the list size and carries that BannerItem as its tag for BannerItemClickListener, while
 * getCount reports a huge count so swiping never reaches an end.
 */
package com.ralladex.androidmarket;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralladex.androidmarket.common.util.CommonUtil;
import com.ralladex.androidmarket.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter {
    final MainBoutiqueActivity activity;
    /**
     * Views removed by destroyItem, waiting for reuse; instantiateItem takes from the front.
     */
    private List recycledViews = new ArrayList();

    BannerPagerAdapter(MainBoutiqueActivity mainBoutiqueActivity) {
        this.activity = mainBoutiqueActivity;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view;
        if (this.recycledViews.isEmpty()) {
            view = new ImageView(this.activity);
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.activity.getResources().getDimensionPixelOffset(R.dimen.banner_size)));
        } else {
            // A reused view keeps its old tag and image unless it is rebound below.
            view = (View) this.recycledViews.remove(0);
        }
        if (this.activity.bannerList.size() > 0) {
            // Maps the virtual position onto the list; e.g. with 3 banners, position 7 shows
            // banner 1.
            BannerItem bannerInfo = (BannerItem) this.activity.bannerList.get(Math.abs(position) % this.activity.bannerList.size());
            if (bannerInfo != null) {
                String url = bannerInfo.getImageUrl();
                if (TextUtils.isEmpty(url)) {
                    activity.imageLoader.displayImage("", (ImageView) view, this.activity.imageOptions);
                } else {
                    activity.imageLoader.displayImage(url, (ImageView) view, this.activity.imageOptions);
                }
                CommonUtil.log(new StringBuilder(String.valueOf(url)).toString());
                view.setTag(bannerInfo);
            }
        }
        view.setOnClickListener(new BannerItemClickListener(this));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        this.recycledViews.add(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        int count = this.activity.bannerList.size();
        // With two or more banners the count is effectively unbounded so the pager can loop; a
        // single banner gets exactly one page.
        if (count > 1) {
            return Integer.MAX_VALUE;
        }
        if (count == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public void finishUpdate(View container) {
    }
}
