/*
 * Navigation bar that inflates its content layout and wraps the primary and secondary item
 * containers, the title and an up item in helper objects. The constructor reads the up-indicator
 * text and drawable and three colours from the theme. It reads the text styles and a
 * display-options bitmask from styled attributes, then applies them. While attached, it listens
 * for global layout passes and pads and ellipsizes the title so the text stays clear of the item
 * containers.
 */
package me.evvedor.navigationbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

class NavigationBarView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private NavigationItemContainer primaryItems;
    private NavigationItemContainer secondaryItems;
    private NavigationUpItem upItem;
    private NavigationTitle titleView;
    private Spinner listSpinner;
    private ViewGroup customContainer;

    private int displayOptions;
    private CharSequence upIndicatorText;
    private Drawable upIndicatorDrawable;
    private int navigationTextStyle;
    private int titleTextStyle;

    private int backgroundColor;
    private int navigationMode;
    private int itemColor;
    private int spinnerColor;

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();
        Resources resources = context.getResources();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.navigationBarUpIndicatorText, typedValue, true);
        // A resourceId of 0 means no resource was resolved, so the up text stays null; the
        // drawable below follows the same rule.
        upIndicatorText = typedValue.resourceId > 0 ? resources.getText(typedValue.resourceId) : null;
        theme.resolveAttribute(R.attr.navigationBarUpIndicator, typedValue, true);
        upIndicatorDrawable = typedValue.resourceId > 0 ? resources.getDrawable(typedValue.resourceId) : null;

        // Widget_NavigationBar is the fallback style when defStyleAttr supplies none.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar, defStyleAttr, R.style.Widget_NavigationBar);
        navigationTextStyle = array.getResourceId(R.styleable.NavigationBar_navigationTextStyle, R.style.TextAppearance_NavigationBar_Navigation);
        titleTextStyle = array.getResourceId(R.styleable.NavigationBar_navigationBarTitleTextStyle, R.style.TextAppearance_NavigationBar_Title);

        // The order matters: this needs the text style ids read above, and the colour and option
        // calls below need the views it creates.
        initViews();

        theme.resolveAttribute(R.attr.navigationBarColorPrimary, typedValue, true);
        // typedValue.data holds the resolved colour; applyBackgroundColor stores 0 but does not
        // paint with it.
        applyBackgroundColor(typedValue.data);
        theme.resolveAttribute(R.attr.navigationBarColorAccent, typedValue, true);
        setItemColor(typedValue.data);
        theme.resolveAttribute(R.attr.navigationBarTextColorPrimary, typedValue, true);
        setSpinnerColor(typedValue.data);

        // The default 4 sets only the home-as-up bit. The up item stays disabled, and the title
        // and custom container stay hidden.
        displayOptions = array.getInteger(R.styleable.NavigationBar_navigationBarDisplayOptions, 4);
        applyDisplayOptions();
        array.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so a detached view stops recomputing
        // truncation.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initViews() {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_navigation_bar_content, this);
        ViewGroup primary = (ViewGroup) findViewById(R.id.primaryNavigationItemContainer);
        primaryItems = new NavigationItemContainer(context, R.id.primaryNavigationItemContainer, primary, Gravity.LEFT);
        secondaryItems = new NavigationItemContainer(context, R.id.secondaryNavigationItemContainer, (ViewGroup) findViewById(R.id.secondaryNavigationItemContainer), Gravity.RIGHT | Gravity.END);
        titleView = new NavigationTitle(context, R.id.navigationTitle, (TextView) findViewById(R.id.navigationTitle),
                Gravity.LEFT, titleTextStyle);
        listSpinner = (Spinner) findViewById(R.id.listNavigation);
        customContainer = (ViewGroup) findViewById(R.id.navigationCustomContainer);

        // Inflating with primary as parent gives matching layout params without attaching; addItem
        // then inserts it first, at index 0.
        TextView textView = (TextView) inflater.inflate(R.layout.layout_navigation_bar_item, primary, false);
        upItem = new NavigationUpItem(context, R.id.upNavigationItem, textView, Gravity.LEFT, navigationTextStyle);
        upItem.setIcon(upIndicatorDrawable);
        upItem.setText(upIndicatorText);
        // Starts disabled; applyDisplayOptions enables it when bit 1 is set.
        upItem.setEnabled(false);
        primaryItems.addItem(upItem, 0);
    }

    @TargetApi(16)
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // removeOnGlobalLayoutListener exists from API 16; older versions only have
        // removeGlobalOnLayoutListener.
        if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * 应用显示样式到界面上
     */
    private void applyDisplayOptions() {
        final int options = displayOptions;
        final boolean enableHome = isHomeEnabled();
        upItem.setEnabled(enableHome);

        final int mask = 4;
        // Needs bit 4 and a navigationMode other than 1. For example, options 5 (1|4) in mode 0
        // both enables the up item and shows home-as-up.
        titleView.setHomeAsUpVisible((options & mask) == mask && navigationMode != 1);

        titleView.setTitleVisible((options & 8) == 8);

        customContainer.setVisibility((options & 2) == 2 ? VISIBLE : GONE);
    }

    /**
     * Bit 1 of the display options decides whether the up item accepts input.
     */
    private boolean isHomeEnabled() {
        return (displayOptions & 1) == 1;
    }

    public NavigationItemContainer getPrimaryItems() {
        return primaryItems;
    }

    public NavigationItemContainer getSecondaryItems() {
        return secondaryItems;
    }

    public NavigationItem getUpItem() {
        return upItem;
    }

    public NavigationItem getTitleView() {
        return titleView;
    }

    public Spinner getListSpinner() {
        return listSpinner;
    }

    /**
     * 更新标题的截取逻辑
     */
    private void updateTitleTruncation() {
        View titleLayout = titleView.titleContainer;

        // Overlaps in pixels, floored at 0. With primary ending at 120, the title spanning 100 to
        // 300 and secondary starting at 320, left is 20 and right is 0.
        int left = Math.max(0, primaryItems.container.getRight() - titleLayout.getLeft());
        int right = Math.max(0, titleLayout.getRight() - secondaryItems.container.getLeft());

        // Overlap on both sides ellipsizes the middle, overlap on the left only ellipsizes the
        // start, and otherwise the end. The example above gives START.
        TextUtils.TruncateAt end = left > 0 && right > 0 ? TextUtils.TruncateAt.MIDDLE :
                (left > 0 ? TextUtils.TruncateAt.START : TextUtils.TruncateAt.END);
        titleView.titleText.setEllipsize(end);
        // Padding by each overlap pushes the text out from under the containers; in the example
        // that is 20 px left and 0 right.
        titleLayout.setPadding(left, titleLayout.getPaddingTop(), right, titleLayout.getPaddingBottom());
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every global layout pass while attached, so truncation tracks changes to the
        // items and the title.
        updateTitleTruncation();
    }

    /**
     * Stores the colour, then recolours the current background. A ColorDrawable on API 11 or later
     * is recoloured directly. Any other drawable gets an SRC_IN filter, which paints its
     * non-transparent pixels with the colour. With a null background or colour 0, only the field
     * changes.
     */
    public void applyBackgroundColor(int color) {
        this.backgroundColor = color;
        Drawable background = getBackground();
        if (background != null && color != 0) {
            if (background instanceof ColorDrawable && Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                ((ColorDrawable) background).setColor(color);
            } else {
                background.setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Both containers receive the same colour.
     */
    public void setItemColor(int itemColor) {
        this.itemColor = itemColor;
        primaryItems.setColor(itemColor);
        secondaryItems.setColor(itemColor);
    }

    /**
     * Tints the spinner background with SRC_IN; if the spinner has no background, only the field
     * is updated.
     */
    public void setSpinnerColor(int color) {
        this.spinnerColor = color;
        Drawable background = listSpinner.getBackground();
        if (background != null) {
            background.setColorFilter(new PorterDuffColorFilter(spinnerColor, PorterDuff.Mode.SRC_IN));
        }
    }
}
