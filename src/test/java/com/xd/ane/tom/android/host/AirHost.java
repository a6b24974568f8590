package com.xd.ane.tom.android.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.norvavel.pkgamepayment.PayCallback;
import com.norvavel.pkgamepayment.TomPaymentInfo;
import com.norvavel.pkgamepayment.components.TomPaySelectPaymentUI;
import com.rendabex.sdk.testing.OnScreen;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import standin.server.PlatformModule;
import standin.server.StandInServer;

/**
 * The AIR game's host, played under Robolectric: it starts the stand-in server, makes the Activity
 * that the AIR runtime would give the extension, loads the extension class by name as the runtime does
 * from the extension descriptor, and makes the calls given in the system property "calls"
 * ("init 1001 key; getUID; update 0.0.1"; the call "launch" starts the SDK from its own icon,
 * "pay" pays through the payment library's chooser, "tap <text>" taps what shows that text, as the
 * user does, "touch <x> <y>" touches that point of the last picture, "drag <x1> <y1> <x2> <y2>" drags a
 * finger across it, "back" presses the back key, "radio off|on" fails or sends the program's SMS, and
 * "player <name> <gameId>" has another player join the stand-in platform).
 * After each call it prints the return value, the status events, the toasts, and the texts on the
 * screen then showing, and saves a picture of that screen under target/screens/ (the system property
 * "screens").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { AirHost.ShowDialog.class, AirHost.Radio.class })
public class AirHost {

	static final String EXTENSION = "com.xd.ane.tom.android.TomExtension";

	/** The Activity the AIR runtime runs the game in. */
	public static class GameActivity extends Activity {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			TextView stage = new TextView(this);
			stage.setText("AIR game");
			setContentView(stage);
		}
	}

	public static void main(String[] args) {
		boolean ok = true;
		for (Failure f : JUnitCore.runClasses(AirHost.class).getFailures()) {
			System.out.println(f.getMessage());
			ok = false;
		}
		System.exit(ok ? 0 : 1);
	}

	/** Android's part that Robolectric leaves out: a dialog shown again through showDialog is prepared again. */
	@Implements(Activity.class)
	public static class ShowDialog extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		protected boolean showDialog(int id, Bundle args) {
			if (getDialogById(id) != null) {
				ReflectionHelpers.callInstanceMethod(activity, "onPrepareDialog", ClassParameter.from(int.class, id),
						ClassParameter.from(Dialog.class, getDialogById(id)), ClassParameter.from(Bundle.class, args));
			}
			return super.showDialog(id, args);
		}
	}

	/** Android's part: the radio takes each SMS that the program sends, in order (Robolectric keeps the last one alone). */
	@Implements(SmsManager.class)
	public static class Radio extends ShadowSmsManager {
		static final List<TextSmsParams> sent = new ArrayList<>();

		@Implementation
		protected void sendTextMessage(String to, String center, String text, PendingIntent sentIntent, PendingIntent delivered) {
			sent.add(new TextSmsParams(to, center, text, sentIntent, delivered));
		}
	}

	private Activity screen;
	private View shown;
	private int toasts;
	private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	private StandInServer server;
	private int radio = Activity.RESULT_OK;
	private final Map<String, Service> services = new HashMap<>();

	@Test
	public void run() throws Exception {
		server = StandInServer.start(0);
		// a phone's external storage is mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try {
			open(Robolectric.buildActivity(GameActivity.class));
			FREContext context = null;
			try {
				FREExtension extension = (FREExtension) Class.forName(EXTENSION).getDeclaredConstructor().newInstance();
				extension.initialize();
				context = extension.createContext("");
				context.setActivity(screen);
				context.setStatusEventListener((code, level) -> System.out.println("  event " + code + " " + level));
			} catch (ReflectiveOperationException | LinkageError e) {
				System.out.println("the extension " + EXTENSION + " can't be loaded: " + e);
			}
			int n = 0;
			boolean failed = false;
			for (String call : System.getProperty("calls", "").split(";")) {
				String[] words = call.trim().split("\\s+");
				if (words[0].isEmpty()) {
					continue;
				}
				System.out.println("call " + call.trim());
				if (words[0].equals("launch")) {
					launch();
				} else if (words[0].equals("pay")) {
					pay(words);
				} else if (words[0].equals("tap")) {
					OnScreen.tap(screen, call.trim().substring(4).trim());
				} else if (words[0].equals("touch")) {
					touch(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				} else if (words[0].equals("back")) {
					back();
				} else if (words[0].equals("drag")) {
					OnScreen.drag(shown, Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]), Float.parseFloat(words[4]));
				} else if (words[0].equals("radio")) {
					radio = words[1].equals("off") ? SmsManager.RESULT_ERROR_RADIO_OFF : Activity.RESULT_OK;
				} else if (words[0].equals("player")) {
					server.module(PlatformModule.class).createUser(words[1]).game = words[2];
				} else if (context == null) {
					System.out.println("  the extension can't be loaded");
					failed = true;
					continue;
				} else if (!context.getFunctions().containsKey(words[0])) {
					throw new AssertionError("the extension has no function " + words[0]);
				} else {
					System.out.println("  return " + Sdk.call(context, words[0], Arrays.copyOfRange(words, 1, words.length)));
				}
				settle();
				toasts();
				show(++n + "-" + words[0]);
			}
			if (failed) {
				throw new AssertionError("calls made without the extension");
			}
		} finally {
			server.stop();
		}
	}

	private void launch() {
		Intent icon = screen.getPackageManager().getLaunchIntentForPackage(screen.getPackageName());
		if (icon == null) {
			throw new AssertionError("the manifest has no launcher activity");
		}
		screen.startActivity(icon.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * What a game that pays through the payment library does ("pay position gameType payKey payMode"):
	 * opens the pay-method chooser for that pay point, and prints what its PayCallback hears.
	 */
	private void pay(String[] words) {
		TomPaySelectPaymentUI.getInstance(screen).onCreate(new TomPaymentInfo(screen, Integer.parseInt(words[1]), words[2]), new PayCallback() {
			public void onError(int state) {
				System.out.println("  heard onError " + state);
			}

			public void onComplete() {
				System.out.println("  heard onComplete");
			}

			public void onCancel() {
				System.out.println("  heard onCancel");
			}
		}, words[3], words[4]);
	}

	/** Runs the main looper until the program has been quiet for a while, starting the screens it asks for. */
	private void settle() throws Exception {
		long quietSince = System.currentTimeMillis();
		long end = quietSince + 20000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500) {
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				next.setComponent(next.resolveActivity(screen.getPackageManager()));
			}
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				open(Robolectric.buildActivity(type, next));
				busy = true;
			}
			busy |= drop();
			Intent service = shadowOf(screen.getApplication()).getNextStartedService();
			if (service != null && service.getComponent() != null) {
				startService(service);
				busy = true;
			}
			busy |= phone();
			if (busy) {
				quietSince = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
	}

	/** Android's part: the screen on top is paused when another starts over it. */
	private void open(ActivityController<? extends Activity> next) {
		if (!screens.isEmpty()) {
			screens.peek().pause();
		}
		screens.push(next.setup());
		screen = next.get();
	}

	/** Android's part: the screens that finish are destroyed, and the one beneath a finished top resumes. */
	private boolean drop() {
		List<ActivityController<? extends Activity>> done = new ArrayList<>();
		screens.removeIf(c -> c.get().isFinishing() && done.add(c));
		if (!done.isEmpty() && screens.peek().get() != screen) {
			done.get(0).pause();
			screen = screens.peek().resume().get();
		}
		done.forEach(c -> c.stop().destroy());
		return !done.isEmpty();
	}

	/** Android's part: the back key, pressed and let go, goes to the window on top (its dialog if one shows); a window the press closed hears no release. */
	private void back() {
		shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		if (shown.isAttachedToWindow()) {
			shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
	}

	/** Android's part: a finger's touch, down and up, at that point of the window in the last picture. */
	private void touch(float x, float y) {
		long now = SystemClock.uptimeMillis();
		shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Prints the toasts shown since the last call. */
	private void toasts() {
		List<Toast> all = shadowOf(screen.getApplication()).getShownToasts();
		for (; toasts < all.size(); toasts++) {
			System.out.println("  toast " + ReflectionHelpers.getField(shadowOf(all.get(toasts)), "text"));
		}
	}

	/** The phone's part: each SMS the program sends reaches the stand-in's gateway and the radio answers, OK unless it is off. */
	private boolean phone() {
		boolean any = !Radio.sent.isEmpty();
		while (!Radio.sent.isEmpty()) {
			Sdk.sms(server, screen, Radio.sent.remove(0), radio);
		}
		return any;
	}

	/** Android's part: the first start of a service creates it, every start hands it the intent. */
	private void startService(Intent intent) throws ClassNotFoundException {
		String name = intent.getComponent().getClassName();
		Service service = services.get(name);
		if (service == null) {
			service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
			services.put(name, service);
		}
		service.onStartCommand(intent, 0, 0);
	}

	private void show(String name) throws Exception {
		View dialog = OnScreen.dialog(screen);
		View top = dialog != null ? dialog : screen.getWindow().getDecorView();
		shown = top;
		System.out.println("  screen " + screen.getClass().getSimpleName() + (dialog == null ? "" : " + dialog"));
		System.out.println("  texts " + OnScreen.texts(screen));
		int w = Math.max(top.getWidth(), 1), h = Math.max(top.getHeight(), 1);
		Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		top.draw(new Canvas(picture));
		File dir = new File(System.getProperty("screens", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  picture " + file.getPath());
	}
}
