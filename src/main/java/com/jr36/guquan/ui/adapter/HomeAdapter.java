/*
 * Builds the home feed as one flat list of typed rows: a header, titled groups of hot and pre-heat
 * projects, a news title, then news rows closed by a footer or an error row. Each HomeItem carries
 * an enum type whose ordinal serves as the RecyclerView view type. onCreateViewHolder maps
 * ordinals back to holders, and onBindViewHolder casts each holder to the class chosen for that
 * type. addHeaderData inserts the top block at position 0, addNewsData appends news pages behind a
 * single trailing footer, and addNewsError appends or rebinds an error row. The isFirst and isLast
 * helpers compare neighbouring row types so holders know where a group starts or ends.
 */
package com.jr36.guquan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jr36.guquan.entity.ActionsData;
import com.jr36.guquan.entity.HomeEntity;
import com.jr36.guquan.entity.NewsEntity;
import com.jr36.guquan.ui.ViewHolder.HomeHeaderViewHolder;
import com.jr36.guquan.ui.ViewHolder.HomePageTitleViewHolder;
import com.jr36.guquan.ui.ViewHolder.HomeProjectViewHolder;
import com.jr36.guquan.ui.ViewHolder.ItemPreProjectViewHolder;
import com.jr36.guquan.ui.ViewHolder.NewsErrorViewHolder;
import com.jr36.guquan.ui.ViewHolder.NewsViewHolder;
import com.jr36.guquan.ui.base.BaseViewHolder;
import com.jr36.guquan.ui.base.FooterViewHolder;
import com.jr36.guquan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * Used only to build the footer holder.
     */
    private Context context;
    private View.OnClickListener clickListener;
    /**
     * Every row of the feed in display order. getItemCount, getItemViewType and onBindViewHolder
     * all read it directly.
     */
    private List<HomeItem> items = new ArrayList<>();

    /**
     * Each constant's ordinal is the view type int. onCreateViewHolder compares against the same
     * ordinals, so both sides agree whatever the declaration order.
     */
    private static enum HomeItemType {
        TYPE_HEADER, TYPE_TITLE, TYPE_PROJECT, TYPE_PRE_PROJECT, TYPE_NEWS, TYPE_FOOTER, TYPE_ERROR
    }

    /**
     * Created once and reused for each footer request.
     */
    private FooterViewHolder footerHolder;
    /**
     * Holds the most recently created header holder, which getHomeHeaderViewHolder exposes.
     */
    private HomeHeaderViewHolder headerHolder;
    /**
     * Holds the most recently created error holder, which addNewsError rebinds instead of adding a
     * second error row.
     */
    private NewsErrorViewHolder errorHolder;

    private int insertedCount;

    /**
     * Id of the last news entity received, returned by getLastId. It stays empty until the first
     * non-empty news page arrives.
     */
    private String lastId = "";

    public HomeAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A news row, for example, yields TYPE_NEWS.ordinal(), which is 4.
        return items.get(position).type.ordinal();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        if (viewType == HomeItemType.TYPE_NEWS.ordinal()) {
            holder = new NewsViewHolder(parent, clickListener);
        } else if (viewType == HomeItemType.TYPE_TITLE.ordinal()) {
            holder = new HomePageTitleViewHolder(parent, clickListener);
        } else if (viewType == HomeItemType.TYPE_PROJECT.ordinal()) {
            holder = new HomeProjectViewHolder(parent, clickListener);
        } else if (viewType == HomeItemType.TYPE_HEADER.ordinal()) {
            // The reference is kept so callers can reach the header view after the RecyclerView
            // creates it.
            headerHolder = new HomeHeaderViewHolder(parent, clickListener);
            holder = headerHolder;
        } else if (viewType == HomeItemType.TYPE_ERROR.ordinal()) {
            errorHolder = new NewsErrorViewHolder(parent, clickListener);
            holder = errorHolder;
        } else if (viewType == HomeItemType.TYPE_FOOTER.ordinal()) {
            holder = getFooterHolder();
        } else if (viewType == HomeItemType.TYPE_PRE_PROJECT.ordinal()) {
            holder = new ItemPreProjectViewHolder(parent, clickListener);
        }
        return holder;
    }


    /**
     * Replaces the first row only if it is already a header; otherwise the new header goes in
     * front of whatever rows exist. A null entity changes nothing.
     */
    public void refreshHeaderData(HomeEntity entity) {
        if (entity != null) {
            if (items.size() > 0 && items.get(0).type == HomeItemType.TYPE_HEADER) {
                items.remove(0);
            }
            items.add(0, new HomeItem(HomeItemType.TYPE_HEADER, entity));
        }
    }

    /**
     * Builds the top block in a separate list and inserts it at position 0 in one step, so a
     * single range notification covers it. Example: 3 hot projects and 5 pre-heat projects give a
     * header, a title plus 3 project rows, a title plus 2 pre-heat rows, and the closing news
     * title, which is 9 rows.
     */
    public void addHeaderData(HomeEntity entity) {
        if (entity == null) return;
        List<HomeItem> list = new ArrayList<>();
        list.add(new HomeItem(HomeItemType.TYPE_HEADER, entity));

        List<ActionsData> projects = entity.project;
        if (!CommonUtil.isEmpty(projects)) {
            list.add(new HomeItem(HomeItemType.TYPE_TITLE, "热门项目"));
            for (ActionsData actionsData : projects) {
                list.add(new HomeItem(HomeItemType.TYPE_PROJECT, actionsData));
            }
        }

        List<ActionsData> preheat = entity.preheat_project;
        if (CommonUtil.notEmpty(preheat)) {
            // With more than two pre-heat projects only two are shown, and the title carries the
            // extra value TO_PREHEAT. With one or two, the title has no extra. Both variants hide
            // the title's divider line.
            if (preheat.size() > 2) {
                list.add(new HomeItem(HomeItemType.TYPE_TITLE, "预热项目", "TO_PREHEAT").setShowLine(false));
            } else {
                list.add(new HomeItem(HomeItemType.TYPE_TITLE, "预热项目").setShowLine(false));
            }
            int count = Math.min(2, preheat.size());
            for (int i = 0; i < count; i++) {
                // The loop index is stored in HomeItem.position and handed to the pre-heat holder
                // at bind time.
                list.add(new HomeItem(HomeItemType.TYPE_PRE_PROJECT, preheat.get(i), i));
            }

        }

        // The news title is always added, even when both project lists are empty.
        list.add(new HomeItem(HomeItemType.TYPE_TITLE, "行业资讯"));

        items.addAll(0, list);
        insertedCount = list.size();
        notifyItemRangeInserted(0, insertedCount);
    }

    public void addNewsData(List<NewsEntity> list, boolean isAddToTop) {
        if (CommonUtil.isEmpty(list)) return;
        // lastId follows the last entity of each page, so it tracks the end of the latest batch.
        NewsEntity last = list.get(list.size() - 1);
        lastId = last.id;
        // A trailing error or footer row is dropped first and a fresh footer is added after the
        // news, so at most one such row ends the list. The notified count is the net growth: the
        // news alone when a trailing row was replaced, the news and the footer otherwise.
        int count = items.size();
        if (items.size() > 0) {
            HomeItemType type = items.get(items.size() - 1).type;
            if (type == HomeItemType.TYPE_ERROR || type == HomeItemType.TYPE_FOOTER) {
                items.remove(items.size() - 1);
            }
        }

        // Example: 10 rows ending in a footer give count 10. Removing the footer leaves size 9,
        // and five news rows plus a new footer make 15 rows, so the notification is (9, 5).
        int size = items.size();
        for (NewsEntity newsEntity : list) {
            items.add(new HomeItem(HomeItemType.TYPE_NEWS, newsEntity));
        }

        items.add(new HomeItem(HomeItemType.TYPE_FOOTER, null));
        notifyItemRangeInserted(size, items.size() - count);
    }

    /**
     * If the list already ends with an error row its holder is only rebound. Otherwise an error row
     * is appended at the end.
     */
    public void addNewsError() {
        if (errorHolder != null && items.size() > 0
                && items.get(items.size() - 1).type == HomeItemType.TYPE_ERROR) {
            errorHolder.bindError();
        } else {
            notifyItemRangeInserted(items.size(), 1);
            items.add(new HomeItem(HomeItemType.TYPE_ERROR, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeItem item = items.get(position);
        // Rows with null data, other than the footer, are left as they are.
        if (item == null || (item.data == null && item.type != HomeItemType.TYPE_FOOTER)) return;
        // Type checks go through getItemViewType, so they match the ordinal used when the holder
        // was created. Project rows learn whether they end their group. Pre-heat rows learn
        // whether they start or end theirs and receive their index.
        if (getItemViewType(position) == HomeItemType.TYPE_FOOTER.ordinal()) {
            ((FooterViewHolder) holder).setMerge(45, 25);
        } else if (getItemViewType(position) == HomeItemType.TYPE_NEWS.ordinal()) {
            ((NewsViewHolder) holder).bind((NewsEntity) item.data);
        } else if (getItemViewType(position) == HomeItemType.TYPE_PROJECT.ordinal()) {
            ((HomeProjectViewHolder) holder).bind((ActionsData) item.data, isLastProject(position));
        } else if (getItemViewType(position) == HomeItemType.TYPE_TITLE.ordinal()) {
            ((HomePageTitleViewHolder) holder).bind(item);
        } else if (getItemViewType(position) == HomeItemType.TYPE_PRE_PROJECT.ordinal()) {
            ((ItemPreProjectViewHolder) holder).bind((ActionsData) item.data, isLastPreProject(position), isFirstPreProject(position), item.position);
        } else {
            // Header and error rows reach this branch and bind their raw data object. For the
            // error row this is the false value set in addNewsError.
            holder.bind(item.data);
        }
    }

    public FooterViewHolder getFooterHolder() {
        if (footerHolder == null) {
            footerHolder = new FooterViewHolder(context);
            // Full-width, content-height layout params so the footer fills the row.
            footerHolder.getRootView().setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each isLast helper returns true when the following row has a different type, and false for
     * the final row or a position past the end. Example: in header, title, project, project,
     * title, the project at index 3 is last because index 4 is a title.
     */
    public boolean isLastNews(int position) {
        if (!CommonUtil.isEmpty(items) && (position + 1) < items.size()) {
            return items.get(position + 1).type != HomeItemType.TYPE_NEWS;
        }
        return false;
    }

    public boolean isLastProject(int position) {
        if (!CommonUtil.isEmpty(items) && (position + 1) < items.size()) {
            return items.get(position + 1).type != HomeItemType.TYPE_PROJECT;
        }
        return false;
    }

    /**
     * True when the previous row is a title, which is where addHeaderData places the first
     * pre-heat row. Position 0 returns false.
     */
    public boolean isFirstPreProject(int position) {
        if (!CommonUtil.isEmpty(items) && (position - 1) >= 0 && (position - 1) < items.size()) {
            return items.get(position - 1).type == HomeItemType.TYPE_TITLE;
        }
        return false;
    }

    public boolean isLastPreProject(int position) {
        if (!CommonUtil.isEmpty(items) && (position + 1) < items.size()) {
            return items.get(position + 1).type != HomeItemType.TYPE_PRE_PROJECT;
        }
        return false;
    }

    /**
     * Null until the RecyclerView has created a header view.
     */
    public HomeHeaderViewHolder getHomeHeaderViewHolder() {
        return headerHolder;
    }

    /**
     * Empty until addNewsData has received a non-empty page.
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * One feed row. data holds the entity or the title text, and extra holds an optional value
     * attached to a title. position is the index within the pre-heat group, and showLine says
     * whether a title draws its divider, true by default.
     */
    public class HomeItem {
        public HomeItemType type;
        public Object data;
        public Object extra;
        public int position;
        public boolean showLine = true;

        public HomeItem(HomeItemType type, Object data) {
            this(type, data, null);
        }

        /**
         * Chains to the three-argument constructor with no extra value, then sets the index.
         */
        public HomeItem(HomeItemType type, Object data, int position) {
            this(type, data, null);
            this.position = position;
        }

        public HomeItem(HomeItemType type, Object data, Object extra) {
            this.type = type;
            this.data = data;
            this.extra = extra;
        }

        /**
         * Returns this so the call can be chained inside list.add.
         */
        public HomeItem setShowLine(boolean showLine) {
            this.showLine = showLine;
            return this;
        }
    }
}
