package com.renrafen.mall.category;

import static com.renrafen.mall.AppTestSupport.idleFor;
import static com.renrafen.mall.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.mall.AppTestSupport;
import com.renrafen.mall.R;
import com.renrafen.mall.category.activity.SearchListActivity;
import com.renrafen.mall.home.activity.HomeActivity;
import com.renrafen.mall.home.activity.StartActivity;
import com.renrafen.mall.web.AmberBrowserActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab of the home screen and its search header. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private HomeActivity home;
    private View tab;

    @Before
    public void setUp() {
        AppTestSupport.pointAppAtStubServer();
    }

    /** From the launcher through the splash (which stores the boot config) to the home screen. */
    private void openHome() {
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        idleFor(Duration.ofSeconds(5));
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private void openCategoryTab() {
        if (home == null) openHome();
        home.getTabView("cate").performClick();
        tab = home.getSupportFragmentManager().findFragmentByTag("cate").getView();
    }

    /** The shown row of the list whose text (or whose "title" child's text) is the given one. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View c = list.getChildAt(i);
            View t = c instanceof TextView ? c : c.findViewById(R.id.title) != null ? c.findViewById(R.id.title) : c.findViewById(R.id.text);
            if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) return c;
            if (c instanceof ViewGroup && text.equals(String.valueOf(c.getTag()))) return c;
        }
        return null;
    }

    private RecyclerView list(int id) {
        return tab.findViewById(id);
    }

    @Test
    public void theTabShowsTheCategoryTreeAndACellOpensItsSearch() {
        openCategoryTab();
        waitFor("categories", () -> row(list(R.id.title_list), "Home") != null && row(list(R.id.data_list), "Aurora") != null);
        assertTrue(row(list(R.id.title_list), "Electronics").findViewById(R.id.mark).getVisibility() == View.VISIBLE);
        row(list(R.id.title_list), "Fashion").performClick();
        waitFor("second level", () -> row(list(R.id.data_list), "Women") != null);
        row(list(R.id.data_list), "Urban").performClick();

        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("c21", search.getStringExtra("category_id"));
        assertEquals("Urban", search.getStringExtra("filter_brand"));
        assertEquals("Urban", search.getStringExtra("search"));
    }

    @Test
    public void theHeaderSuggestsSearchesKeepsHistoryAndOpensSiteWords() {
        openCategoryTab();
        EditText input = tab.findViewById(R.id.search_input);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.title_view).getVisibility());
        assertEquals("earbuds", input.getHint().toString());
        waitFor("categories", () -> row(list(R.id.data_list), "Phones") != null);

        input.setText("blu");
        waitFor("suggestions", () -> row(list(R.id.suggestion_list), "Pulse Bluetooth Speaker") != null);
        row(list(R.id.suggestion_list), "Pulse Bluetooth Speaker").findViewById(R.id.text_property1).performClick();
        assertEquals("Audio", shadowOf(home).getNextStartedActivity().getStringExtra("search"));

        input.setText("Earbuds");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Earbuds", search.getStringExtra("search"));
        input.setText("help");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(AmberBrowserActivity.class.getName(), site.getComponent().getClassName());
        assertEquals(AppTestSupport.server().baseUrl() + "web/help", site.getStringExtra("url"));

        // the history row heads the first category, newest word first; its bin clears it
        row(list(R.id.title_list), "Fashion").performClick();
        row(list(R.id.title_list), "Electronics").performClick();
        waitFor("history", () -> list(R.id.data_list).getChildAt(0).findViewById(R.id.history) != null);
        ViewGroup words = list(R.id.data_list).getChildAt(0).findViewById(R.id.history);
        assertEquals("Earbuds", ((TextView) words.getChildAt(0)).getText().toString());
        words.getChildAt(0).performClick();
        assertEquals("Earbuds", shadowOf(home).getNextStartedActivity().getStringExtra("search"));
        list(R.id.data_list).getChildAt(0).findViewById(R.id.empty).performClick();
        waitFor("history cleared", () -> list(R.id.data_list).getChildAt(0).findViewById(R.id.history) == null);
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryReloads() {
        openHome();
        AppTestSupport.setOnline(false);
        openCategoryTab();
        waitFor("error", () -> tab.findViewById(R.id.layout_error_retry).getVisibility() == View.VISIBLE);
        assertEquals("Network error, please try again", ((TextView) tab.findViewById(R.id.tv_error_msg)).getText().toString());
        AppTestSupport.setOnline(true);
        tab.findViewById(R.id.btn_retry).performClick();
        waitFor("categories", () -> row(list(R.id.title_list), "Electronics") != null);
        assertEquals(View.GONE, tab.findViewById(R.id.layout_error_retry).getVisibility());
    }
}
