// Stand-in for Android-PickerView 4.x (not served here): a bottom dialog with one wheel per shown field (year, month,
// day, hour, minute, second); "确定" reports the chosen date, kept inside the range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] firsts = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        Calendar start = b.startDate != null ? b.startDate : year(1900, 0);
        Calendar end = b.endDate != null ? b.endDate : year(2100, 11);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        int[][] bounds = {{start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(b.context);
        Button cancel = new Button(b.context), confirm = new Button(b.context);
        cancel.setText("取消");
        confirm.setText("确定");
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        LinearLayout row = new LinearLayout(b.context);
        for (int f = 0; f < 6; f++) {
            if (!b.type[f]) continue;
            List<Integer> values = new ArrayList<>();
            // Months always run from 1 to 12 and days from 1 to 31, whatever the month or range,
            // unlike the library, which fits its wheels to both; the confirm handler clamps
            // instead.
            for (int v = bounds[f][0]; v <= bounds[f][1]; v++) values.add(v);
            firsts[f] = bounds[f][0];
            wheels[f] = new WheelView(b.context);
            // The non-year wheels loop here, while the library leaves every wheel non-cyclic
            // unless setCyclic is set.
            wheels[f].setCyclic(f != 0);
            wheels[f].setAdapter(new ArrayWheelAdapter<>(values));
            int current = date.get(FIELDS[f]) + (f == 1 ? 1 : 0);
            wheels[f].setCurrentItem(Math.max(0, Math.min(values.size() - 1, current - firsts[f])));
            row.addView(wheels[f], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row);
        // This opens as a Dialog, whereas the library by default adds its view to the activity's
        // decor view.
        dialog = new Dialog(b.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(Calendar.MILLISECOND, 0);
            for (int f = 0; f < 6; f++) {
                int value = wheels[f] == null ? (f < 3 ? date.get(FIELDS[f]) + (f == 1 ? 1 : 0) : 0) : firsts[f] + wheels[f].getCurrentItem();
                if (f == 2) value = Math.min(value, chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
                if (f == 1) chosen.set(Calendar.DAY_OF_MONTH, 1);
                chosen.set(FIELDS[f], f == 1 ? value - 1 : value);
            }
            if (chosen.before(start)) chosen = (Calendar) start.clone();
            if (chosen.after(end)) chosen = (Calendar) end.clone();
            dialog.dismiss();
            b.listener.onTimeSelect(chosen.getTime(), v);
        });
    }

    private static Calendar year(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        return c;
    }

    public void show() {
        dialog.show();
    }
}
