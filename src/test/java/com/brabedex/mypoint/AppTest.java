/*
 * Runs the app under Robolectric against a local Python backend started for each test on port
 * 8090, fed a copy of stubs/data.json whose donem_sonu is moved to just over 2 days, 3 hours and 4
 * minutes ahead. Each test reaches the app through Host.start, which waits until MainActivity has
 * finished its four loads and attached its pages. From there it clicks through pages, dialogs and
 * intents and checks the stored preferences, the texts and the pixel colours. The helpers open and
 * visit drive the main looper by hand, because the network answers are posted there and run only
 * when the test idles it.
 */
package com.brabedex.mypoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brabedex.mypoint.retrofitApiService.ServerFunctions;
import com.brabedex.mypoint.singleton.CSingleton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.R.string;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each of the app's tasks from the start, as a user reaches it, with the backend stand-in from
 * stubs/ serving its sample data and a period that ends 2 days, 3 hours and 4 minutes (and some
 * seconds) from now.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Pixel values that the pages draw for a checked-in cafe and for one not yet visited.
     */
    private static final int GREEN = 0xff2e7d32;
    private static final int RED = 0xffc62828;

    /**
     * Started in startBackend and ended in stopBackend, around each test.
     */
    private Process backend;
    private MainActivity activity;

    /**
     * The 30 extra seconds give the start time to run before the remaining minutes could drop from
     * 4 to 3; withNano(0) keeps fractions of a second out of the timestamp text.
     */
    @Before
    public void startBackend() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.addProperty("donem_sonu", LocalDateTime.now().plusDays(2).plusHours(3).plusMinutes(4).plusSeconds(30).withNano(0).toString());
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The backend's output is thrown away so that it cannot fill the pipe and block the
        // process.
        backend = new ProcessBuilder("python3", "stubs/backend.py", file.getPath(), "8090")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls until a connection succeeds, so that no request from the app reaches the port
        // before the backend listens on it.
        Host.waitFor(() -> {
            try (Socket socket = new Socket("127.0.0.1", 8090)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    @After
    public void stopBackend() throws Exception {
        // Waiting for the exit frees port 8090 for the next test's backend; destroying an already
        // stopped process, as the second call after startWithoutTheBackend does, has no effect.
        backend.destroy();
        backend.waitFor();
    }

    /**
     * Searches the fragments the activity holds right now, so a null result means that page has
     * been removed.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the top-left pixel and expects the ImageView to hold a BitmapDrawable; any other
     * drawable fails the cast.
     */
    private static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** Opens a page from the map page's button and waits for its list to be filled. */
    private ListView open(int button, int list, int rows) throws Exception {
        // The idle runs the fragment transaction the click posted; the wait then polls until the
        // page's own request has answered and filled the list with the expected number of rows.
        activity.findViewById(button).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ListView view = activity.findViewById(list);
        Host.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == rows);
        return view;
    }

    /** Opens a page from the map page's button, leaves it at once if asked, and lets its load answer. */
    private void visit(int button, boolean leave) throws Exception {
        activity.findViewById(button).performClick();
        // Commits the page at once, so that the back press below removes it before its request can
        // answer.
        activity.getSupportFragmentManager().executePendingTransactions();
        if (leave) {
            activity.onBackPressed();
        }
        // Gives the request time to answer; the idle then runs the posted callback, and the test
        // fails only if that callback throws.
        Thread.sleep(1000);
        shadowOf(activity.getMainLooper()).idle();
    }

    private Intent started() {
        // Each call takes the next recorded intent, so the calls must match the order of the
        // clicks.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startStoresTheLoadsAndOpensTheMapPage() throws Exception {
        activity = Host.start();
        // The backend's period ends 2 days 3 hours 4 minutes 30 seconds after startBackend, so the
        // remaining time is still split into 2, 3 and 4 when the app asks for it.
        String left = "2 gün 3 saat 4 dakika";
        assertEquals(left, activity.getSharedPreferences("KalanSure", 0).getString("kalansure", null));
        assertEquals(left, text(activity.findViewById(R.id.fragment_first), R.id.txt_kalanSure));
        // Two distinct cafes are checked in: two checkpoints turn green.
        assertEquals(GREEN, colour(activity.findViewById(R.id.checkpoint2)));
        assertEquals(RED, colour(activity.findViewById(R.id.checkpoint3)));
    }

    @Test
    public void startWithoutTheBackendStillOpensThePages() throws Exception {
        // With the backend gone, every request ends in onFailure, and the pages fall back to their
        // defaults because nothing has been stored.
        stopBackend();
        activity = Host.start();
        assertEquals("0 gün 0 saat 0 dakika", text(activity.findViewById(R.id.fragment_first), R.id.txt_kalanSure));
        assertEquals(RED, colour(activity.findViewById(R.id.checkpoint1)));
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_campaigns)).getAdapter().getCount());
        // A fresh start has no history: the profile opens empty.
        CSingleton.getInstance().setmHistoryList(null);
        // The profile's request fails and the history is null, so the list keeps no adapter.
        visit(R.id.profileButton, false);
        assertNull(((ListView) activity.findViewById(R.id.list_history)).getAdapter());
        // The failure reaches the caller as an error, on the main thread.
        List<Boolean> heard = new ArrayList<>();
        // Records the error flag and whether the callback ran on the main looper; waitFor idles
        // that looper so the posted callback can run.
        ServerFunctions.getCafes((error, authInvalid, responseText) -> heard.addAll(Arrays.asList(error, Looper.myLooper() == Looper.getMainLooper())));
        Host.waitFor(() -> heard.size() == 2);
        assertEquals(Arrays.asList(true, true), heard);
    }

    @Test
    public void mapPinsTheStoredCafesAndShowsTheirInfoWindow() throws Exception {
        activity = Host.start();
        // Deep stubs let the page call chained methods on the map without each one being set up.
        GoogleMap map = mock(GoogleMap.class, RETURNS_DEEP_STUBS);
        ArgumentCaptor<Bitmap> pins = ArgumentCaptor.forClass(Bitmap.class);
        ArgumentCaptor<MarkerOptions> markers = ArgumentCaptor.forClass(MarkerOptions.class);
        ArgumentCaptor<GoogleMap.InfoWindowAdapter> adapter = ArgumentCaptor.forClass(GoogleMap.InfoWindowAdapter.class);
        // Static mocks replace the two factories, so onMapReady can call them here and the test
        // can capture the bitmaps it passes.
        try (MockedStatic<BitmapDescriptorFactory> icons = mockStatic(BitmapDescriptorFactory.class);
             MockedStatic<CameraUpdateFactory> camera = mockStatic(CameraUpdateFactory.class)) {
            page(FirstFragment.class).onMapReady(map);
            // One pin bitmap per stored cafe, and the camera goes to the point that the cafe
            // list's directions use for Bebek Bahçe.
            icons.verify(() -> BitmapDescriptorFactory.fromBitmap(pins.capture()), times(3));
            camera.verify(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(41.0770, 29.0435), 16));
        }
        verify(map, times(3)).addMarker(markers.capture());
        assertEquals("Galata Fırın", markers.getAllValues().get(1).getTitle());
        assertEquals(new LatLng(41.0256, 28.9741), markers.getAllValues().get(1).getPosition());
        // Cafes 1 and 3 are checked in.
        List<Integer> colours = new ArrayList<>();
        for (Bitmap pin : pins.getAllValues()) {
            // Samples a pixel inside each pin to read its colour.
            colours.add(pin.getPixel(60, 60));
        }
        assertEquals(Arrays.asList(GREEN, RED, GREEN), colours);

        verify(map).setInfoWindowAdapter(adapter.capture());
        Marker marker = mock(Marker.class);
        // The mocked marker gives only an id and a title, which is all the adapter has to find the
        // cafe with.
        when(marker.getId()).thenReturn("m1");
        when(marker.getTitle()).thenReturn("Galata Fırın");
        View window = adapter.getValue().getInfoContents(marker);
        assertEquals("Galata Fırın", text(window, R.id.nameTxt));
        assertEquals("02122440022", text(window, R.id.mobileTxt));
        assertEquals("Büyükhendek Cd. No:5 Beyoğlu/İstanbul", text(window, R.id.addressTxt));
    }

    @Test
    public void cafeListShowsSearchesDialsGuidesAndGoesBack() throws Exception {
        activity = Host.start();
        // The page loads its own list, so open waits for all three cafes to be in the adapter.
        ListView list = open(R.id.imgView_listCafes, R.id.list_targets, 3);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Bebek Bahçe", text(row, R.id.cafe_adi2));
        String address = text(row, R.id.aciklama2);
        // A length of 103 ending in "..." means the address is cut to 100 characters plus the
        // three dots.
        assertTrue(address, address.length() == 103 && address.startsWith("Cevdet Paşa Cd.") && address.endsWith("..."));

        row.findViewById(R.id.button_map2).performClick();
        // The directions button opens a maps URL with the cafe's latitude and longitude as the
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=41.0770,29.0435", started().getDataString());
        row.findViewById(R.id.button_info2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bahçede kahvaltı.", text(dialog.findViewById(android.R.id.content), R.id.tvExp));
        dialog.findViewById(R.id.button_phone).performClick();
        Intent dial = started();
        // Dialing only opens the dialer with the number, so the test needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02122630033", dial.getDataString());
        dialog.findViewById(R.id.button_map).performClick();
        assertEquals("http://maps.google.com/maps?daddr=41.0770,29.0435", started().getDataString());

        ((EditText) activity.findViewById(R.id.autoCompleteTextSearch)).setText("fırın");
        // The lowercase query still finds "Galata Fırın", so the search has to ignore case.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Galata Fırın", ((Cafe) list.getAdapter().getItem(0)).getCafe_adi());

        activity.findViewById(R.id.img_mapview).performClick();
        // The map button takes the cafe list page off the screen.
        assertNull(page(TargetsFragment.class));
        // Leaving before the page's load answers: the answer finds the page gone.
        visit(R.id.imgView_listCafes, true);
    }

    @Test
    public void campaignsPageShowsStoredCampaignsAndOpensTheirDialog() throws Exception {
        activity = Host.start();
        // The campaigns page exists without any swipe because ViewPager also builds the page next
        // to the one on screen.
        Campaigns campaigns = page(Campaigns.class);
        View view = campaigns.getView();
        // The same remaining time as on the map page, shown here in three separate fields.
        assertEquals(Arrays.asList("2", "3", "4"), Arrays.asList(text(view, R.id.kampanya_gun), text(view, R.id.kampanya_saat), text(view, R.id.kampanya_dakika)));
        ListView list = view.findViewById(R.id.list_campaigns);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Hafta içi kahvaltı %20 indirimli", text(row, R.id.kampanya_adi));
        String description = text(row, R.id.kampanya_aciklama);
        // A campaign description is shortened in the same way as a cafe address.
        assertTrue(description, description.length() == 103 && description.endsWith("..."));

        // Clicking row 1 opens a dialog for that campaign's cafe, with its phone button.
        list.performItemClick(row, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bebek Bahçe", text(dialog.findViewById(android.R.id.content), R.id.tvTitle));
        dialog.findViewById(R.id.button_phone).performClick();
        assertEquals("tel:02122630033", started().getDataString());

        // Reads the backend's remaining time straight from its URL, without going through
        // ServerFunctions.
        assertEquals("2", campaigns.readJsonFromUrl(activity.getString(R.string.server_url) + "kalansure").getString("gun"));
    }

    @Test
    public void profileShowsVisitsPerCafeAndBackReturnsToTheMap() throws Exception {
        activity = Host.start();
        // The history rows are formatted from the string resource visits, one row per cafe with
        // its count.
        ListView list = open(R.id.profileButton, R.id.list_history, 2);
        assertEquals("Moda Kahve: 2 ziyaret", list.getAdapter().getItem(0));
        assertEquals("Bebek Bahçe: 1 ziyaret", list.getAdapter().getItem(1));
        // Going back removes the profile page.
        activity.onBackPressed();
        assertNull(page(ProfileFragment.class));
        // Leaving before the page's load answers: the answer finds the page gone.
        visit(R.id.profileButton, true);
    }

    @Test
    public void storedListsComeBackEqualAndABrokenOneFails() throws Exception {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("1", "3"));
        // A list survives serialize and deserialize unchanged.
        assertEquals(ids, ObjectSerializer.deserialize(ObjectSerializer.serialize(ids)));
        try {
            // A string that serialize did not produce must fail with an IOException and not return
            // an object.
            ObjectSerializer.deserialize("AAAA");
            throw new AssertionError("no IOException");
        } catch (IOException expected) {
            // what the pages catch, keeping their defaults
        }
    }

    @Test
    public void scannerStartsInPortraitAndReportsTheMissingCamera() throws Exception {
        CaptureActivityPortrait scanner = Robolectric.setupActivity(CaptureActivityPortrait.class);
        // Portrait is set both in the manifest entry and at run time.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, scanner.getPackageManager().getActivityInfo(scanner.getComponentName(), 0).screenOrientation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, scanner.getRequestedOrientation());
        // The camera permission is requested before anything else.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(scanner.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.onRequestPermissionsResult(shadowOf(scanner).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // After the grant, no camera can be opened under Robolectric, and the scanner shows
        // ZXing's camera error message.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(scanner.getString(string.zxing_msg_camera_framework_bug),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
