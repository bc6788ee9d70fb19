/* Stand-in for loper7 DateTimePicker (com.loper7.date_time_picker.dialog): picks a date and time with the
 * platform DatePickerDialog, then TimePickerDialog when hour or minute is displayed. The choose callback gets
 * the picked time in milliseconds (default time zone, seconds 0); Cancel or Back calls the cancel callback. */
package com.loper7.date_time_picker.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog {

    private final Builder b;

    private CardDatePickerDialog(Builder builder) {
        b = builder;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        if (b.defaultTime != 0) {
            c.setTimeInMillis(b.defaultTime);
        }
        // Seconds are always zeroed here, and display type 5 (second) is never read, because the
        // platform pickers have no seconds field; the library can show a seconds column, as its
        // second label in setLabelText suggests.
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        boolean hasDate = b.displayType.contains(0) || b.displayType.contains(1) || b.displayType.contains(2);
        boolean hasTime = b.displayType.contains(3) || b.displayType.contains(4);
        if (hasDate) {
            showDate(c, hasTime);
        } else {
            showTime(c);
        }
    }

    private void showDate(final Calendar c, final boolean thenTime) {
        final DatePickerDialog d = new DatePickerDialog(b.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                c.set(year, month, dayOfMonth);
                if (thenTime) {
                    showTime(c);
                } else {
                    choose(c);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        showTitle(d, c);
        if (b.focusDateInfo) {
            d.getDatePicker().init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
                            c.set(year, month, dayOfMonth);
                            showTitle(d, c);
                        }
                    });
        }
        setButtons(d, d);
        if (b.backNow) {
            d.setButton(DialogInterface.BUTTON_NEUTRAL, "Now", (DialogInterface.OnClickListener) null);
            d.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    d.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                        Calendar now = Calendar.getInstance();
                        d.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    });
                }
            });
        }
        d.show();
    }

    private void showTime(final Calendar c) {
        final TimePickerDialog d = new TimePickerDialog(b.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                c.set(Calendar.MINUTE, minute);
                choose(c);
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), DateFormat.is24HourFormat(b.context)) {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                super.onTimeChanged(view, hourOfDay, minute);
                if (b.focusDateInfo) {
                    c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    c.set(Calendar.MINUTE, minute);
                    showTitle(this, c);
                }
            }
        };
        showTitle(d, c);
        setButtons(d, d);
        if (b.backNow) {
            d.setButton(DialogInterface.BUTTON_NEUTRAL, "Now", (DialogInterface.OnClickListener) null);
            d.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    d.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
                        Calendar now = Calendar.getInstance();
                        d.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
                    });
                }
            });
        }
        d.show();
    }

    /** The title, followed by the focused date and time with the labels when focus info is on. */
    private void showTitle(Dialog d, Calendar c) {
        String title = b.title != null ? b.title : "";
        if (b.focusDateInfo) {
            StringBuilder info = new StringBuilder();
            int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
            for (int i = 0; i < fields.length; i++) {
                if (b.displayType.contains(i)) {
                    int v = c.get(fields[i]) + (i == 1 ? 1 : 0);
                    info.append(v).append(b.labels[i]);
                }
            }
            title = title.isEmpty() ? info.toString() : title + "  " + info;
        }
        d.setTitle(title);
    }

    /** The platform dialogs handle their own buttons: positive sets the value, negative cancels. */
    private void setButtons(AlertDialog d, DialogInterface.OnClickListener platformHandler) {
        d.setButton(DialogInterface.BUTTON_POSITIVE, b.chooseText, platformHandler);
        d.setButton(DialogInterface.BUTTON_NEGATIVE, b.cancelText, platformHandler);
        d.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (b.onCancel != null) {
                    b.onCancel.invoke();
                }
            }
        });
    }

    private void choose(Calendar c) {
        if (b.onChoose != null) {
            b.onChoose.invoke(c.getTimeInMillis());
        }
    }

    public static class Builder {
        private final Context context;
        private String title;
        private long defaultTime;
        private boolean focusDateInfo = true;
        /** 0 year, 1 month, 2 day, 3 hour, 4 minute. */
        private List<Integer> displayType = Arrays.asList(0, 1, 2, 3, 4);
        /** The card look of the library; the platform dialogs keep their own. */
        private int backGroundModel;
        private boolean backNow = true;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private String chooseText = "确定";
        private Function1<Long, Unit> onChoose;
        private String cancelText = "取消";
        private Function0<Unit> onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** 0 opens on the current time. */
        public Builder setDefaultTime(long millisecond) {
            defaultTime = millisecond;
            return this;
        }

        public Builder showFocusDateInfo(boolean show) {
            focusDateInfo = show;
            return this;
        }

        public Builder setDisplayType(List<Integer> types) {
            displayType = types;
            return this;
        }

        /**
         * The model is stored but never read in this stub, so the platform dialogs keep their own
         * look; in the library it chooses the card background style.
         */
        public Builder setBackGroundModel(int model) {
            backGroundModel = model;
            return this;
        }

        /** Adds a button that moves the picker back to now. */
        public Builder showBackNow(boolean show) {
            backNow = show;
            return this;
        }

        public Builder setLabelText(String year, String month, String day, String hour, String min, String second) {
            labels = new String[]{year, month, day, hour, min, second};
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            chooseText = text;
            onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, Function0<Unit> listener) {
            cancelText = text;
            onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
