package com.renlator.app.view.costom.pickerview.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renlator.app.view.costom.wheel.adapter.ArrayWheelAdapter;
import com.renlator.app.view.costom.wheel.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet with year, month and day wheels. Confirm hands the listener the year, the month
 * (1 to 12), the day and the date as "yyyy年MM月dd日", then closes the sheet.
 */
public class DatePickerDialog extends PopupWindow {
    private final DatePickerBuilder builder;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    private DatePickerDialog(DatePickerBuilder b) {
        super(b.context);
        builder = b;
        Context context = b.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, b.cancelText, b.cancelColor, b.buttonTextSize);
        TextView confirm = button(context, b.confirmText, b.confirmColor, b.buttonTextSize);
        LinearLayout.LayoutParams grow = new LinearLayout.LayoutParams(0, 1, 1);
        bar.addView(cancel);
        bar.addView(new TextView(context), grow);
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        List<Integer> years = range(b.minYear, b.maxYear);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(range(1, 12)));
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            wheel.setCyclic(b.cyclic);
            wheel.setTextSize(b.contentTextSize);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        yearWheel.setOnItemSelectedListener(index -> updateDays());
        monthWheel.setOnItemSelectedListener(index -> updateDays());
        root.addView(wheels);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int year = b.minYear + yearWheel.getCurrentItem();
            int month = monthWheel.getCurrentItem() + 1;
            int day = dayWheel.getCurrentItem() + 1;
            dismiss();
            if (b.listener != null) {
                b.listener.onDateSelected(year, month, day,
                        String.format(Locale.getDefault(), "%04d年%02d月%02d日", year, month, day));
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(b.dismissOnOutside);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        select(b.selectedDate);
    }

    private static TextView button(Context context, String text, int color, int size) {
        TextView view = new TextView(context);
        view.setTextSize(size);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(builder.minYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(dayWheel.getCurrentItem(), days - 1);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(range(1, days)));
        dayWheel.setCurrentItem(day);
    }

    /** Turns the wheels to the date; null leaves them where they are. */
    private void select(Date date) {
        if (date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int year = Math.max(builder.minYear, Math.min(builder.maxYear, c.get(Calendar.YEAR)));
            yearWheel.setCurrentItem(year - builder.minYear);
            monthWheel.setCurrentItem(c.get(Calendar.MONTH));
            updateDays();
            dayWheel.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            updateDays();
        }
    }

    /** Opens the sheet at the bottom of the activity with the given date turned to. */
    public void show(Activity activity, Date date) {
        select(date);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void showPicker(Activity activity, Date date) {
        show(activity, date);
    }

    public interface DatePickerListener {
        void onDateSelected(int year, int month, int day, String dateDesc);
    }

    public static class DatePickerBuilder {
        private final Context context;
        private final DatePickerListener listener;
        private String confirmText = "OK";
        private String cancelText = "Cancel";
        private int confirmColor = Color.BLACK;
        private int cancelColor = Color.BLACK;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean cyclic;
        private int buttonTextSize = 16;
        private int contentTextSize = 16;
        private boolean dismissOnOutside = true;
        private Date selectedDate;

        public DatePickerBuilder(Context context, DatePickerListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public DatePickerBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public DatePickerBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public DatePickerBuilder setConfirmTextColor(int color) {
            confirmColor = color;
            return this;
        }

        public DatePickerBuilder setConfirmColor(int color) {
            return setConfirmTextColor(color);
        }

        public DatePickerBuilder setCancelTextColor(int color) {
            cancelColor = color;
            return this;
        }

        public DatePickerBuilder setCancelColor(int color) {
            return setCancelTextColor(color);
        }

        public DatePickerBuilder setButtonColor(int color) {
            confirmColor = color;
            cancelColor = color;
            return this;
        }

        /** Text size in sp of the cancel and confirm buttons. */
        public DatePickerBuilder setButtonTextSize(int size) {
            buttonTextSize = size;
            return this;
        }

        /** Text size in sp of the wheels. */
        public DatePickerBuilder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public DatePickerBuilder setViewTextSize(int size) {
            return setContentTextSize(size);
        }

        /** The button row is the sheet's title bar. */
        public DatePickerBuilder setTitleTextSize(int size) {
            return setButtonTextSize(size);
        }

        public DatePickerBuilder setTitleColor(int color) {
            return setButtonColor(color);
        }

        public DatePickerBuilder setMinYear(int year) {
            minYear = year;
            return this;
        }

        public DatePickerBuilder setMaxYear(int year) {
            maxYear = year;
            return this;
        }

        public DatePickerBuilder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public DatePickerBuilder setSelectedDate(Date date) {
            selectedDate = date;
            return this;
        }

        public DatePickerBuilder setDefaultDate(Date date) {
            return setSelectedDate(date);
        }

        public DatePickerBuilder setDismissOnOutside(boolean dismiss) {
            dismissOnOutside = dismiss;
            return this;
        }

        public DatePickerDialog build() {
            return new DatePickerDialog(this);
        }
    }
}
