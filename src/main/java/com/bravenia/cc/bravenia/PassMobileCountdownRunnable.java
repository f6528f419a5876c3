/*
 * Background loop that posts message 0 to the activity's handler once a second, 61 times, so the
 * handler counts down and then restores the button.
 */
package com.bravenia.cc.bravenia;

class PassMobileCountdownRunnable implements Runnable {
    final PassMobileSendCodeListener owner;

    PassMobileCountdownRunnable(PassMobileSendCodeListener passmobilelistener) {
        super();
        owner = passmobilelistener;
    }

    public void run() {
        int i = 0;
        // 61 passes give sixty visible ticks plus the final one that sees countdown 0; an
        // interrupted sleep is printed and the loop goes on.
        while(i < 61) {
            owner.activity.handler.sendEmptyMessage(0);
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException localInterruptedException)
            {
                localInterruptedException.printStackTrace();
            }
            i++;
        }
    }
}
