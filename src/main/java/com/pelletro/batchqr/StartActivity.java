/*
 * Gates the first launch behind an agreement dialog: a boolean stored under "data" in the
 * "DataUtil_1" preferences decides at startup whether to go straight on to MainActivity or to
 * build the dialog. The two text links open WebViewActivity on bundled HTML pages, the first
 * button exits the app, and the second, once the checkbox is ticked, seeds two group records and
 * starts the same delayed jump. The flag is written only inside that delayed jump, so the dialog
 * comes back on each launch until a jump has run once.
 */
package com.pelletro.batchqr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelletro.batchqr.Enity.QRData;
import com.pelletro.batchqr.Utils.BaseActivity;
import com.pelletro.batchqr.Utils.LayoutDialogUtil;
import com.pelletro.batchqr.Utils.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Date;

public class StartActivity extends BaseActivity implements View.OnClickListener {


    private TextView mStartDialog01T1;
    private CheckBox mStartDialog01Check01;
    private TextView mStartDialog01T2;
    private Button mStartDialog01B1;
    private Button mStartDialog01B2;

    private Dialog dialog;
    private boolean agreed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initView();
    }

    private void initView() {
        // The stored flag defaults to false, so a fresh install or cleared app data takes the
        // dialog path.
        if (getFirstVersionData(this)) {
            Jump();
        } else {
            custom_dialog();
        }

    }

    /**
     * Builds the dialog from its layout and wires all four clickable controls to onClick; the
     * checkbox gets no listener because its state is only read when the second button is tapped.
     */
    private void custom_dialog() {
        dialog = LayoutDialogUtil.createDialog(this, R.layout.start_dialog01);
        mStartDialog01Check01 = dialog.findViewById(R.id.start_dialog01_check01);
        mStartDialog01T1 = dialog.findViewById(R.id.start_dialog01_t1);
        mStartDialog01T2 = dialog.findViewById(R.id.start_dialog01_t2);
        mStartDialog01B1 = dialog.findViewById(R.id.start_dialog01_b1);
        mStartDialog01B2 = dialog.findViewById(R.id.start_dialog01_b2);
        mStartDialog01T1.setOnClickListener(this);
        mStartDialog01T2.setOnClickListener(this);
        mStartDialog01B1.setOnClickListener(this);
        mStartDialog01B2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_dialog01_t1:
                Jump_web(this,"服务协议","file:///android_asset/yin1.html");
                break;
            case R.id.start_dialog01_t2:
                Jump_web(this,"隐私政策","file:///android_asset/yin2.html");
                break;
            case R.id.start_dialog01_b1:
                // Asks the application object to exit before dismissing the dialog; neither the
                // flag nor any records are written on this path.
                BatchQRAppilication.getInstance().exit();
                dialog.dismiss();
                break;
            case R.id.start_dialog01_b2:
                // The flag is set only once the box is ticked and the agreement accepted, so later
                // taps return at once; with the box unticked the dialog stays for another try.
                if (agreed){
                    return;
                }
                if (!mStartDialog01Check01.isChecked()) {
                    ToastUtil.warning("请勾选同意按钮才可继续！");
                }else{
                    agreed=true;
                    save_data();
                    Jump();
                }
                break;
        }
    }

    private void Jump_web(Context context,String title,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Posts one message with a 1000 ms delay; when it arrives the flag is stored as true,
     * MainActivity starts and this activity finishes, so both the returning-user path and the
     * agreement path pass through the same one-second pause.
     */
    private void Jump() {
        new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {
                setFirstVersionData(StartActivity.this, true);
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                StartActivity.this.finish();
                return false;
            }
        }).sendEmptyMessageDelayed(0, 1000);
    }

    private void setFirstVersionData(@NonNull Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("data", value);
        // commit writes synchronously, so the flag is stored before MainActivity is started in the
        // next line of the callback.
        edit.commit();
    }

    private boolean getFirstVersionData(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", MODE_PRIVATE);
        return sp.getBoolean("data", false);
    }

    /**
     * Seeds exactly two group records, type "1", titled from group_titles in order.
     */
    private static void save_data(){
        String[] group_titles={"私人","公司"};
        for(int i=0;i<2;i++){
            QRData qrData=new QRData();
            qrData.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
            qrData.setType("1");
            // The group icon is kept as its drawable resource id turned into a decimal string, and
            // the time is formatted by TimeUtils from the moment of insertion.
            qrData.setData02(String.valueOf(R.drawable.group));
            qrData.setTitle(group_titles[i]);
            BatchQRAppilication.getInstance().insertData(qrData);
        }
    }
}
