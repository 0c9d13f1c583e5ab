/*
 * Builds barcode or QR images from typed text, a URL, card text, or rows read from a spreadsheet,
 * and stores them as records. The spinner position sets mode, which decides both the visible input
 * panel and which field the generate button reads. Every other mode value runs the batch path. The
 * encoding settings (type, width, margin, foreground and background colour) are loaded by init_set
 * and changed through popups, and both generate_qr overloads read them. Single mode draws into the
 * ImageView. Batch mode works on a background executor: save_data inserts a parent QRData, each
 * bitmap is written to a file and linked by a BitmapEntity, then QR_Look opens. Saving from the
 * menu goes through ask_save_qr, which records savedId so that leaving the screen can delete that
 * record.
 */
package com.pelletro.batchqr.Page.QR;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelletro.batchqr.BatchQRAppilication;
import com.pelletro.batchqr.CustomView.Pop_tools;
import com.pelletro.batchqr.Enity.BitmapEntity;
import com.pelletro.batchqr.Enity.QRData;
import com.pelletro.batchqr.Handle.HandleData;
import com.pelletro.batchqr.R;
import com.pelletro.batchqr.Utils.BaseActivity;
import com.pelletro.batchqr.Utils.TimeUtils;
import com.pelletro.batchqr.Utils.YYExcelSDK;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScan;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QR_Generate extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener {
    private TitleBarView mQrGenerateTitlebar;
    private EditText mQrGenerateInput;
    private Button mQrGenerateType, mQrGenerateMargin, mQrGenerateColor, mQrGenerateSize, mQrGenerateBackgroundcolor;
    private TextView mQrGenerateEditStatus;

    /**
     * Indexed by the stored "QR_type" value in init_set and by the position chosen in the type
     * popup; that popup lists only two names, so only indices 0 and 1 can be picked there.
     */
    private static final int[] BARCODE_TYPES = new int[]{
            HmsScan.QRCODE_SCAN_TYPE,
            HmsScan.CODE93_SCAN_TYPE,
            HmsScan.CODE128_SCAN_TYPE,
            HmsScan.ITF14_SCAN_TYPE};

    /**
     * Pixel edge lengths indexed by the stored "QR_size" value; the chosen width is passed as both
     * width and height, so index 2 gives a 500 x 500 image.
     */
    private final static int[] BARCODE_SIZE = new int[]{1000, 700, 500, 300, 100, 50};

    /**
     * Foreground colours indexed by the stored "QR_color" value; the colour picker can later
     * replace the result with any colour.
     */
    private final static int[] BARCODE_COLOR = new int[]{
            Color.BLACK,
            Color.RED,
            Color.YELLOW,
            Color.BLUE};


    /**
     * Background colours indexed by the stored "QR_baccolor" value; generation refuses to run when
     * the chosen background equals the foreground.
     */
    private final static int[] BARCODE_BACCOLOR = new int[]{
            Color.WHITE,
            Color.GRAY,
            Color.YELLOW,
            Color.BLUE};

    /**
     * A type of -1 and a width of 0 mean "not chosen", and both generate_qr overloads stop on
     * them; init_set overwrites both at creation, but a size entry above 1000 puts width back to
     * 0.
     */
    private int type = -1, width = 0, margin = 1, color = Color.BLACK, bac_color = Color.WHITE;
    private ImageView mQrGenerateImage;
    private Button mQrGenerateGe;
    /**
     * Time of the last back press that did not exit; the 2000 ms EXIT_TIMEOUT decides whether the
     * next press exits.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000;
    /**
     * Created lazily and reused by every save_data call; once non-null, onBackPressed deletes it
     * instead of leaving.
     */
    private QRData data;
    /**
     * Text of the current single-mode input, filled just before encoding and cleared whenever the
     * spinner selection changes.
     */
    private String content = "";

    private RelativeLayout mQrGenerateMode03;
    private RelativeLayout mQrGenerateMode02;
    private RelativeLayout mQrGenerateMode01;
    private EditText mQrGenerateHttp;
    private TextView mHttp02;
    private TextView mHttp01;
    private TextView mHttp03;
    private TextView mHttp04;
    private TextView mHttp05;
    private TextView mCard01;
    private TextView mCard02;
    private TextView mCard03;
    private TextView mCard04;
    private EditText mQrGenerateCard;
    private Spinner mQrGenerateChoosemode;
    /**
     * Spinner position: 0, 1 and 2 read the plain, URL and card fields; any other value means
     * batch generation.
     */
    private int mode = 0;
    /**
     * Rows from the picked spreadsheet; the batch path checks only that this is non-null and then
     * rebuilds it from the text field, so edits to that text take effect.
     */
    private List<List> excelRows;
    private ImageView mBatch01;
    private TextView mBatchtips;
    private EditText mQrGenerateBatch;
    private boolean batchRunning = false;
    private RelativeLayout mQrGenerateMode04;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(com.pelletro.mylibrary.R.style.mainStyle01);
        setContentView(R.layout.activity_qr_generate);
        init();
    }

    /**
     * Last single-mode bitmap; onBackPressed offers to save only when this is non-null.
     */
    private Bitmap resultImage = null;

    public void init() {
        mQrGenerateTitlebar = findViewById(R.id.qr_generate_titlebar);
        mQrGenerateInput = findViewById(R.id.qr_generate_input);
        mQrGenerateType = findViewById(R.id.qr_generate_type);
        mQrGenerateMargin = findViewById(R.id.qr_generate_margin);
        mQrGenerateColor = findViewById(R.id.qr_generate_color);
        mQrGenerateSize = findViewById(R.id.qr_generate_size);
        mQrGenerateEditStatus = findViewById(R.id.qr_generate_editStatus);
        mQrGenerateBackgroundcolor = findViewById(R.id.qr_generate_backgroundcolor);
        mQrGenerateGe = findViewById(R.id.qr_generate_ge);
        mQrGenerateImage = findViewById(R.id.qr_generate_image);


        mQrGenerateTitlebar.setOnItemClickListener(this);
        mQrGenerateGe.setOnClickListener(this);
        mQrGenerateType.setOnClickListener(this);
        mQrGenerateMargin.setOnClickListener(this);
        mQrGenerateColor.setOnClickListener(this);
        mQrGenerateBackgroundcolor.setOnClickListener(this);
        mQrGenerateSize.setOnClickListener(this);
        // Character counter for the plain-text field; the watcher only updates the "n/200" label
        // and warns, it does not cut the text.
        mQrGenerateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void afterTextChanged(Editable editable) {
                mQrGenerateEditStatus.setText(editable.length() + "/200");
                // At 200 characters or more the counter turns red with a warning; any shorter
                // length restores grey, e.g. deleting from 200 to 199.
                if (editable.length() >= 200) {
                    ToastUtil.warning("上限了亲");
                    mQrGenerateEditStatus.setTextColor(Color.RED);
                } else {
                    mQrGenerateEditStatus.setTextColor(Color.GRAY);
                }
            }
        });

        init_mode();

        init_set();

    }

    /**
     * Reads four stored strings and uses them as array indices; Integer.parseInt throws on a
     * missing or non-numeric value and an index past an array end throws too, so stored values
     * must be valid positions. For example, a stored "QR_size" of "3" gives width 300.
     */
    private void init_set() {
        int typeIndex = Integer.parseInt(BatchQRAppilication.getInstance().getStringData("QR_type"));
        int sizeIndex = Integer.parseInt(BatchQRAppilication.getInstance().getStringData("QR_size"));
        int colorIndex = Integer.parseInt(BatchQRAppilication.getInstance().getStringData("QR_color"));
        int bacColorIndex = Integer.parseInt(BatchQRAppilication.getInstance().getStringData("QR_baccolor"));
        type = BARCODE_TYPES[typeIndex];
        width = BARCODE_SIZE[sizeIndex];
        color = BARCODE_COLOR[colorIndex];
        bac_color = BARCODE_BACCOLOR[bacColorIndex];
    }

    /**
     * Looks up the views of the four input panels, wires the mode spinner and routes every
     * template and batch button to onClick.
     */
    private void init_mode() {

        //        第一个模式
        mQrGenerateMode01 = findViewById(R.id.qr_generate_mode01);
        mQrGenerateHttp = findViewById(R.id.qr_generate_http);
        mHttp01 = findViewById(R.id.http01);
        mHttp02 = findViewById(R.id.http02);
        mHttp03 = findViewById(R.id.http03);
        mHttp04 = findViewById(R.id.http04);
        mHttp05 = findViewById(R.id.http05);

//        第二个模式

        mQrGenerateMode02 = findViewById(R.id.qr_generate_mode02);
        mQrGenerateCard = findViewById(R.id.qr_generate_card);
        mCard01 = findViewById(R.id.card01);
        mCard02 = findViewById(R.id.card02);
        mCard03 = findViewById(R.id.card03);
        mCard04 = findViewById(R.id.card04);

//第三个模式批量生成

        mQrGenerateMode03 = findViewById(R.id.qr_generate_mode03);
        mQrGenerateBatch = findViewById(R.id.qr_generate_batch);
        mBatch01 = findViewById(R.id.batch01);

//        第四个模式

        mQrGenerateMode04 = findViewById(R.id.qr_generate_mode04);


//        模式选择

        mQrGenerateChoosemode = findViewById(R.id.qr_generate_choosemode);
        mBatchtips = findViewById(R.id.batchtips);


        mQrGenerateChoosemode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing content and storing the position here is what makes the generate button
                // read the matching field next time.
                content = "";
                mode = i;
                // Positions 1 to 3 show panels 01 to 03 and position 0 shows panel 04; the three
                // non-zero branches also hide the batch tips and reset the batch icon, while
                // position 0 leaves them as they are.
                if (i == 1) {
                    mQrGenerateMode01.setVisibility(View.VISIBLE);
                    mQrGenerateMode02.setVisibility(View.GONE);
                    mQrGenerateMode03.setVisibility(View.GONE);
                    mQrGenerateMode04.setVisibility(View.GONE);
                    mBatchtips.setVisibility(View.GONE);
                    mBatch01.setImageResource(2131230825);

                } else if (i == 2) {
                    mQrGenerateMode01.setVisibility(View.GONE);
                    mQrGenerateMode02.setVisibility(View.VISIBLE);
                    mQrGenerateMode03.setVisibility(View.GONE);
                    mQrGenerateMode04.setVisibility(View.GONE);
                    mBatchtips.setVisibility(View.GONE);
                    mBatch01.setImageResource(2131230825);
                } else if (i == 3) {
                    mQrGenerateMode01.setVisibility(View.GONE);
                    mQrGenerateMode02.setVisibility(View.GONE);
                    mQrGenerateMode03.setVisibility(View.VISIBLE);
                    mQrGenerateMode04.setVisibility(View.GONE);
                    mBatch01.setImageResource(2131230825);
                    mBatchtips.setVisibility(View.GONE);
                } else if (i == 0) {
                    mQrGenerateMode01.setVisibility(View.GONE);
                    mQrGenerateMode02.setVisibility(View.GONE);
                    mQrGenerateMode03.setVisibility(View.GONE);
                    mQrGenerateMode04.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        mHttp01.setOnClickListener(this);
        mHttp02.setOnClickListener(this);
        mHttp03.setOnClickListener(this);
        mHttp04.setOnClickListener(this);
        mHttp05.setOnClickListener(this);
        mCard01.setOnClickListener(this);
        mCard02.setOnClickListener(this);
        mCard03.setOnClickListener(this);
        mCard04.setOnClickListener(this);
        mBatch01.setOnClickListener(this);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View view) {
        // One dispatch point for every view registered with this listener, both setting buttons
        // and template buttons.
        switch (view.getId()) {
            case R.id.qr_generate_type:
                // The popup position indexes BARCODE_TYPES, so these names must stay in the same
                // order as that array.
                List<String> typeNames = new ArrayList<>();
                typeNames.add("二维码");
                typeNames.add("条形码");
                Pop_tools.showPopupMenu(this, mQrGenerateType, typeNames, new Pop_tools.OnMenuListener() {
                    @Override
                    public void result(boolean is, MenuItem content) {

                        int index = typeNames.indexOf(content.getTitle());
                        type = BARCODE_TYPES[index];
                        // Undoes the red highlight that generate_qr sets when no type has been
                        // chosen.
                        mQrGenerateType.setTextColor(Color.BLACK);
                    }
                });
                break;
            case R.id.qr_generate_margin:
                final List<String> marginNames = Arrays.asList(getResources().getStringArray(R.array.spinnerarr_margin));
                Pop_tools.showPopupMenu(this, mQrGenerateType, marginNames, new Pop_tools.OnMenuListener() {
                    @Override
                    public void result(boolean is, MenuItem content) {

                        // Each entry of the margin array must be a plain integer string, or
                        // parseInt throws inside the menu callback.
                        margin = Integer.parseInt(content.getTitle().toString());
                    }
                });
                break;
            case R.id.qr_generate_size:
                // Only input that parses as an integer is used. A value above 1000 sets width to 0
                // and keeps the dialog open, e.g. "1200" leaves generation blocked. A value such
                // as "600" is stored and closes the dialog. Unparsable input such as an empty
                // string keeps the previous width and closes.
                Pop_tools.showCenter(this, "二维码大小", "请输入", InputType.TYPE_CLASS_NUMBER, new Pop_tools.OnInputListener() {
                    @Override
                    public void result(boolean is, String content, Dialog dialog) {
                        if (is) {
                            try {
                                width = Integer.parseInt(content);
                                if (width > 1000) {
                                    width = 0;
                                    ToastUtil.warning("不能大于1000");
                                } else {
                                    mQrGenerateSize.setTextColor(Color.BLACK);
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                ToastUtil.warning("没有填数据，规格仍然为默认值");
                                dialog.dismiss();
                            }
                        }
                    }
                });
                break;
            case R.id.qr_generate_color:
                YYColorPickerSDK.getInstance().choseColor(this, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int i, String s) {
                        // The picked colour is stored without checks; a clash with the background
                        // is caught only when generating.
                        color = i;
                    }
                });
                break;
            case R.id.qr_generate_backgroundcolor:
                YYColorPickerSDK.getInstance().choseColor(this, Color.RED, true, new YYColorPickerSDK.OnColorListener() {
                    @Override
                    public void result(int i, String s) {
                        // Same as the foreground picker; the comparison with the foreground
                        // happens in generate_qr.
                        bac_color = i;
                    }
                });
                break;
            case R.id.qr_generate_ge:

                // Modes 0 to 2 copy their field into content; any other mode hands the batch text
                // to batch_Qr_Create and returns before the empty check.
                if (mode == 0) {
                    content = mQrGenerateInput.getText().toString();
                } else if (mode == 1) {

                    content = mQrGenerateHttp.getText().toString();

                } else if (mode == 2) {
                    content = mQrGenerateCard.getText().toString();
                } else {
                    batch_Qr_Create(mQrGenerateBatch.getText().toString());
                    return;
                }

                // Empty content only warns, so the settings checks in generate_qr run only for
                // non-empty text.
                if (content.length() != 0) {
                    generate_qr();
                } else {
                    ToastUtil.warning("请输入内容");
                }

                break;

//            http按钮生成

            case R.id.http01:
                // The first four URL buttons append their own label text to whatever is already in
                // the URL field.
                mQrGenerateHttp.setText(mQrGenerateHttp.getText().toString() + mHttp01.getText());
                break;
            case R.id.http02:
                mQrGenerateHttp.setText(mQrGenerateHttp.getText().toString() + mHttp02.getText());
                break;
            case R.id.http03:
                mQrGenerateHttp.setText(mQrGenerateHttp.getText().toString() + mHttp03.getText());
                break;
            case R.id.http04:
                mQrGenerateHttp.setText(mQrGenerateHttp.getText().toString() + mHttp04.getText());
                break;
            case R.id.http05:
                // Unlike the other URL buttons, this one replaces the whole field with a fixed
                // address.
                mQrGenerateHttp.setText("https://www.baidu.com/");
                break;

//            名片二维码

            case R.id.card01:
                // Each card button replaces the card field with a fixed multi-line template rather
                // than appending to it.
                mQrGenerateCard.setText("姓名：小明" + "\n" + "电话：138-xxxx-xxxx" + "\n" + "公司：某某公司" + "\n" + "职务：董事长");

                break;
            case R.id.card02:
                mQrGenerateCard.setText("姓名：小明" + "\n" + "学号：12345578911" + "\n" + "班级：二年级三班" + "\n" + "学校：某某实验小学");
                break;
            case R.id.card03:
                mQrGenerateCard.setText("姓名：小明" + "\n" + "联系方式：138-xxxx-xxxx" + "\n" + "地址：紫荆路" + "\n" + "业务：打印....");
                break;
            case R.id.card04:
                mQrGenerateCard.setText("姓名：小明" + "\n" + "职位：XX公司首席执行官" + "\n" + "电话：138-xxxx-xxxx" + "\n" + "邮箱：zhangsan@xxcompany.com" + "\n" + "企业名称：XX公司" + "\n" + "网址：www.xxcompany.com" + "\n" + "地址：上海市某某公司" + "\n" + "宣传语：创新引领未来，服务成就卓越。");
                break;

//            批量按钮生成

            case R.id.batch01:
                pick_excel();
                break;

        }
    }

    /**
     * Both branches open the same picker for one xls or xlsx file. The first asks for confirmation
     * when YYPerUtils.hasSD() is false, and the second opens directly. The first path reported is
     * read with YYExcelSDK.readExcel. The rows' List.toString form is shown in the batch field,
     * and batch_Qr_Create later parses that text back.
     */
    private void pick_excel() {
        if (!YYPerUtils.hasSD()) {
            YYSDK.getInstance().showSure(this, "是否打开文件访问权限", "为了能够正常使用批量生成功能，我们的应用需要访问您的文件。请允许我们访问您的文件，以便我们能够提供更好的服务。"
                    , "取消", "确定", true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            YYPickSDK.getInstance(QR_Generate.this).choseFileList(1, true, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean is, String type, List<String> paths) {
                                    if (is) {
                                        // A successful result is taken to hold at least one path;
                                        // only the first is used even though the picker may return
                                        // a list.
                                        String path = paths.get(0);
                                        Log.d("测试", "测试在此文件选择路径：" + paths);
                                        excelRows = YYExcelSDK.readExcel(path);
                                        Log.d("ExcelTestActivity", "excelRows.size():" + excelRows.size());
                                        // The text has the nested list form, e.g. "[[a, b], [c]]",
                                        // which is what batch_Qr_Create recognises by its "[["
                                        // prefix.
                                        mQrGenerateBatch.setText(excelRows.toString());
                                        mBatchtips.setVisibility(View.VISIBLE);
                                        mBatch01.setImageResource(R.drawable.excle);
                                    } else {
                                        ToastUtil.warning("没有开启访问文件权限！");
                                    }
                                }
                            }, "xls", "xlsx");
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            YYPickSDK.getInstance(QR_Generate.this).choseFileList(1, true, new YYPickSDK.OnPickListener() {
                @Override
                public void result(boolean is, String type, List<String> paths) {
                    if (is) {
                        String path = paths.get(0);
                        excelRows = YYExcelSDK.readExcel(path);
                        Log.d("ExcelTestActivity", "excelRows.size():" + excelRows.size());
                        mQrGenerateBatch.setText(excelRows.toString());
                        mBatchtips.setVisibility(View.VISIBLE);
                        mBatch01.setImageResource(R.drawable.excle);
                    } else {
                        ToastUtil.err("出错了");
                    }
                }
            }, "xls", "xlsx");
        }
    }

    //    全部放在子线程处理
    private void batch_Qr_Create(String batch_data) {
        // batchRunning keeps a second batch from starting while one is running. It is cleared
        // when the worker finishes with a non-zero record id, or when encoding throws.
        if (batchRunning) {
            return;
        }
        // The loading dialog is shown before the worker starts; generate_qr and the end of the
        // worker each hide it on their exit paths.
        batchRunning = true;
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "加载中");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The parent record is inserted before any encoding so its id can name the image
                // files and link the entities; it is inserted even if every item later fails.
                Long batchQRid = save_data();
                List<Bitmap> result_list = new ArrayList<>();
                // Spreadsheet form applies when rows were loaded and the text still contains "[[";
                // otherwise the text is treated as a comma-separated list.
                if (excelRows != null && batch_data.contains("[[")) {

                    try {

                        excelRows = HandleData.StringToList(batch_data);

                        for (List list : excelRows) {
                            Log.d("测试", "测qqq试在此" + list.toString());
                            // Each row becomes one code: the row [a, b] prints as "[a, b]" and,
                            // with all brackets stripped, encodes "a, b"; brackets inside cell
                            // values are stripped too.
                            Bitmap resultImage = generate_qr(list.toString().replace("[", "").replace("]", ""));
                            // null means a settings check or the encoding failed and generate_qr
                            // has already shown the message, so the loop stops and keeps the
                            // images made so far.
                            if (resultImage == null) {
                                break;
                            }
                            result_list.add(resultImage);
                        }

                    } catch (Exception e) {
                        // Reached when StringToList or a row cannot be processed; the dialog is
                        // hidden on the UI thread and any images already built still go through
                        // the save step below.
                        ToastUtil.err("格式不对了");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.hidden();
                            }
                        });
                    }


                } else {
                    // Full-width commas become ASCII commas before splitting, so "a，b,c" yields a,
                    // b and c; a space after a comma stays part of the next item, and trailing
                    // empty items are dropped by split.
                    String[] arr = batch_data.replace("，", ",").replace("， ", ",").split(",");
                    for (int i = 0; i < arr.length; i++) {
                        Bitmap resultImage = generate_qr(arr[i]);
                        if (resultImage == null) {
                            break;
                        }
                        result_list.add(resultImage);
                    }
                }
                // Files are named from the parent id and a 1-based counter, so id 42 with two
                // images gives "42_1" and "42_2"; each entity stores its path, a timestamp and the
                // parent id.
                if (batchQRid != 0) {
                    List<BitmapEntity> list = new ArrayList<>();
                    int number = 1;
                    for (Bitmap bitmap : result_list) {
                        BitmapEntity entity = new BitmapEntity();
                        String path = BatchQRAppilication.getInstance().saveBitmapToAppFile(bitmap, batchQRid + "_" + number);
                        entity.setData01(path);
                        entity.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                        entity.setQRdataid(batchQRid);
                        list.add(entity);
                        number += 1;
                    }
                    batchRunning = false;
                    // With no images, no entity rows are inserted and the screen stays open.
                    if (result_list.size() == 0) {
                        LoadingDialog.hidden();
                    } else {
                        // The entities are inserted on the worker thread; the preview is started
                        // on the UI thread with the parent id, and finish removes this screen from
                        // the back stack.
                        BatchQRAppilication.getInstance().insertData(list);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.hidden();

                                Intent intent = new Intent(QR_Generate.this, QR_Look.class);
                                intent.putExtra("title", "预览");
                                intent.putExtra("id", batchQRid);
                                intent.putExtra("symbol", "1");
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reuses the single QRData instance, stamps it with the current time, fixed type "2" and a
     * timestamped batch title, and returns the id from insertData; callers treat an id of 0 as
     * nothing saved.
     */
    private Long save_data() {
        if (data == null) {
            data = new QRData();
        }
        data.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
        data.setType("2");
        data.setData02("2131230867");
        data.setTitle("批量二维码--" + TimeUtils.getCurrentTimeByDate(new Date()));
        return BatchQRAppilication.getInstance().insertData(data);
    }

    /**
     * Single-mode path, run on the UI thread from the generate button: it checks type, then width,
     * then the colour clash, and only then encodes content into the ImageView and resultImage. The
     * width is used for both sides, so 300 gives a 300 x 300 image. A WriterException, raised when
     * content cannot be encoded in the chosen format, only shows an error.
     */
    private void generate_qr() {
        try {
            if (type == -1) {
                ToastUtil.warning("选择类型");
                mQrGenerateType.setTextColor(Color.RED);
            } else if (width == 0) {
                ToastUtil.warning("还没选择大小");
                mQrGenerateSize.setTextColor(Color.RED);
            } else {
                // Equal foreground and background would give an image with no contrast, so nothing
                // is built; the warning names a QR code or a barcode by the chosen type.
                if (color != bac_color) {
                    HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(margin).setBitmapColor(color).setBitmapBackgroundColor(bac_color).create();
                    resultImage = ScanUtil.buildBitmap(content, type, width, width, options);
                    mQrGenerateImage.setImageBitmap(resultImage);
                } else {
                    if (type == HmsScan.QRCODE_SCAN_TYPE) {
                        ToastUtil.warning("前景色与背景色一致了，无法生成可识别的二维码");
                    } else {
                        ToastUtil.warning("前景色与背景色一致了，无法生成可识别的条形码");
                    }
                }


            }

        } catch (WriterException e) {
            ToastUtil.err("生成不了,条形码只能存储数字类型");
        }
    }

    /**
     * Returns the bitmap instead of showing it, for the batch worker and for ask_save_qr. View
     * changes and hiding the dialog are posted with runOnUiThread because the batch caller runs
     * off the UI thread. Every failure returns null, which is what stops the batch loop. An
     * encoding error also clears batchRunning so a new batch can start.
     */
    private Bitmap generate_qr(String data) {
        try {
            if (type == -1) {
                ToastUtil.warning("选择类型");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQrGenerateType.setTextColor(Color.RED);
                        LoadingDialog.hidden();
                    }
                });
                return null;
            } else if (width == 0) {
                ToastUtil.warning("还没选择大小");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQrGenerateSize.setTextColor(Color.RED);
                        LoadingDialog.hidden();
                    }
                });
                return null;
            } else {
                if (color != bac_color) {
                    HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator().setBitmapMargin(margin).setBitmapColor(color).setBitmapBackgroundColor(bac_color).create();
                    // Same options as the single-mode path, so every batch image shares the
                    // current margin, colours and size.
                    return ScanUtil.buildBitmap(data, type, width, width, options);
                } else {
                    if (type == HmsScan.QRCODE_SCAN_TYPE) {
                        ToastUtil.warning("前景色与背景色一致了，无法生成可识别的二维码");
                    } else {
                        ToastUtil.warning("前景色与背景色一致了，无法生成可识别的条形码");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.hidden();
                        }
                    });
                    return null;
                }

            }

        } catch (WriterException e) {
            Log.d("测试", "测试在此ooo");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.hidden();
                }
            });
            ToastUtil.err("生成不了,条形码只能存储数字类型");
            batchRunning = false;
            return null;
        }
    }

    /**
     * On confirm, the same mode choice as the generate button is made again, batch mode being
     * handed to batch_Qr_Create. The content is encoded fresh, the parent record and one image
     * entity are saved, and then a title is asked for. The title is written back onto the record
     * reloaded by savedId before the screen closes. Cancel removes the record saved here, if any,
     * then closes.
     */
    private void ask_save_qr() {
        YYSDK.getInstance().showSure(this, "保存二维码", "是否保存二维码？", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (mode == 0) {
                    content = mQrGenerateInput.getText().toString();
                } else if (mode == 1) {

                    content = mQrGenerateHttp.getText().toString();

                } else if (mode == 2) {
                    content = mQrGenerateCard.getText().toString();
                } else {
                    batch_Qr_Create(mQrGenerateBatch.getText().toString());
                    return;
                }

                if (content.length() != 0) {
                    // The image is rebuilt from the current field rather than reusing resultImage,
                    // so edits made after the last preview are what get saved.
                    resultImage = generate_qr(content);
                } else {
                    ToastUtil.warning("没有输入内容!");
                    return;
                }
                if (resultImage != null) {
                    List<BitmapEntity> list = new ArrayList<>();
                    // Kept in a field so that cancelling here or the title-bar back button can
                    // delete this record later.
                    savedId = save_data();
                    BitmapEntity entity = new BitmapEntity();
                    entity.setQRdataid(savedId);
                    // The image file is named by the current timestamp rather than by the record
                    // id.
                    String path = BatchQRAppilication.getInstance().saveBitmapToAppFile(resultImage, TimeUtils.getCurrentTimeByDate(new Date()));
                    entity.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                    entity.setData01(path);
                    entity.setQRdataid(savedId);
                    list.add(entity);
                    BatchQRAppilication.getInstance().insertData(list);
                    YYSDK.getInstance().showEdit(QR_Generate.this, "文件标题", "请为此输入一个标题", "", new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String data) {

                            // The record is reloaded by id so that the title is set on the stored
                            // object, then written back through insertData.
                            QRData savedData = BatchQRAppilication.getInstance().Query_ById(savedId);
                            savedData.setTitle(data);
                            BatchQRAppilication.getInstance().insertData(savedData);
                            finish();
                        }
                    });
                }
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
                // savedId is non-zero only after an image has been saved on this screen. In that
                // case its record is deleted before leaving.
                if (savedId != 0) {
                    Set<Long> list_ids = new HashSet<>();
                    list_ids.add(savedId);
                    BatchQRAppilication.getInstance().deleteById(list_ids);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onTitleClick(View view) {

    }

    /**
     * Zero until ask_save_qr saves a record; onBackClick and the save dialog's cancel delete the
     * record it names.
     */
    private Long savedId = 0L;

    /**
     * Title-bar back: deletes the record saved from this screen, if any, and always closes.
     */
    @Override
    public void onBackClick(View view) {
        if (savedId != 0) {
            Set<Long> list_ids = new HashSet<>();
            list_ids.add(savedId);
            BatchQRAppilication.getInstance().deleteById(list_ids);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onMenuClick(View view) {
        // The title-bar menu action is the only caller that opens the save dialog directly.
        ask_save_qr();
    }

    /**
     * A press more than 2000 ms after the last recorded one stores the time. If a QRData exists it
     * is deleted and the screen stays open; otherwise the screen closes when nothing was
     * generated, or the save dialog opens. A second press within 2000 ms runs the default back
     * handling and finish, e.g. presses at 0 and 1500 ms exit.
     */
    @Override
    public void onBackPressed() {
        // backPressedTime starts at 0, so the first press always takes this branch.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if (data != null) {
                BatchQRAppilication.getInstance().deleteData(data);
            } else {
                if (resultImage == null) {
                    finish();
                } else {
                    ask_save_qr();
                }
            }
        } else {
            super.onBackPressed();
            finish();
        }

    }

}
