/*
 * Shows the campaign list stored in shared preferences as a fragment page, plus remaining-time
 * counters. onCreateView deserializes the saved Campaign list and hands that same list to the
 * inner adapter. Clicking an item opens a dialog with the campaign's cafe data, whose buttons
 * start the dialer or a map link. The adapter builds each row from a campaign's intro, a shortened
 * description and the cafe logo loaded by Picasso. readJsonFromUrl and readAll fetch a URL and
 * parse its body as a single JSON object.
 */
package com.brabedex.mypoint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Campaigns extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPageNo;
    private ListView LISTVIEW;
    private EditText etsearch;

    private ArrayList<Campaign> campaignss = new ArrayList<>();
    int textlength = 0;
    public static ArrayList<Campaign> array_sort = new ArrayList<Campaign>();

    /**
     * Stores the page number in the arguments bundle, and onCreate reads it back, so fragments
     * must be created here or getArguments() is null.
     */
    public static Campaigns newInstance(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        Campaigns fragment = new Campaigns();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageNo = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("AAAA", "campaigns fragment cagrildi ");
        View rootView = inflater.inflate(R.layout.activity_campaigns, container, false);
        LISTVIEW = rootView.findViewById(R.id.list_campaigns);

        SharedPreferences campaignsPreferences = getActivity().getSharedPreferences("CampaignsArray", getActivity().MODE_PRIVATE);
        try {
            // The default is a serialized empty list, so with nothing saved yet the list is empty
            // rather than null; if deserialization throws IOException, the adapter and click
            // listener are never set.
            campaignss = (ArrayList<Campaign>) ObjectSerializer.deserialize(campaignsPreferences.getString("campaignArray", ObjectSerializer.serialize(new ArrayList<Campaign>())));

            // The adapter and the click listener share the same list object, so a clicked position
            // indexes the row that was drawn.
            propertyArrayAdapter adapter = new propertyArrayAdapter(getContext(), 0, campaignss);
            LISTVIEW.setAdapter(adapter);
            LISTVIEW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Campaign campaign = campaignss.get(position);
                    Cafe cafe = campaign.getCafe_detay();
                    showMyCustomAlertDialog(cafe.getCafe_adi(), campaign.getCampaign_exp(), cafe.getEnlem(), cafe.getBoylam(), cafe.getTelefon());
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        TextView kampanyaGun = rootView.findViewById(R.id.kampanya_gun);
        TextView kampanyaSaat = rootView.findViewById(R.id.kampanya_saat);
        TextView kampanyaDakika = rootView.findViewById(R.id.kampanya_dakika);
        SharedPreferences prference = getActivity().getSharedPreferences("Login", getActivity().MODE_PRIVATE);
        prference.getString("Uid", null);

        SharedPreferences preferences = getActivity().getSharedPreferences("KalanSure", getActivity().MODE_PRIVATE);
        // Each counter shows the saved string, or "0" when nothing is stored.
        kampanyaGun.setText(preferences.getString("gun", "0"));
        kampanyaSaat.setText(preferences.getString("saat", "0"));
        kampanyaDakika.setText(preferences.getString("dakika", "0"));
        return rootView;
    }

    public void showMyCustomAlertDialog(String cafeName, String kampanyaExp, String enlem, String boylam, String cafeTelefon) {
        final Dialog customDialog = new Dialog(getContext());
        customDialog.setContentView(R.layout.custom_dialog);
        Button phone = customDialog.findViewById(R.id.button_phone);
        Button map = customDialog.findViewById(R.id.button_map);
        TextView cafe_adi = customDialog.findViewById(R.id.tvTitle);
        TextView cafe_exp = customDialog.findViewById(R.id.tvExp);
        ImageView cafe_icon = customDialog.findViewById(R.id.imageview_resim);

        cafe_adi.setText(cafeName);
        cafe_exp.setText(kampanyaExp);
        phone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                dial.setData(Uri.parse("tel:"+cafeTelefon));
                startActivity(dial);
            }
        });
        map.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The cafe's latitude and longitude strings become the directions destination,
                // written as "lat,lng".
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?daddr="+enlem+","+boylam));
                startActivity(intent);
            }
        });
        // A transparent window background means only the custom layout's own drawing shows,
        // without the default dialog background.
        customDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        customDialog.show();
    }

    class propertyArrayAdapter extends ArrayAdapter<Campaign> {

        private List<Campaign> campaigns;
        private Context context;

        public propertyArrayAdapter(Context ctx, int resourceId, ArrayList<Campaign> objects) {
            super(ctx, resourceId, objects);
            context = ctx;
            campaigns = objects;

        }
        /**
         * Inflates a fresh row on every call and ignores convertView, so no row views are reused
         * while scrolling.
         */
        public View getView(int position, final View convertView, ViewGroup parent) {
            Campaign campaign = campaigns.get(position);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.campaign_list_item, null);
            TextView name = v.findViewById(R.id.kampanya_adi);
            TextView description = v.findViewById(R.id.kampanya_aciklama);
            ImageView image = v.findViewById(R.id.kampanya_cafeLogo);

            name.setText(campaign.getCampaign_intro());
            // Long descriptions are shortened to 100 characters
            if (campaign.getCampaign_exp().length() >= 100) {
                // Because the test is >=, a text of exactly 100 characters also gets "..."; a
                // 150-character text becomes its first 100 characters plus "...", 103 in all.
                description.setText(campaign.getCampaign_exp().substring(0, 100) + "...");
            } else {
                description.setText(campaign.getCampaign_exp());
            }
            context.getResources()
                    .getIdentifier("http://www.cafe-host.example"+campaign.getCafe_detay().getLogo() , "drawable", context
                            .getPackageName());
            if (image == null) {
                // If the row layout has no logo view, a detached ImageView receives the Picasso
                // load, so the call still has a target.
                image = new ImageView(getContext());
            }
            // The logo field is a path appended directly to the host string, with no separator
            // added.
            Picasso.get().load("http://www.cafe-host.example"+campaign.getCafe_detay().getLogo()).into(image);
            return v;
        }

    }

    /**
     * Reads one char at a time until read() returns -1 and returns everything read; an empty
     * stream yields an empty string.
     */
    private String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    public JSONObject readJsonFromUrl(String url) throws IOException, JSONException {
        // Opens the URL's stream and reads on the calling thread, so the call blocks until the
        // whole body arrives.
        InputStream is = new URL(url).openStream();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
            String jsonText = readAll(rd);
            // The whole body must be one JSON object; otherwise JSONException propagates to the
            // caller.
            return new JSONObject(jsonText);
        } finally {
            // Closing in finally releases the stream even when reading or parsing throws.
            is.close();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }
}
