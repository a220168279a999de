/*
 * Drives the meter search screen directly with Robolectric rather than through device commands.
 * Two keywords are stored by running searches through the use case; then the screen is built and
 * its ListView, editor and dialogs are worked by hand. Because the keywords load and clear
 * asynchronously, open and the final wait both poll the main looper with a five-second limit.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.chinamobile.iot.domain.LoadSearchedKeysUseCase;
import com.chinamobile.iot.domain.LoginUseCase;
import com.chinamobile.iot.domain.SearchSmartMeterUseCase;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The meter search's keyword history: stored by a search, listed newest first, cleared after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class SearchStationActivityTest {

    /** Opens the search screen and waits until its stored keywords have loaded (or 5 s). */
    private static SearchStationActivity open() throws InterruptedException {
        // setup() carries the activity through create, start and resume.
        SearchStationActivity activity = Robolectric.buildActivity(SearchStationActivity.class).setup().get();
        ListView keys = activity.getBinding().warnKeysLv;
        // Polls until a row shows or five seconds pass, idling the main looper each round so
        // posted results are delivered; an empty history simply returns after the timeout.
        for (long end = System.currentTimeMillis() + 5000; keys.getCount() == 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return activity;
    }

    @Test
    public void searchedKeywordsAreListedNewestFirstAndClearedOnlyAfterAConfirm() throws Throwable {
        Server.start();
        LoginUseCase login = new LoginUseCase(RuntimeEnvironment.getApplication());
        login.setLoginParam("zhangsan", "Meter@2024");
        Server.await(login);
        for (String key : new String[]{"历史甲", "历史乙"}) {
            SearchSmartMeterUseCase search = new SearchSmartMeterUseCase(RuntimeEnvironment.getApplication());
            search.setSearchKey(key);
            Server.await(search);
            // The 5 ms pause separates the two searches before the newest-first order is checked.
            Thread.sleep(5);
        }

        SearchStationActivity activity = open();
        ListView keys = activity.getBinding().warnKeysLv;
        assertEquals("历史乙", keys.getItemAtPosition(0));
        assertEquals("历史甲", keys.getItemAtPosition(1));
        // a blank keyword is refused with a toast; a stored one is searched at once
        activity.getBinding().searchEdit.setText("  ");
        // Fires the editor's search action directly, as the keyboard's search key would.
        activity.getBinding().searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Position 1 is 历史甲, the older key; picking it sets RESULT_OK with the keyword in the
        // result intent.
        keys.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("历史甲", shadowOf(activity).getResultIntent().getStringExtra("key_search_key_word"));

        // A new screen is built for the clearing part, after the previous one returned its result.
        activity = open();
        keys = activity.getBinding().warnKeysLv;
        View history = (View) keys.getParent();
        assertEquals(View.VISIBLE, history.getVisibility());
        // The clear control is taken as the third child of the list's parent, so this depends on
        // that layout order.
        View clear = ((ViewGroup) history).getChildAt(2);
        clear.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button comes first: the rows must survive a cancel.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // At least two rather than exactly two, allowing keywords stored earlier in the run.
        assertTrue(keys.getCount() >= 2);
        clear.performClick();
        ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing completes asynchronously, so the looper is idled until the list empties or five
        // seconds pass.
        for (long end = System.currentTimeMillis() + 5000; keys.getCount() > 0 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A last idle delivers work posted with the final change before the count and the hidden
        // section are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, keys.getCount());
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(Server.await(new LoadSearchedKeysUseCase(RuntimeEnvironment.getApplication())).getKeys().isEmpty());
    }
}
