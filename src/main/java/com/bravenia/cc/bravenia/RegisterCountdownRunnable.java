/*
 * Worker loop that sends message 0 to Register_tel's handler once a second, 61 times, feeding the
 * countdown shown on the code button.
 */
package com.bravenia.cc.bravenia;

class RegisterCountdownRunnable implements Runnable {
    final RegisterSendCodeHandler owner;

    RegisterCountdownRunnable(RegisterSendCodeHandler registersendcodehandler) {
        super();
        owner = registersendcodehandler;
    }

    public void run() {
        int i = 0;
        // 61 passes cover sixty countdown steps plus the one that restores the button; if sleep is
        // interrupted, the trace is printed and the loop keeps going.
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
