/*
 * Robolectric tests of the first-launch flow. StartActivity opens with an agreement dialog. Its
 * two links open WebViewActivity on bundled HTML pages, and its decline button finishes every open
 * screen. Its agree button works only once the box is ticked; it then writes two groups to the
 * qrdata table and, after a delay on the main looper, sets the first-run flag and moves to
 * MainActivity. Each test builds fresh activities through launch(), and the helpers next, toast
 * and rows come from AppTest.
 */
package com.pelletro.batchqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;
import android.webkit.WebView;

import com.pelletro.batchqr.Page.QR.QR_Generate;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The agreement on first launch, its pages, declining, agreeing, and home. */
public class StartFlowTest extends AppTest {

    private static StartActivity launch() {
        // setup() runs create, start and resume, so the agreement dialog is already showing when
        // get() returns.
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Row i goes with links[i]: each row holds the title the opened page must show and the
        // asset file it must load.
        String[][] pages = {{"服务协议", "yin1.html"}, {"隐私政策", "yin2.html"}};
        int[] links = {R.id.start_dialog01_t1, R.id.start_dialog01_t2};
        for (int i = 0; i < 2; i++) {
            dialog.findViewById(links[i]).performClick();
            WebViewActivity web = next(start, WebViewActivity.class);
            TitleBarView bar = web.findViewById(R.id.id_title_bar);
            // In TitleBarView, child 1 is the title word and child 0 the back word.
            assertEquals(pages[i][0], ((TextView) bar.getChildAt(1)).getText().toString());
            assertEquals("file:///android_asset/" + pages[i][1],
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // The asset itself must contain the title, so pointing a link at the wrong file fails
            // here too.
            try (InputStream page = web.getAssets().open(pages[i][1])) {
                assertTrue(new String(page.readAllBytes(), "UTF-8").contains(pages[i][0]));
            }
            // The back word must finish the page. The agreement dialog stays open, so the next
            // pass of the loop can click its second link.
            bar.getChildAt(0).performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void decliningFinishesEveryScreen() {
        StartActivity start = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.start_dialog01_t1).performClick();
        WebViewActivity web = next(start, WebViewActivity.class);
        // the page's loading dialog came after the agreement
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.start_dialog01_b1).performClick();
        // Declining must finish StartActivity and also the WebViewActivity still open above it.
        assertTrue(start.isFinishing());
        assertTrue(web.isFinishing());
    }

    @Test
    public void agreeingNeedsTheTickThenStoresGroupsAndGoesHome() {
        StartActivity start = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Agreeing without the tick must only warn: the dialog stays open and nothing is written.
        dialog.findViewById(R.id.start_dialog01_b2).performClick();
        assertEquals("请勾选同意按钮才可继续！", toast());
        assertTrue(dialog.isShowing());
        assertTrue(rows("SELECT title FROM qrdata").isEmpty());

        ((CheckBox) dialog.findViewById(R.id.start_dialog01_check01)).setChecked(true);
        dialog.findViewById(R.id.start_dialog01_b2).performClick();
        // The second tap checks that repeated taps still leave exactly the two groups below, not
        // four.
        dialog.findViewById(R.id.start_dialog01_b2).performClick();
        List<List<String>> groups = rows("SELECT title, type, data02 FROM qrdata ORDER BY id");
        // Column data02 holds the drawable's resource id as decimal text.
        String group = String.valueOf(R.drawable.group);
        assertEquals(Arrays.asList(Arrays.asList("私人", "1", group), Arrays.asList("公司", "1", group)), groups);
        // Right after agreeing, nothing has started and the flag is still unset. Both happen only
        // when the main looper runs its delayed work.
        assertNull(shadowOf(start).peekNextStartedActivity());
        assertFalse(firstRunDone(start));

        // Moving the paused main looper on by one second runs the delayed step that stores the
        // flag and opens MainActivity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(firstRunDone(start));
        assertTrue(start.isFinishing());
        next(start, MainActivity.class);

        // The dialog count must not grow on the second launch, because the stored flag skips the
        // agreement dialog and goes straight home after the same delay.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity again = launch();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(again, MainActivity.class);
    }

    private static boolean firstRunDone(Context context) {
        // Reads the boolean "data" from the preferences file "DataUtil_1". It gives false until
        // the app has written it.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false);
    }

    @Test
    public void homeButtonOpensGenerator() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The add button on the home screen must start the code generator screen.
        main.findViewById(R.id.his_qr_add).performClick();
        next(main, QR_Generate.class);
    }
}
