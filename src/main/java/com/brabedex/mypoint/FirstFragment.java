/*
 * Shows a map page with a pin for each cafe saved in shared preferences, a remaining-time label
 * and a row of checkpoint images. onCreateView reads the saved cafes, the time text and the
 * checked-in cafe ids, turns one checkpoint image green per check-in, then starts the MapView and
 * requests the map. When the map is ready, onMapReady reloads the cafes and adds a green pin for
 * cafes whose id is in the check-in list and a red one otherwise. It also installs an info window
 * filled from the same cafe list by marker index. Buttons swap in the cafe list or profile
 * fragment through replaceFragment.
 */
package com.brabedex.mypoint;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment implements OnMapReadyCallback {

    public static final String ARG_PAGE = "ARG_PAGE";
    MapView mMapView;
    private int mPageNo;
    private ArrayList<Cafe> cafess = new ArrayList<>();
    /**
     * Host prefix that logo paths are appended to when loading cafe logos.
     */
    private String baseLogoURL = "http://www.cafe-host.example";
    /**
     * Ids of cafes the user has checked in at; onMapReady uses the copy loaded by onCreateView to
     * choose pin colours.
     */
    List<String> chekinsArray = new ArrayList<>();
    private ArrayList<String> cafeLogos = new ArrayList<String>();
    Activity activity = getActivity();

    /**
     * Puts the page number in the arguments, and onCreate reads it, so creating the fragment any
     * other way leaves getArguments() null.
     */
    public static FirstFragment newInstance(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        FirstFragment fragment = new FirstFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only logs when the page becomes visible; it does not reload data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            Log.i("IsRefresh", "Yes");

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNo = getArguments().getInt(ARG_PAGE);
    }

    /**
     * Repeats onCreateView's loading against the current view, so it needs onCreateView to have
     * run; before that getView() is null.
     */
    private void refreshData() {
        final View rootView = getView();
        SharedPreferences prference = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        prference.getString("Uid", null);

        SharedPreferences cafesPreferences = getActivity().getSharedPreferences("CafesArray", getActivity().MODE_PRIVATE);
        try {
            cafess = (ArrayList<Cafe>) ObjectSerializer.deserialize(cafesPreferences.getString("cafeArray", ObjectSerializer.serialize(new ArrayList<Cafe>())));

        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences sPreferences = getActivity().getSharedPreferences("KalanSure", getActivity().MODE_PRIVATE);
        // The default text is shown when no remaining-time string has been saved.
        String kalanSure = sPreferences.getString("kalansure", "0 gün 0 saat 0 dakika");
        TextView sure = rootView.findViewById(R.id.txt_kalanSure);
        sure.setText(kalanSure);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("CheckinsArray", getActivity().MODE_PRIVATE);
        try {
            chekinsArray = (ArrayList<String>) ObjectSerializer.deserialize(sharedPref.getString("checkinArray", ObjectSerializer.serialize(new ArrayList<String>())));
            Log.e("chekpoints", "size: " + chekinsArray.size());
            // Indexes run from 1, so 3 check-ins turn checkpoint1, checkpoint2 and checkpoint3
            // green; the layout needs such a view for each index up to the count, because a
            // missing id yields a null view here.
            for (int i = 1; i <= chekinsArray.size(); i++) {
                ImageView img = rootView.findViewById(getActivity().getResources().getIdentifier("checkpoint" + i, "id", getActivity().getPackageName()));
                img.setImageResource(R.drawable.pin_green);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first, container, false);
        SharedPreferences prference = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        prference.getString("Uid", null);

        SharedPreferences cafesPreferences = getActivity().getSharedPreferences("CafesArray", getActivity().MODE_PRIVATE);
        try {
            cafess = (ArrayList<Cafe>) ObjectSerializer.deserialize(cafesPreferences.getString("cafeArray", ObjectSerializer.serialize(new ArrayList<Cafe>())));

        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences sPreferences = getActivity().getSharedPreferences("KalanSure", getActivity().MODE_PRIVATE);
        String kalanSure = sPreferences.getString("kalansure", "0 gün 0 saat 0 dakika");
        TextView sure = rootView.findViewById(R.id.txt_kalanSure);
        sure.setText(kalanSure);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("CheckinsArray", getActivity().MODE_PRIVATE);
        try {
            chekinsArray = (ArrayList<String>) ObjectSerializer.deserialize(sharedPref.getString("checkinArray", ObjectSerializer.serialize(new ArrayList<String>())));
            Log.e("chekpoints", "size: " + chekinsArray.size());
            for (int i = 1; i <= chekinsArray.size(); i++) {
                ImageView img = rootView.findViewById(getActivity().getResources().getIdentifier("checkpoint" + i, "id", getActivity().getPackageName()));
                img.setImageResource(R.drawable.pin_green);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gets the MapView from the XML layout and creates it
        mMapView = rootView.findViewById(R.id.mapView);
        // A MapView must receive the host's lifecycle calls; this forwards onCreate, and the
        // overrides below forward resume, pause, destroy and low-memory.
        mMapView.onCreate(savedInstanceState);

        try {
            // Initializes the Maps library before any BitmapDescriptorFactory use in onMapReady;
            // failures are only printed.
            MapsInitializer.initialize(this.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Map setup continues asynchronously in onMapReady once the GoogleMap is available.
        mMapView.getMapAsync(this);

        ImageView listCafes = rootView.findViewById(R.id.imgView_listCafes);
        listCafes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new TargetsFragment());
            }
        });
        ImageView profile = rootView.findViewById(R.id.profileButton);
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replaceFragment(new ProfileFragment());

            }
        });

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Resume is forwarded to the map before the fragment's own onResume, while pause and
        // destroy are forwarded after super.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    /**
     * Finds a drawable by name in the app package, decodes it and scales it to exactly width by
     * height without filtering, so the aspect ratio is not kept.
     */
    public Bitmap resizeBitmap(String drawableName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        double latitude = 0;
        double longitude = 0;
        SharedPreferences cafesPreferences = getActivity().getSharedPreferences("CafesArray", getActivity().MODE_PRIVATE);
        try {
            // Reloads the cafe list, so marker order and info-window indexes come from the same
            // list.
            cafess = (ArrayList<Cafe>) ObjectSerializer.deserialize(cafesPreferences.getString("cafeArray", ObjectSerializer.serialize(new ArrayList<Cafe>())));

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Marker i is added for cafe i, in list order.
        for (int i = 0; i < cafess.size(); i++) {
            cafeLogos.add(cafess.get(i).getLogo());
            Bitmap smallMarker;
            // Pin colour depends on whether this cafe's id is in the check-in list loaded by
            // onCreateView.
            if (chekinsArray.contains(cafess.get(i).getId())) {
                smallMarker = resizeBitmap("pin_green", 120, 120);

            } else {
                smallMarker = resizeBitmap("pin_red", 120, 120);

            }
            // Coordinates are parsed from strings; a non-numeric value throws
            // NumberFormatException and stops the remaining markers from being added.
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
                    .title(cafess.get(i).getCafe_adi())
                    .position(new LatLng(Double.parseDouble(cafess.get(i).getEnlem()), Double.parseDouble(cafess.get(i).getBoylam())));
            googleMap.addMarker(markerOptions);
            latitude = Double.parseDouble(cafess.get(i).getEnlem());
            longitude = Double.parseDouble(cafess.get(i).getBoylam());
        }
        // The camera is moved to the last cafe's position
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16);
        // With no cafes, latitude and longitude stay 0, so the camera goes to 0,0 at zoom 16.
        googleMap.animateCamera(cameraUpdate);
        googleMap.setInfoWindowAdapter(new InfoWindowAdapter() {
            // Return null here, so that getInfoContents() is called next.
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View v = null;

                try {
                    // Everything after the first character of the marker id is parsed as an index
                    // into cafess, which assumes it equals the cafe's position in the loop that
                    // added the markers.
                    int markerIndex = Integer.parseInt(marker.getId().substring(1));
                    // Inflate the layouts for the INFO WINDOW's content view
                    v = getLayoutInflater().inflate(R.layout.custom_infowindow, null);

                    TextView nameTxt = v.findViewById(R.id.nameTxt);
                    nameTxt.setText(marker.getTitle());

                    TextView mobileTxt = v.findViewById(R.id.mobileTxt);
                    mobileTxt.setText(cafess.get(markerIndex).getTelefon());

                    TextView addressTxt = v.findViewById(R.id.addressTxt);
                    addressTxt.setText(cafess.get(markerIndex).getAdres());

                    ImageView iv = v.findViewById(R.id.clientPic);
                    Picasso.get().load(baseLogoURL + cafess.get(markerIndex).getLogo()).into(iv);
                } catch (Exception ex) {
                    // Any failure here, such as an unparsable id or an index outside cafess, is
                    // printed and v is returned as it stands, which is null if inflation had not
                    // happened yet; a null result makes the map show its default info contents.
                    System.out.print(ex.getMessage());
                }
                return v;

            }
        });

        mMapView.refreshDrawableState();
        // Lets the user pan the map by dragging.
        googleMap.getUiSettings().setScrollGesturesEnabled(true);


    }

    /**
     * Swaps the given fragment into the fragment_first container and adds the step to the back
     * stack, so Back returns to this page.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_first, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


}
