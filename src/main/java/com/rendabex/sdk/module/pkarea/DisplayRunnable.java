package com.rendabex.sdk.module.pkarea;

final class DisplayRunnable implements Runnable {
    private PkAreaActivity activity;

    DisplayRunnable(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Shows the battle that was asked for as a challenge letter, which the player may take.
        this.activity.showChallengeLetterOne(this.activity.mBattleList, this.activity.getClassKey());
    }
}
