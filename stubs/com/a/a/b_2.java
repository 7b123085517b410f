/*
 * Stand-in for material-about-library's MaterialAboutActivity (obfuscated com.a.a.b_2). In onCreate
 * it sets the title from n() (getActivityTitle), builds the list from a(Context)
 * (getMaterialAboutList) and shows it, built in code, as a ScrollView holding a vertical
 * LinearLayout with id android.R.id.list. Each card adds a bold title TextView (when it has a
 * title) and then one TextView per item: text, second line after a '\n', icon on the left. An
 * item with a click action is clickable and its click runs the action.
 */
package com.a.a;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class b_2 extends AppCompatActivity {

    protected abstract com.a.a.d.b a(Context context);

    protected abstract CharSequence n();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(n());

        LinearLayout column = new LinearLayout(this);
        column.setId(android.R.id.list);
        column.setOrientation(LinearLayout.VERTICAL);
        com.a.a.d.b list = a(this);
        if (list != null) {
            for (com.a.a.d.a_2 card : list.getCards()) {
                if (card.getTitle() != null) {
                    TextView title = new TextView(this);
                    title.setText(card.getTitle());
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                    title.setPadding(dp(16), dp(16), dp(16), dp(4));
                    column.addView(title);
                }
                for (com.a.a.c.b item : card.getItems()) {
                    column.addView(itemView(item));
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
    }

    private View itemView(com.a.a.c.b item) {
        TextView row = new TextView(this);
        CharSequence text = item.getText(this);
        CharSequence subText = item.getSubText();
        StringBuilder shown = new StringBuilder();
        if (text != null) {
            shown.append(text);
        }
        if (subText != null) {
            shown.append(shown.length() > 0 ? "\n" : "").append(subText);
        }
        row.setText(shown);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(16), dp(8), dp(16), dp(8));
        Drawable icon = item.getIcon(this);
        if (icon != null) {
            row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            row.setCompoundDrawablePadding(dp(16));
        }
        final com.a.a.c.c action = item.getOnClickAction();
        if (action != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.a();
                }
            });
        }
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
