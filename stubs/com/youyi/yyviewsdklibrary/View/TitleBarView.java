package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the yyviewsdk library's TitleBarView (not served by any reachable registry): a back
 * word, the title and a menu word in a row. The layout's android:tag gives "title|menu word".
 */
public class TitleBarView extends LinearLayout {
    public interface onItemClickListener {
        void onTitleClick(View view);

        void onMenuClick(View view);

        void onBackClick(View view);
    }

    private final TextView back;
    private final TextView title;
    private final TextView menu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        String[] words = (getTag() == null ? "" : getTag().toString()).split("\\|", -1);
        back = addWord("返回", 0);
        title = addWord(words[0], 1);
        menu = addWord(words.length > 1 ? words[1] : "", 0);
    }

    private TextView addWord(String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(32, 32, 32, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        back.setOnClickListener(listener::onBackClick);
        title.setOnClickListener(listener::onTitleClick);
        menu.setOnClickListener(listener::onMenuClick);
    }
}
