/*
 * Drives QR_Generate in batch mode, which is spinner position 3. generateAndPreview waits for the
 * background generation to finish the screen and start QR_Look, decodes every image the preview
 * shows, and then backs out. The tests check what was stored through AppTest.rows: one record per
 * batch and one numbered PNG per code. A separate test checks the spreadsheet reader against the
 * list-text parser.
 */
package com.pelletro.batchqr.Page.QR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.batchqr.AppTest;
import com.pelletro.batchqr.Handle.HandleData;
import com.pelletro.batchqr.R;
import com.pelletro.batchqr.Utils.YYExcelSDK;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Batches from a typed list and from a spreadsheet, and their preview. */
public class BatchTest extends AppTest {
    private QR_Generate screen;

    @Before
    public void openBatchMode() {
        screen = Robolectric.buildActivity(QR_Generate.class).setup().get();
        ((Spinner) screen.findViewById(R.id.qr_generate_choosemode)).setSelection(3);
        // Lets the spinner's selection callback run so the batch views are shown before a test
        // starts.
        idle();
    }

    private EditText batchField() {
        return screen.findViewById(R.id.qr_generate_batch);
    }

    /** Generates the batch and returns the texts of the codes that its preview shows. */
    private List<String> generateAndPreview() throws Exception {
        screen.findViewById(R.id.qr_generate_ge).performClick();
        // Generation runs off the main thread, so the test waits for the next started activity
        // instead of checking at once.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        QR_Look look = next(screen, QR_Look.class);
        TitleBarView bar = look.findViewById(R.id.qr_look_titlebar);
        // The test expects the title bar's child 1 to be the title text and child 0 the back
        // control.
        assertEquals("预览", ((TextView) bar.getChildAt(1)).getText().toString());
        LinearLayout show = look.findViewById(R.id.qr_look_show);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < show.getChildCount(); i++) {
            texts.add(decode(((BitmapDrawable) ((ImageView) show.getChildAt(i)).getDrawable()).getBitmap()));
        }
        bar.getChildAt(0).performClick();
        assertTrue(look.isFinishing());
        return texts;
    }

    @Test
    public void listGivesOneRecordWithAnImageFileEach() throws Exception {
        assertTrue(batchField().isShown());
        // Mixes a full-width and an ASCII comma; both must split, giving three codes.
        batchField().setText("a，b,c");
        assertEquals(Arrays.asList("a", "b", "c"), generateAndPreview());

        List<List<String>> records = rows("SELECT id, type, data02 FROM qrdata");
        assertEquals(1, records.size());
        String id = records.get(0).get(0);
        // Type "2" marks a saved code or batch; data02 is the icon's drawable id as decimal text.
        assertEquals(Arrays.asList("2", "2131230867"), records.get(0).subList(1, 3));
        List<List<String>> images = rows("SELECT data01 FROM bitmap WHERE qrdataid = ? ORDER BY id", id);
        assertEquals(3, images.size());
        for (int i = 0; i < 3; i++) {
            File file = new File(images.get(i).get(0));
            // Image files are expected to be named after the record id and a 1-based position, so
            // record 1 gives 1_1.png, 1_2.png and 1_3.png.
            assertEquals(new File(screen.getFilesDir(), id + "_" + (i + 1) + ".png"), file);
            assertTrue(file.length() > 0);
        }
    }

    private void fileAccess(int mode) {
        AppOpsManager appOps = screen.getSystemService(AppOpsManager.class);
        // Sets the all-files-access app op for this app's uid; the screen checks it before opening
        // the file picker.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                screen.getApplicationInfo().uid, screen.getPackageName(), mode);
    }

    @Test
    public void spreadsheetRowsBecomeOneCodeEach() throws Exception {
        File sheet = new File(Environment.getExternalStorageDirectory(), "Download/rows.xlsx");
        write(new XSSFWorkbook(), sheet, new String[][]{{"a1", "b1"}, {"a2"}});

        // With access refused, the screen asks first; confirming still leaves access off here, so
        // the refusal toast follows.
        fileAccess(AppOpsManager.MODE_ERRORED);
        screen.findViewById(R.id.batch01).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否打开文件访问权限", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("没有开启访问文件权限！", toast());

        fileAccess(AppOpsManager.MODE_ALLOWED);
        screen.findViewById(R.id.batch01).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker lists the spreadsheet found under Download by its full path.
        assertEquals(sheet.getPath(), picker.getListView().getAdapter().getItem(0).toString());
        shadowOf(picker).clickOnItem(0);
        // Picking a file puts the rows into the field as List.toString() text, which StringToList
        // later reads back.
        assertEquals("[[a1, b1], [a2]]", batchField().getText().toString());
        assertTrue(screen.findViewById(R.id.batchtips).isShown());
        ImageView icon = screen.findViewById(R.id.batch01);
        assertEquals(R.drawable.excle, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Each row becomes one code whose text is its cells joined by ", ", so row {a1, b1}
        // encodes "a1, b1".
        assertEquals(Arrays.asList("a1, b1", "a2"), generateAndPreview());
    }

    private static void write(Workbook workbook, File file, String[][] cells) throws Exception {
        Sheet sheet = workbook.createSheet();
        for (int r = 0; r < cells.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < cells[r].length; c++) {
                row.createCell(c).setCellValue(cells[r][c]);
            }
        }
        // The Download folder on external storage may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        workbook.close();
    }

    @Test
    public void rowsAreReadFromXlsAndOnlyFromListText() throws Exception {
        File xls = new File(screen.getFilesDir(), "rows.xls");
        write(new HSSFWorkbook(), xls, new String[][]{{"x", "y"}, {"z"}});
        List<List> rows = YYExcelSDK.readExcel(xls.getPath());
        // Round trip: readExcel output turned into text and parsed back must give equal rows, for
        // example "x, y], [z" between the outer brackets splitting into [x, y] and [z].
        assertEquals(rows, HandleData.StringToList(rows.toString()));
        assertEquals("[[x, y], [z]]", rows.toString());
        // These are rejected because the first has no brackets, the second opens with only one
        // bracket, the third lacks the closing "]]", and in the last the inner text "a], b" has no
        // "], [" to split on and so keeps a bracket.
        for (String text : new String[]{"a, b", "[a, b]", "[[a], [b]", "[[a], b]]"}) {
            assertThrows(text, IllegalArgumentException.class, () -> HandleData.StringToList(text));
        }
    }
}
