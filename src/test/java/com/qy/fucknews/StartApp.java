package com.qy.fucknews;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qy.fucknews.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the stand-in server, then MainActivity from the launcher intent
 * under Robolectric, printing what the screen shows for each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestSupport.server();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_hot, R.id.tab_teacher, R.id.tab_explore, R.id.tab_me};
        for (int tab : tabs) {
            RadioButton button = activity.findViewById(tab);
            button.performClick();
            TestSupport.runFor(3000);
            System.out.println("=== tab " + button.getText());
            print(activity.findViewById(R.id.main_content), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println(indent + (text.length() > 60 ? text.substring(0, 60) + "..." : text));
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println(indent + "[banner: " + ((ViewPager) view).getAdapter().getCount() + " pages]");
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list: " + ((RecyclerView) view).getAdapter().getItemCount() + " rows]");
        }
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
