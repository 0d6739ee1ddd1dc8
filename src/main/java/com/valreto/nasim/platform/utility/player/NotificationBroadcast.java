/*
 * Handles media-button broadcasts from the lock screen and custom action broadcasts from the
 * player notification, turning each into a call on Controls. The toggle key reads the shared
 * PlayerConstants.SONG_PAUSED flag to decide between pause and play.
 */
package com.valreto.nasim.platform.utility.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

/** custom receiver class for playing next,previous and pause control from custom notification
 */

public class NotificationBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		/**
		 * For lock screen controls working
		 */

		KeyEvent keyEvent;

		// Media buttons arrive as ACTION_MEDIA_BUTTON with the pressed key stored in the
		// EXTRA_KEY_EVENT extra.
		if (intent.getAction().equals(android.content.Intent.ACTION_MEDIA_BUTTON)) {
			keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

			// A key press sends both a down and an up event, so acting only on ACTION_DOWN handles
			// each press once.
			if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
				return;

			switch (keyEvent.getKeyCode()) {

				case KeyEvent.KEYCODE_HEADSETHOOK:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:

					if (!PlayerConstants.SONG_PAUSED) {
						Controls.pauseControl(context);
					} else {
						Controls.playControl(context);
					}
					break;
				// Separate play, pause and stop keys are received but do nothing.
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:

					break;
				case KeyEvent.KEYCODE_MEDIA_STOP:

					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					Log.d("TAG", "TAG: " + "KEYCODE_MEDIA_NEXT");
					Controls.nextControl(context);
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					Log.d("TAG", "TAG: " + "KEYCODE_MEDIA_PREVIOUS");
					Controls.previousControl(context);
					break;
			}
		}


		/** Handles play, pause, next, delete and previous actions sent from the notification */
		else if (intent.getAction().equals("com.sibvas.hodhod.play")) {
			Controls.playControl(context);
		} else if (intent.getAction().equals("com.sibvas.hodhod.pause")) {
			Controls.pauseControl(context);
		} else if (intent.getAction().equals("com.sibvas.hodhod.next")) {
			Controls.nextControl(context);
		} else if (intent.getAction().equals("com.sibvas.hodhod.delete")) {
			Controls.pauseControl(context);

			/** delay stopping of service so the pauseControl code runs first */
			Handler handler=new Handler();
			// The no-argument Handler posts to the looper of the thread running onReceive.
			handler.postDelayed(() -> context.stopService(new Intent(context, SongService.class)),150);
		} else if (intent.getAction().equals("com.sibvas.hodhod.previous")) {
			Controls.previousControl(context);
		}
	}

	/**
	 * Returns the fully qualified class name, which SongService uses to build explicit intents
	 * aimed at this receiver.
	 */
	public String ComponentName() {
		return this.getClass().getName();
	}
}
