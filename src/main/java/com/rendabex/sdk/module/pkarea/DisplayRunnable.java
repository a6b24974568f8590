package com.rendabex.sdk.module.pkarea;

final class DisplayRunnable implements Runnable {
    private PkAreaActivity activity;

    DisplayRunnable(PkAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Refills the battle list with the activity's current items.
        this.activity.updateBattleList(this.activity.mBattleList, this.activity.getBattleItems());
    }
}
