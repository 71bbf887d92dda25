/*
 * Robolectric tests run ListNews against a local NewsAPI stub. Class setup writes canned source
 * files and publishes the stub's address in the newsapi.url system property. Each test then opens
 * the activity for one source, waits until loading ends, and checks rows, the header image, row
 * clicks or error toasts.
 */
package com.landalin.oyonahad.healthsciencenews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListNewsTest {

    @BeforeClass
    public static void startNewsApi() throws Exception {
        File folder = Files.createTempDirectory("newsapi").toFile(), image = new File(folder, "top.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", image);
        // The null entry sits between the two articles, yet rows 0 and 1 must still read First and
        // Second; only First has an image, the 4x4 PNG's file URI.
        Files.write(new File(folder, "health.json").toPath(), ("[{\"title\":\"First\",\"urlToImage\":\"" + image.toURI()
                + "\"},null,{\"title\":\"Second\",\"url\":\"https://example.org/2\"}]").getBytes());
        Files.write(new File(folder, "broken.json").toPath(), "not json".getBytes());
        Files.write(new File(folder, "empty.json").toPath(), "[]".getBytes());
        // Port 0 lets the system pick a free port, which is read back into the base address.
        System.setProperty("newsapi.url", "http://127.0.0.1:" + stubs.NewsApi.start(0, folder).getAddress().getPort() + "/");
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 200 rounds, each sleeping 20 ms of real time for background work and advancing the
        // paused main looper 100 ms so posted callbacks run; after about 4 s the final assert
        // fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static ListNews start(String source) throws Exception {
        ListNews activity = Robolectric.buildActivity(ListNews.class, new Intent().putExtra("source", source)).setup().get();
        // The progress view turns GONE after both success and failure, so this wait also serves
        // the error tests.
        waitFor(() -> activity.loading.getVisibility() == View.GONE);
        // Robolectric does no layout pass, so rows must be created here before getChildAt can find
        // them.
        shadowOf(activity.listView).populateItems();
        return activity;
    }

    @Test
    public void listsHeadlinesUnderFirstImage() throws Exception {
        ListNews activity = start("health");
        assertEquals("Health Science News", activity.getSupportActionBar().getTitle());
        assertEquals("First", ((TextView) activity.listView.getChildAt(0)).getText());
        assertEquals("Second", ((TextView) activity.listView.getChildAt(1)).getText());
        // The header image arrives later than the rows, so it gets its own wait.
        waitFor(() -> activity.top_image.getDrawable() != null);
        // An empty articles array still ends loading, leaving zero rows.
        assertEquals(0, start("empty").listView.getCount());
    }

    @Test
    public void tappedRowOpensItsArticle() throws Exception {
        ListNews activity = start("health");
        // Position 1 is Second, the only article with a url, so that url must travel through the
        // intent.
        shadowOf(activity.listView).performItemClick(1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailArticle.class.getName(), opened.getComponent().getClassName());
        DetailArticle detail = Robolectric.buildActivity(DetailArticle.class, opened).setup().get();
        assertEquals("https://example.org/2", shadowOf(detail.webView).getLastLoadedUrl());
    }

    @Test
    public void failedAnswersEndInToastAndNoList() throws Exception {
        // A missing file makes the stub answer 404 with an error status; loading ends with no
        // adapter set.
        assertNull(start("unknown").listView.getAdapter());
        // Toasts are reset between tests, so one means only this failure showed one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(start("broken").listView.getAdapter());
        assertEquals("Something wrong! Check internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
