/*
 * Shows a countdown to a wall-clock end time as HH:MM:SS text. Attaching the view starts a Handler
 * loop that redraws once per uptime-second boundary. The loop calls a ClockListener once five
 * minutes before the end and again when zero is reached, and reaching zero also runs the detach
 * path, which ends the loop. A ContentObserver on Settings.System is registered at construction
 * and again on each reattach, and it recomputes the 12/24-hour pattern whenever a system setting
 * changes.
 */
package com.dortatia.mall.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import java.util.Calendar;

public class CustomDigitalClock extends DigitalClock {

    /**
     * Replaced on every attach. The ticker reposts itself on this handler, so callbacks left on
     * the previous one are removed before it is replaced.
     */
    private Handler handler;
    private Runnable ticker;
    /**
     * Set by detach. While it is true the ticker returns at once, and the next attach uses it to
     * decide whether the observer must be registered again. It starts false because init has
     * already registered the observer.
     */
    private boolean detached = false;
    Calendar calendar;
    private SettingsObserver observer;
    /**
     * "k:mm" in 24-hour mode, otherwise "h:mm aa". It is recomputed on any change under
     * Settings.System.
     */
    private String timeFormat;
    /**
     * Wall-clock milliseconds, compared with System.currentTimeMillis(). While it is still zero,
     * every tick computes a negative remainder and shows 00:00:00.
     */
    private long endTime;
    /**
     * The ticker calls this without a null check, so it must be set before the countdown reaches
     * its five-minute mark or zero.
     */
    private ClockListener listener;

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Registers for changes anywhere under Settings.System, descendants included, and picks the
     * initial time pattern.
     */
    private void init(Context context) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        observer = new SettingsObserver();
        getContext()
                .getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true,
                        observer);
        updateTimeFormat();
    }

    @Override
    protected void onAttachedToWindow() {
        // The observer from init stays registered until the first detach, so it is registered
        // again only after a detach; doing it on the first attach would register it twice.
        if (detached) {
            getContext()
                    .getContentResolver()
                    .registerContentObserver(Settings.System.CONTENT_URI, true,
                            observer);
        }
        detached = false;
        super.onAttachedToWindow();
        // Without this, a second attach would leave the old loop posting alongside the new one.
        if (handler != null) {
            handler.removeCallbacks(ticker);
        }
        handler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */
        ticker = new Runnable() {
            @Override
            public void run() {
                // A tick posted before detach, or the one posted after onFinish, ends here without
                // reposting, which stops the loop.
                if (detached)
                    return;

                long now = System.currentTimeMillis();
                // five minutes before the end time
                if (now / 1000 == endTime / 1000 - 5 * 60) {
                    // The check is done in whole seconds, so this fires only if a tick lands in
                    // exactly that wall-clock second. For example, endTime 1,000,000 ms gives
                    // target second 1000 - 300 = 700.
                    listener.onNearEnd();
                }
                // Integer division truncates toward zero, so any remainder from -999 to 999 ms
                // gives 0. For example, 1,500 ms gives 1 and -1,500 ms gives -1.
                long seconds = (endTime - now) / 1000;
                if (seconds == 0) {
                    setText("00:00:00");
                    // Unregisters the observer and sets detached, so the tick posted below returns
                    // without drawing. onFinish therefore runs at most once per attach.
                    onDetachedFromWindow();
                    listener.onFinish();
                } else if (seconds < 0) {
                    // Reached when the end passed without a tick landing on zero, or when no end
                    // time was set: the view shows zeros and keeps ticking, with no onFinish.
                    setText("00:00:00");
                } else {
                    setText(formatDuration(seconds));
                }
                invalidate();
                // Uses uptime, the clock postAtTime schedules against, rounded up to the next
                // whole second. For example, 12,345 gives 13,000, and an exact 13,000 gives
                // 14,000.
                long now2 = SystemClock.uptimeMillis();
                long next = now2 + (1000 - now2 % 1000);
                handler.postAtTime(ticker, next);
            }
        };
        // The first tick runs synchronously, so the text is correct as soon as the view attaches.
        ticker.run();
    }

    /**
     * Splits a non-negative second count into hour, minute and second fields, each padded to two
     * digits. For example, 3725 gives hour 1, minute 2, second 5, which prints as "01:02:05".
     */
    public static String formatDuration(long d) {
        StringBuffer buf = new StringBuffer();
        long day = d / (3600 * 24);
        long hour = (d % (3600 * 24)) / 3600;
        long minute = (d % 3600) / 60;
        long second = d % 60;
        String str_Day = String.valueOf(day);
        String str_Hour = String.valueOf(hour);
        String str_Minute = String.valueOf(minute);
        String str_Second = String.valueOf(second);
        str_Hour = padTwoDigits(str_Hour);
        str_Minute = padTwoDigits(str_Minute);
        str_Second = padTwoDigits(str_Second);
        buf.append(str_Hour).append(":").append(str_Minute).append(":")
                .append(str_Second);
        return buf.toString();
    }

    /**
     * Adds a zero only to one-character strings; longer strings are returned unchanged.
     */
    private static String padTwoDigits(String time) {
        return time.length() == 1 ? "0" + time : time;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in init or onAttachedToWindow. The ticker also reaches this
        // when the countdown hits zero.
        getContext().getContentResolver().unregisterContentObserver(observer);
        detached = true;
    }

    /**
     * The ticker reads this on every tick, so a new end time shows from the next second.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private boolean get24HourMode() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    private void updateTimeFormat() {
        if (get24HourMode()) {
            timeFormat = "k:mm";
        } else {
            timeFormat = "h:mm aa";
        }
    }

    /**
     * Its Handler is created on the constructing thread, so onChange runs there. Any change under
     * Settings.System recomputes the pattern, not only the 12/24-hour flag.
     */
    private class SettingsObserver extends ContentObserver {
        public SettingsObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateTimeFormat();
        }
    }

    public ClockListener getClockListener() {
        return listener;
    }

    public void setClockListener(ClockListener listener) {
        this.listener = listener;
    }

    /**
     * Both methods are called from the ticker on the handler's thread.
     */
    public interface ClockListener {
        public void onFinish();

        public void onNearEnd();
    }
}
