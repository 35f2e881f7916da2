package ad.controller;

import android.os.Handler;
import android.os.Message;

/**
 * Countdown in one-second steps on a Handler bound to the Looper of the thread that creates it, so
 * it must be created on a thread with a Looper.
 */
public abstract class AdCountDownTimer {

    /**
     * The message code used for tick messages
     */
    private static final int MSG = 1;

    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Locks on the timer so cancel() and start(), which are synchronized, cannot
            // interleave with a tick.
            synchronized (AdCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                // onTick gets the value before 1000 is subtracted. For 3000 ms the ticks are 3000,
                // 2000 and 1000, and onFinish comes one second after the last tick.
                if (mMillisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(mMillisLeft);
                    final Message m = obtainMessage(MSG);
                    sendMessageDelayed(m, 1000);
                    mMillisLeft -= 1000;
                }
            }
        }
    };

    /**
     * total duration of the countdown in millis
     */
    private final long mMillisInFuture;

    /**
     * millis remaining until the countdown is done
     */
    private long mMillisLeft;

    /**
     * @param millisInFuture The number of millis in the future from the call
     * to {@link #start()} until the countdown is done and {@link #onFinish()}
     * is called.
     */
    public AdCountDownTimer(long millisInFuture) {
        mMillisInFuture = millisInFuture;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        mCancelled = true;
        // The flag also stops a tick already being dispatched, which removeMessages cannot reach.
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final AdCountDownTimer start() {
        mCancelled = false;
        // A zero or negative duration calls onFinish synchronously inside start(), with no ticks.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mMillisLeft = mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public void pause() {
        // Removes pending ticks but keeps mMillisLeft, so resume() continues from the remaining
        // time.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void resume() {
        // Posts a tick at once, so the remaining time is reported immediately. Pair it with
        // pause() so that only one tick chain is pending.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
    }

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
