/*
 * Drives the home page's grid list by flattening the card list into one item list of banner
 * materials, group titles, group materials and whole cards, and maps each item class and card type
 * to a view type. As it flattens, it records per-position offsets and colors in rectPairs, which
 * are exposed through getRectPairs. setCards is the entry point: it rebuilds the items, sets the
 * grid span and item width, and starts a one-second Handler tick. Each tick counts down the group
 * titles that have a timer and refreshes any title holder already bound to them.
 */
package com.renrafen.mall.home.adapter.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.baselib.util.StringUtils;
import com.renrafen.mall.home.adapter.holder.home.HomeBannerViewHolder;
import com.renrafen.mall.home.adapter.holder.home.HomeCardTitleViewHolder;
import com.renrafen.mall.home.adapter.holder.home.HomeCarouselViewHolder;
import com.renrafen.mall.home.adapter.holder.home.HomeProductViewHolder;
import com.renrafen.mall.home.bean.home.CardBean;
import com.renrafen.mall.home.bean.home.CardMaterial;
import com.renrafen.mall.home.bean.home.ProductMaterial;
import com.renrafen.mall.home.view.home.DoubleTextGridIconCardView;
import com.renrafen.mall.home.view.home.HomeView;
import com.renrafen.mall.home.view.home.SingleTextGridIconCardView;
import com.renrafen.mall.uibase.adapter.BaseVHolder;
import com.renrafen.mall.uiwidget.dimen.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends RecyclerView.Adapter<BaseVHolder> {
    /**
     * Holds the carousel holder created most recently, so that setCarouselPaused can reach it.
     */
    private HomeCarouselViewHolder carouselHolder;
    private HomeView recyclerHost;
    private int itemWidth = 0;
    /**
     * Mixed list holding CardMaterial, CardBean.CardContent and CardBean entries, indexed by
     * adapter position.
     */
    private List<Object> items;
    private List<CardBean> cards;
    /**
     * Each group card overwrites this value, so the last group card decides the span for the whole
     * grid.
     */
    private int spanCount = 1;
    /**
     * Keyed by adapter position. The first Rect holds left, top, right and bottom offsets, and the
     * second reuses a Rect's four fields as the colors of those same edges.
     */
    private Map<Integer, Pair<Rect, Rect>> rectPairs = new HashMap<>();
    public HomeAdapter(HomeView homeView) {
        recyclerHost = homeView;
    }

    private void buildItems () {
        if (null != items) {
            items.clear();
        }
        // Offsets and timers are tied to old positions and contents, so they are reset together
        // with the items.
        rectPairs.clear();
        titleHolders.clear();
        int space = DensityUtils.dp2px(5);
        int ispace = DensityUtils.dp2px(10);
        int backgroundColor = Color.parseColor("#f2f2f2");
        int missedColor = -1;
        // A null or empty card list leaves items empty, or null if it was never built, so
        // getItemCount returns 0.
        if (!(null == cards || cards.size() <= 0)) {
            if (null == items) {
                items = new ArrayList<>();
            }
            for (int i = 0; i < cards.size(); i++) {
                CardBean bean = cards.get(i);
                // Cards with no type are dropped and take no position.
                if (null == bean.cardType) {
                    continue;
                }
                switch (bean.cardType) {
                    case BANNER:
                        // Each banner material becomes its own position, with 5dp at the sides and
                        // 10dp below.
                        if (null == bean.materialList || bean.materialList.size() == 0) {
                            continue;
                        }
                        int index = items.size();
                        items.addAll(bean.materialList);
                        for (; index < items.size(); index++) {
                            putRects(index, space, 0, space, ispace,
                                    backgroundColor, 0, backgroundColor, backgroundColor);
                        }
                        break;
                    case GROUP_CARD:
                        if (null == bean.content || (null == bean.materialList || bean.materialList.size() == 0)) {
                            continue;
                        }
                        spanCount = StringUtils.toInt(bean.content.columns);
                        // The offsets are stored under items.size() before the add, which is
                        // exactly the position the title is about to take.
                        putRects(items.size(), 0, 0, 0, ispace,
                                0, 0, 0, missedColor);
                        items.add(bean.content);
                        if (bean.content.count_down > 0) {
                            // A timed title is registered with no holder yet, so it counts down
                            // even before it is bound.
                            titleHolders.put(bean.content, null);
                        }
                        int startIndex = items.size();
                        items.addAll(bean.materialList);
                        // j counts within the group, so the column of each material is j %
                        // spanCount. Only the first column gets a left offset.
                        for (int j = 0; startIndex < items.size(); j++, startIndex++) {
                            int left = ((j % spanCount == 0) ? space : 0);
                            // items of the last row get the background color at the bottom
                            int right = ((j >= (bean.materialList.size() - (bean.materialList.size() % spanCount == 0 ? spanCount : bean.materialList.size() % spanCount))) ? backgroundColor : missedColor);
                            putRects(startIndex, left, 0, space, ispace,
                                    missedColor, 0, missedColor, right);
                        }
                        break;
                    default:
                        // Any other card type takes a single position for the whole card.
                        putRects(items.size(), 0, 0, 0, ispace,
                                0, 0, 0, backgroundColor);
                        items.add(bean);
                }
            }
        }
    }

    public void stopCountDown() {
        // Drops every pending tick, so countdowns stop until setCards schedules them again.
        countDownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is for banner materials, 2 for carousel cards, 3 for group titles, 4 for
        // products, 5 for single-text grid cards and 6 for activity cards. Anything else returns
        // 0.
        if (position < items.size()) {
            Object item = items.get(position);
            if (item instanceof CardBean) {
                CardBean bean = (CardBean)item;
                switch (bean.cardType) {
                    case ACTIVITY_CARD:
                        return 6;
                    case CAROUSEL:
                        return 2;
                    case GRID_ICON_LIST:
                        return 5;
                    default:
                        break;
                }
            } else if (item instanceof CardBean.CardContent) {
                return 3;
            } else if (item instanceof ProductMaterial) {
                return 4;
            } else if (item instanceof CardMaterial && ((CardMaterial)item).parent.cardType == CardBean.CARD_TYPE.BANNER) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * index must be the position the item takes in items, because lookups go by position.
     */
    private void putRects(int index, int l, int t, int r, int b, int leftColor, int topColor, int rightColor, int bottomColor) {
        Rect offsets = new Rect(l, t, r, b);
        Rect colors = new Rect(leftColor, topColor, rightColor, bottomColor);
        rectPairs.put(index, new Pair<>(offsets, colors));
    }

    public Map<Integer, Pair<Rect, Rect>> getRectPairs() {
        return rectPairs;
    }

    @Override
    public BaseVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HomeBannerViewHolder(parent, this);
            case 2:
                // Only the latest carousel holder is kept. An earlier one is no longer reached by
                // setCarouselPaused.
                carouselHolder = new HomeCarouselViewHolder(parent, this);
                return carouselHolder;
            case 3:
                return new HomeCardTitleViewHolder(parent.getContext(), this);
            case 4:
                return new HomeProductViewHolder(parent.getContext(), this);
            case 5:
                // Grid cards need no holder class of their own. The anonymous holder only passes
                // the bound card to the card view.
                BaseVHolder gridHolder = new BaseVHolder<CardBean, HomeAdapter>(parent.getContext(), new SingleTextGridIconCardView(parent.getContext()), this) {
                    @Override
                    protected void bindData() {
                        ((SingleTextGridIconCardView)itemView).bindCard(data);
                    }
                };
                return gridHolder;
            case 6:
                gridHolder = new BaseVHolder<CardBean, HomeAdapter>(parent.getContext(), new DoubleTextGridIconCardView(parent.getContext()), this) {
                    @Override
                    protected void bindData() {
                        ((DoubleTextGridIconCardView)itemView).bindCard(data);
                    }
                };
                return gridHolder;
        }
        return null;
    }

    /**
     * Maps each timed title to its bound holder, or to null before any holder is bound. Only
     * titles whose count_down is still positive stay in the map.
     */
    private Map<CardBean.CardContent, HomeCardTitleViewHolder> titleHolders = new HashMap<>();

    @Override
    public void onBindViewHolder(BaseVHolder holder, int position) {
        if (null != holder && position < items.size()) {
            holder.bind(position, items.get(position));
            if (holder instanceof HomeCardTitleViewHolder) {
                CardBean.CardContent content = (CardBean.CardContent)items.get(position);
                if (content.count_down > 0) {
                    // Linking the holder lets each tick refresh the countdown this row shows.
                    titleHolders.put(content, (HomeCardTitleViewHolder)holder);
                }
            }
        }
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setCards(List<CardBean> cardList) {
        // Pending ticks are cancelled first, so a new card list never runs two tick chains at
        // once.
        countDownHandler.removeCallbacksAndMessages(null);
        cards = cardList;
        buildItems();
        itemWidth = DensityUtils.getScreenWidth();
        itemWidth -= recyclerHost.getRecyclerView().getPaddingLeft() + recyclerHost.getRecyclerView().getPaddingRight();
        itemWidth -= DensityUtils.dp2px(5);
        // Width is the screen minus the list padding and 5dp, split by the span. On a 1080px
        // screen with no padding, 15px for 5dp and 2 spans, that is (1080 - 15) / 2 = 532px.
        itemWidth /= spanCount;
        ((GridLayoutManager)recyclerHost.getRecyclerView().getLayoutManager()).setSpanCount(spanCount);
        notifyDataSetChanged();
        // The first tick is scheduled even when nothing is timed. The handler then stops because
        // the map is empty.
        countDownHandler.sendMessageDelayed(countDownHandler.obtainMessage(), 1000);
    }

    public void setCarouselPaused(boolean paused) {
        if (null != carouselHolder) {
            // Passes the flag to the most recent carousel holder. Before one exists, nothing
            // happens.
            carouselHolder.setAutoPlay(paused);
        }
    }

    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick counts every timed title down once, refreshes its holder if one is bound,
            // and then removes the titles that reached zero.
            List<CardBean.CardContent> needHide = new ArrayList<>();
            for (CardBean.CardContent content : titleHolders.keySet()) {
                content.countDown();
                if (null != titleHolders.get(content)) {
                    titleHolders.get(content).refreshCountDown();
                }
                if (content.count_down <= 0) {
                    needHide.add(content);
                }
            }
            // Removal waits until the loop over keySet has finished, because removing during that
            // loop would throw ConcurrentModificationException.
            for (CardBean.CardContent content : needHide) {
                titleHolders.remove(content);
            }
            // The chain of ticks re-arms itself only while some countdown remains.
            if (titleHolders.size() > 0) {
                countDownHandler.sendMessageDelayed(countDownHandler.obtainMessage(), 1000);
            }
        }
    };
}
