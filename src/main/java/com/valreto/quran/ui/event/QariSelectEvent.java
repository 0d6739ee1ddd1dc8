/*
 * Carries the Qari picked in the Qari list to EventBus subscribers.
 */
package com.valreto.quran.ui.event;

import com.valreto.quran.platform.model.Qari;

public class QariSelectEvent {

    private Qari qari;

    public QariSelectEvent(Qari qari) {
        this.qari = qari;
    }

    public Qari getQari() {
        return qari;
    }
}
