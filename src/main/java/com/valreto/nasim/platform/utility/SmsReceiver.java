/*
 * Watches incoming SMS broadcasts for a message from one of four fixed sender numbers. It passes
 * the text after the first colon to the registered listener as an activation code. Only the first
 * matching message in a broadcast is delivered, and parse errors are reported instead of thrown.
 */
package com.valreto.nasim.platform.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * An SMS Broadcast Receiver that runs when a new SMS is received
 */
public class SmsReceiver extends BroadcastReceiver {
    private static List<SmsListener> smsListeners = new ArrayList<>();

    /**
     * Clearing first keeps at most one listener, so each registration replaces the previous one.
     * The list is static, so it outlives the receiver instances the system creates for each
     * broadcast.
     */
    public static void registerListener(SmsListener smsListener) {
        smsListeners.clear();
        smsListeners.add(smsListener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                try {
                    // A single broadcast can carry several PDUs, and each is parsed as its own
                    // message.
                    Object[] pdusObj = (Object[]) bundle.get("pdus");
                    for (int i = 0; i < pdusObj.length; i++) {
                        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                        String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                        String message = currentMessage.getDisplayMessageBody().trim().toLowerCase();

                        // For example, a body of "Code:4821" becomes "code:4821" after lowercasing
                        // and yields "4821". With no colon, indexOf gives -1, so the whole body is
                        // used.
                        if (phoneNumber.equals("+98300012345")
                                || phoneNumber.equals("098300012345")
                                || phoneNumber.equals("98300012345")
                                || phoneNumber.equals("300012345")) {
                            // the activation code follows the first colon in the message
                            final String code = message.substring(message.indexOf(":") + 1);

                            for (SmsListener listener : smsListeners) {
                                listener.getActiveCode(code);
                            }

                            // Returning here means any later PDUs in the same broadcast are
                            // skipped.
                            return;
                        }
                    }

                } catch (Exception e) {
                    Utility.report(e);
                }
            }
        }
    }

    public interface SmsListener {
        void getActiveCode(String code);
    }
}
