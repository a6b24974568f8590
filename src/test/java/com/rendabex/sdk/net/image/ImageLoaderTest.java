/*
 * Tests of ImageLoader's network path and cache through real screens. Native graphics mode decodes
 * real pixels, so getPixel and sameAs compare content. The arena helper runs init, empties the
 * shared singleton cache, and opens the arena, so each test starts from an empty cache. The first
 * test checks that a row icon is fetched from the server and then handed out again from the cache
 * on the main thread. The second checks that a default avatar address resolves to a bundled asset.
 */
package com.rendabex.sdk.net.image;

import static org.junit.Assert.assertSame;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.rendabex.sdk.module.pkarea.PkAreaActivity;
import com.rendabex.sdk.module.rankinglist.RankingListActivity;
import com.rendabex.sdk.module.rankinglist.RankingListItem;
import com.rendabex.sdk.net.MsgManager;
import com.rendabex.sdk.testing.Sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import standin.server.PlatformModule;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

	@Rule
	public Sdk.Server server = new Sdk.Server();

	private PkAreaActivity arena() {
		Activity game = Sdk.game();
		Sdk.init(game);
		// Empty, as after the SDK's exit: the tests of this class share the loader.
		ImageLoader.getInstance().clearCache();
		return Sdk.arena(game);
	}

	/**
	 * Gives null while the view holds no drawable or one that is not a bitmap, so the waits keep
	 * polling until the real icon is set.
	 */
	private static Bitmap bitmapOf(ImageView view) {
		Drawable d = view.getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	/** The arena's recommended games: each row's icon comes from the server; the loader keeps it. */
	@Test
	public void aGameRowShowsItsIconFromTheServerAndTheLoaderHandsItOnFromItsCacheOnTheMainThread() {
		String url = PlatformModule.GPIC + "g1001.png";
		PlatformModule platform = server.module(PlatformModule.class);
		platform.serve(url, StandInServer.png(64, 64, 0xC01020));
		PkAreaActivity arena = arena();
		// Game rows are tagged with their icon's address, so the row is found by that tag.
		Sdk.waitUntil("the row", () -> arena.getWindow().getDecorView().findViewWithTag(url) != null);
		View row = arena.getWindow().getDecorView().findViewWithTag(url);
		ImageView icon = (ImageView) row.findViewById(752);
		// Samples the centre of the 64×64 image; the expected pixel is the served colour at full
		// alpha.
		Sdk.waitUntil("the icon", () -> bitmapOf(icon) != null && bitmapOf(icon).getPixel(32, 32) == 0xFFC01020);

		// The server now serves another colour. If the loader fetched again, the delivered bitmap
		// would not be the icon's, so assertSame proves that the cache answered.
		platform.serve(url, StandInServer.png(64, 64, 0x10C020));
		Object[] delivered = new Object[2];
		ImageLoader.getInstance().loadNetImageWithId(url, 752, url, row, (bitmap, viewTag, imageId, view) -> {
			delivered[0] = bitmap;
			delivered[1] = Thread.currentThread();
		}, false, ImageType.IMT_NET_THUMB);
		Sdk.waitUntil("the callback", () -> delivered[0] != null);
		assertSame(bitmapOf(icon), delivered[0]);
		// The callback must run on the main looper's thread, even though loading goes through
		// other threads.
		assertSame(Looper.getMainLooper().getThread(), delivered[1]);
	}

	/** A ranking row's default head ("1_<size>.jpg") is the bundled head_0.png, whatever the server holds. */
	@Test
	public void aDefaultAvatarUrlGivesTheBundledHeadWithoutARequest() throws IOException {
		PkAreaActivity arena = arena();
		// A picture is served at the default avatar's address, so showing the bundled head proves
		// that this address was never fetched.
		server.module(PlatformModule.class).serve(PlatformModule.UPIC + "1_" + MsgManager.getScreenSize() + ".jpg",
				StandInServer.png(64, 64, 0xC01020));
		RankingListActivity ranking = Sdk.ranking(arena);
		// The bundled asset is decoded here only to compare it with what the head view shows.
		Bitmap bundled = BitmapFactory.decodeStream(ranking.getAssets().open("head_0.png"));

		Sdk.waitUntil("the ranking", () -> ranking.getWindow().getDecorView().findViewWithTag(RankingListItem.TAG_HEAD_ICON) != null);
		ImageView head = (ImageView) ranking.getWindow().getDecorView().findViewWithTag(RankingListItem.TAG_HEAD_ICON);
		Sdk.waitUntil("the bundled head", () -> bundled.sameAs(bitmapOf(head)));
	}
}
