/*
 * Lists related games; each row shows a name, an icon and a download button. getView binds the row
 * to the shared DownloadStatusUpdater under the game's download URL and looks up a download record
 * by game id. When a record exists, the updater styles the button; otherwise the install state
 * decides the style here. Listeners made for each row open the detail screen from the icon and
 * handle button taps, reading the package-visible context, downloader and downloadProvider fields.
 */
package com.ralladex.androidmarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.androidmarket.R;
import com.ralladex.androidmarket.common.util.AppVersionUtil;
import com.ralladex.androidmarket.common.util.BaseHolder;
import com.ralladex.androidmarket.common.util.ShareUtils;
import com.ralladex.androidmarket.model.GameInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RelevantAdapter extends BaseAdapter {
    private List items;
    Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Package-visible so the download click listener can look up records by game id.
     */
    com.mozillaonline.providers.downloads.DownloadManager downloader;
    /**
     * Used by the click listener to start, pause, resume and restart downloads; built on the
     * application context, as the downloader is.
     */
    com.mozillaonline.providers.DownloadController downloadProvider;
    /**
     * Created once per adapter and given this adapter, so the button styles it applies come from
     * setButtonStyle below.
     */
    private BaseHolder stateUpdater;

    public RelevantAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.imageLoader = ShareUtils.getImageLoader(context);
        this.displayOptions = ShareUtils.getDisplayOptions(R.drawable.ic_launcher,
                R.drawable.image_loading_default_bg);
        downloader=new com.mozillaonline.providers.downloads.DownloadManager(context.getApplicationContext());
        downloadProvider=new com.mozillaonline.providers.DownloadController(context.getApplicationContext());
        this.stateUpdater = new DownloadStatusUpdater(this);
    }

    public BaseHolder getStateUpdater() {
        return stateUpdater;
    }

    /**
     * Sets the colour, text and background, then replaces the layout params so the button sits
     * centred below the name view with a 10-pixel top margin. Example: a screen width of 480 is
     * not below 350 but is below 500, so the button is 120 wide.
     */
    public void setButtonStyle(Button button, int textcolor, String text, int bgdrawble, TextView name) {
        // button width depends on the screen width
        int layoutW;
        // The thresholds are tested from smallest up, and getScreenWidth is called again for each
        // test reached.
        if (AppVersionUtil.getScreenWidth(context) < 350) {
            layoutW = 100;
        } else if (AppVersionUtil.getScreenWidth(context) < 500) {
            layoutW = 120;
        } else if (AppVersionUtil.getScreenWidth(context) < 750) {
            layoutW = 140;
        } else if (AppVersionUtil.getScreenWidth(context) < 1100) {
            layoutW = 220;
        } else {
            layoutW = 300;
        }
        button.setTextColor(textcolor);
        button.setText(text);
        button.setBackgroundResource(bgdrawble);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutW, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.BELOW, name.getId());
        params.topMargin = 10;
        button.setLayoutParams(params);
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return placeholders; getView reads the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelevantViewHolder holder;
        // Recycled rows keep their holder in the tag, so the views are looked up only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new RelevantViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.relevant_item_layout, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.relevant_icon);
            holder.name = (TextView) convertView.findViewById(R.id.relevant_name);
            holder.downloadButton = (Button) convertView.findViewById(R.id.relevant_down_btn);

            convertView.setTag(holder);
        } else {
            holder = (RelevantViewHolder) convertView.getTag();
        }

        GameInfo gameInfo = (GameInfo) items.get(position);
        holder.name.setText(gameInfo.getName());
        imageLoader.displayImage(gameInfo.getIconUrl(), holder.icon, displayOptions);
        com.mozillaonline.providers.downloads.DownloadInfo downloadInfo;

        String downloadUrl = gameInfo.getDownloadUrl();
        // Runs on every call, including for a recycled row that now shows another game.
        stateUpdater.bindView(downloadUrl, convertView);
        // A non-null record means the button is styled through the state updater; otherwise install
        // status decides below.
        downloadInfo = downloader.byId(gameInfo.getId());
        if (downloadInfo != null) {
            stateUpdater.bindDownload(downloadUrl, downloadInfo);
            stateUpdater.removeItem(downloadUrl);
        } else {
            int appStatus = AppVersionUtil.getInstallState(context, gameInfo.getPackageName(),
                    gameInfo.getVersionCode());
            // Statuses 2 and 3 get the 打开 style, as the tap opens the app for both.
            if (appStatus == 2 || appStatus == 3) {
                setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "打开", R.drawable.selector_open_button_bg, holder.name);
            } else {
                setButtonStyle(holder.downloadButton, android.graphics.Color.WHITE, "下载", R.drawable.selector_down_button_bg, holder.name);
            }
        }
        // New listeners are made on each bind so they carry this position's GameInfo, not the game
        // a recycled row showed before.
        holder.icon.setOnClickListener(new RelevantIconClickListener(this, gameInfo));
        holder.downloadButton.setOnClickListener(new RelevantDownloadClickListener(this, gameInfo));
        return convertView;
    }
}
