/*
 * Stand-in for AhoyOnboarder's AhoyOnboarderActivity (obfuscated com.codemybrainsout.onboarder.a_2).
 * Shows the pages one at a time, with views built in code: a card (image android.R.id.icon,
 * title android.R.id.title, description android.R.id.summary), a row of dots for the pages, and
 * buttons previous (android.R.id.button2), next (android.R.id.button3) and, on the last page only,
 * finish (android.R.id.button1), whose click calls n() (onFinishButtonPressed).
 * a(List) = setOnboardPages, a(boolean) = showNavigationControls (previous/next),
 * b(List) = setColorBackground (one colour resource per page, for the screen behind the card),
 * c(int) = setInactiveIndicatorColor (colour resource), d(int) = setFinishButtonTitle (string res).
 */
package com.codemybrainsout.onboarder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is built in code in onCreate, and pages change only through the previous and next
 * buttons; the public library instead pages through its cards in a swipeable ViewPager.
 */
public abstract class a_2 extends AppCompatActivity {
    private final List<c> pages = new ArrayList<>();
    private final List<Integer> backgroundColors = new ArrayList<>();
    private int inactiveIndicatorColorRes;
    private boolean showNavigation = true;
    private int position;

    private LinearLayout root;
    private LinearLayout card;
    private ImageView image;
    private TextView title;
    private TextView description;
    private LinearLayout dots;
    private Button previous;
    private Button next;
    private Button finish;

    public abstract void n();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));

        card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(16), dp(16), dp(16), dp(16));
        image = new ImageView(this);
        image.setId(android.R.id.icon);
        title = new TextView(this);
        title.setId(android.R.id.title);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        description = new TextView(this);
        description.setId(android.R.id.summary);
        description.setGravity(Gravity.CENTER);
        card.addView(image);
        card.addView(title);
        card.addView(description);
        root.addView(card, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);
        root.addView(dots);

        LinearLayout buttons = new LinearLayout(this);
        buttons.setGravity(Gravity.CENTER);
        previous = button(android.R.id.button2, "Previous");
        next = button(android.R.id.button3, "Next");
        finish = button(android.R.id.button1, "Finish");
        buttons.addView(previous);
        buttons.addView(next);
        buttons.addView(finish);
        root.addView(buttons);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(position - 1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(position + 1);
            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                n();
            }
        });

        setContentView(root);
        show(0);
    }

    public void a(List<c> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        show(0);
    }

    public void a(boolean showNavigationControls) {
        showNavigation = showNavigationControls;
        show(position);
    }

    public void b(List<Integer> colorResList) {
        backgroundColors.clear();
        backgroundColors.addAll(colorResList);
        show(position);
    }

    public void c(int colorRes) {
        inactiveIndicatorColorRes = colorRes;
        show(position);
    }

    public void d(int titleRes) {
        if (finish != null) {
            finish.setText(titleRes);
        }
    }

    private void show(int index) {
        if (root == null) {
            return;
        }
        position = Math.max(0, Math.min(index, pages.size() - 1));
        boolean last = position == pages.size() - 1;
        previous.setVisibility(showNavigation && position > 0 ? View.VISIBLE : View.GONE);
        next.setVisibility(showNavigation && !last && !pages.isEmpty() ? View.VISIBLE : View.GONE);
        finish.setVisibility(last ? View.VISIBLE : View.GONE);

        dots.removeAllViews();
        int inactive = inactiveIndicatorColorRes != 0 ? color(inactiveIndicatorColorRes) : Color.LTGRAY;
        for (int i = 0; i < pages.size(); i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setPadding(dp(4), dp(8), dp(4), dp(8));
            dot.setTextColor(i == position ? Color.DKGRAY : inactive);
            dots.addView(dot);
        }

        if (position < backgroundColors.size()) {
            root.setBackgroundColor(color(backgroundColors.get(position)));
        }
        if (pages.isEmpty()) {
            return;
        }
        c page = pages.get(position);
        image.setImageResource(page.imageRes);
        title.setText(page.title);
        description.setText(page.description);
        if (page.titleColorRes != 0) {
            title.setTextColor(color(page.titleColorRes));
        }
        if (page.descriptionColorRes != 0) {
            description.setTextColor(color(page.descriptionColorRes));
        }
        if (page.backgroundColorRes != 0) {
            card.setBackgroundColor(color(page.backgroundColorRes));
        }
    }

    private Button button(int id, String text) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        return button;
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
