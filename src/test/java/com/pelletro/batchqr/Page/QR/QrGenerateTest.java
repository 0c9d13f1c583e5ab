/*
 * Opens QR_Generate from the home screen's button, then checks single-code generation through the
 * screen's views. generate() clears the image view before clicking, so a null result means the
 * screen refused and a toast says why. answer() fills and confirms the latest input dialog, and
 * field() searches the dialog's view tree for the edit text because the dialog does not expose it.
 * The tests cover each input mode, the margin, type, size and colour options, and saving a code as
 * a record with one image.
 */
package com.pelletro.batchqr.Page.QR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.batchqr.AppTest;
import com.pelletro.batchqr.MainActivity;
import com.pelletro.batchqr.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** One code from each mode, its options, and saving it. */
public class QrGenerateTest extends AppTest {
    private QR_Generate screen;

    @Before
    public void openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.his_qr_add).performClick();
        screen = next(main, QR_Generate.class);
    }

    private void mode(int position) {
        Spinner spinner = screen.findViewById(R.id.qr_generate_choosemode);
        spinner.setSelection(position);
        // Spinner selection callbacks are posted, so the looper must run before the mode's views
        // show.
        idle();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void click(int view) {
        screen.findViewById(view).performClick();
    }

    private Bitmap generate() {
        ((ImageView) screen.findViewById(R.id.qr_generate_image)).setImageDrawable(null);
        click(R.id.qr_generate_ge);
        BitmapDrawable image = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.qr_generate_image)).getDrawable();
        return image == null ? null : image.getBitmap();
    }

    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        field(dialog.getWindow().getDecorView()).setText(text);
        // Clicks the positive button directly; whether the dialog closes is left to the screen's
        // listener.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search returning the first EditText found, or null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    @Test
    public void eachModeEncodesItsOwnField() throws Exception {
        type(R.id.qr_generate_input, "你好 BatchQR");
        // The counter shows length over a 200 limit: "你好 BatchQR" is 2 + 1 + 7 = 10 characters.
        assertEquals("10/200", ((TextView) screen.findViewById(R.id.qr_generate_editStatus)).getText().toString());
        Bitmap code = generate();
        // With no size chosen, the code is 1000 pixels wide.
        assertEquals(1000, code.getWidth());
        assertEquals("你好 BatchQR", decode(code));

        mode(1);
        assertTrue(screen.findViewById(R.id.qr_generate_http).isShown());
        click(R.id.http01);
        click(R.id.http02);
        assertEquals("https://www.", ((EditText) screen.findViewById(R.id.qr_generate_http)).getText().toString());
        click(R.id.http05);
        assertEquals("https://www.baidu.com/", decode(generate()));

        mode(2);
        assertTrue(screen.findViewById(R.id.qr_generate_card).isShown());
        click(R.id.card02);
        assertEquals("姓名：小明\n学号：12345578911\n班级：二年级三班\n学校：某某实验小学", decode(generate()));

        mode(0);
        type(R.id.qr_generate_input, "");
        assertNull(generate());
        assertEquals("请输入内容", toast());
    }

    @Test
    public void optionsChangeTheCodeOrRefuseIt() throws Exception {
        type(R.id.qr_generate_input, "12345");
        // With the default margin, pixel (20, 20) lies in the white border around the code.
        assertEquals(Color.WHITE, generate().getPixel(20, 20));
        click(R.id.qr_generate_margin);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        List<String> margins = Arrays.asList(screen.getResources().getStringArray(R.array.spinnerarr_margin));
        // The menu listener is called directly with the item labelled "0", found by its index in
        // the same string array the menu is expected to list.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(margins.indexOf("0")));
        // With the margin gone, the test expects that pixel to be dark.
        assertEquals(Color.BLACK, generate().getPixel(20, 20));

        click(R.id.qr_generate_type);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 switches the type to a barcode, which accepts digits only.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        type(R.id.qr_generate_input, "条形码");
        assertNull(generate());
        assertEquals("生成不了,条形码只能存储数字类型", toast());
        type(R.id.qr_generate_input, "12345");
        assertEquals("12345", decode(generate()));


        click(R.id.qr_generate_size);
        answer("1200");
        assertEquals("不能大于1000", toast());
        // After a refused size the test expects the input dialog to stay open for another try.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(generate());
        // The refused size leaves no size chosen, so generation is refused until a valid size is
        // given.
        assertEquals("还没选择大小", toast());
        answer("300");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(300, generate().getWidth());

        click(R.id.qr_generate_backgroundcolor);
        answer("#0000FF");
        Bitmap blue = generate();
        // The top-right pixel is expected to take the background colour.
        assertEquals(Color.BLUE, blue.getPixel(blue.getWidth() - 1, 0));
        click(R.id.qr_generate_color);
        answer("#0000FF");
        assertNull(generate());
        // Matching foreground and background colours are refused, since the code could not be
        // read.
        assertEquals("前景色与背景色一致了，无法生成可识别的条形码", toast());
    }

    @Test
    public void savingStoresTheCodeUnderTheTypedTitle() throws Exception {
        type(R.id.qr_generate_input, "保存我");
        TitleBarView bar = screen.findViewById(R.id.qr_generate_titlebar);
        // Child 2 of the title bar is the save control; a confirmation dialog comes first, then
        // the title input.
        bar.getChildAt(2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answer("我的码");
        // Saving finishes the screen once the record is stored.
        assertTrue(screen.isFinishing());

        List<List<String>> records = rows("SELECT id, type, title FROM qrdata");
        assertEquals(1, records.size());
        assertEquals(Arrays.asList("2", "我的码"), records.get(0).subList(1, 3));
        List<List<String>> images = rows("SELECT data01 FROM bitmap WHERE qrdataid = ?", records.get(0).get(0));
        assertEquals(1, images.size());
        File file = new File(images.get(0).get(0));
        // The image is expected in the app's private files folder as a non-empty PNG.
        assertEquals(screen.getFilesDir(), file.getParentFile());
        assertTrue(file.getName().endsWith(".png") && file.length() > 0);
    }
}
