/*
 * Runs ImageLoader against a local HTTP server that serves the app's own drawable files. Each test
 * knows what it expects from the top-left pixel: grey for the placeholder at once, then green for
 * veg.png and red for nonveg.png. awaitPicture bridges the loader's worker threads and
 * Robolectric's main looper, which queues posted work until it is idled.
 */
package com.solrivan.hindirecipes.imageloder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	private static final int GREEN = 0xff2ea043, RED = 0xffb22222, GREY = 0xff9e9e9e;

	private final Application app = RuntimeEnvironment.getApplication();
	private final ImageLoader loader = new ImageLoader(app);
	private HttpServer server;

	@Before
	public void serveTheAppsPngs() throws Exception {
		// Port 0 lets the system pick a free port, which url reads back; each test gets a fresh
		// server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request path maps straight to a file under src/main/res/drawable, so the tests
			// must run from the project root.
			byte[] body = Files.readAllBytes(Paths.get("src/main/res/drawable", exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String url(String file) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file;
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Waits (at most 5 s) for a download to hand its picture to the main thread, then runs it. */
	private static void awaitPicture() throws InterruptedException {
		// isIdle stays true until the download posts to the main looper; polling every 10 ms up to
		// 500 times makes the cap, after which idle runs whatever is queued, even nothing.
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsThePictureTheUrlServes() throws Exception {
		ImageView view = new ImageView(app);
		loader.displayImage(url("veg.png"), view);
		// The placeholder is there before any download can finish.
		assertEquals(GREY, shown(view).getPixel(0, 0));

		awaitPicture();
		// A width of 48 shows the decoded file and not the placeholder.
		assertEquals(48, shown(view).getWidth());
		assertEquals(GREEN, shown(view).getPixel(0, 0));
	}

	@Test
	public void keepsThePlaceholderWhereNoPictureCanBeHad() throws Exception {
		// Binding a socket and closing it yields a port nothing listens on, so that download
		// fails.
		ServerSocket closed = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		closed.close();
		ImageView noUrl = new ImageView(app), noServer = new ImageView(app);
		loader.displayImage(null, noUrl);
		loader.displayImage("http://127.0.0.1:" + closed.getLocalPort() + "/veg.png", noServer);

		// Neither load posts anything, so this waits the full 5 s before checking.
		awaitPicture();
		assertEquals(GREY, shown(noUrl).getPixel(0, 0));
		assertEquals(GREY, shown(noServer).getPixel(0, 0));
	}

	@Test
	public void aRecycledViewKeepsTheLatestPicture() throws Exception {
		ImageView other = new ImageView(app), view = new ImageView(app);
		// This load puts nonveg.png in the shared cache, so the later request for it is served at
		// once.
		loader.displayImage(url("nonveg.png"), other);
		awaitPicture();

		loader.displayImage(url("veg.png"), view);
		// veg.png's download is still running when the view is pointed at the cached nonveg.png,
		// which shows at once; when veg.png arrives, the URL check drops it and red stays.
		loader.displayImage(url("nonveg.png"), view);
		assertEquals(RED, shown(view).getPixel(0, 0));
		awaitPicture();
		assertEquals(RED, shown(view).getPixel(0, 0));
	}
}
