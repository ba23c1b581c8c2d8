/*
 * Shows a searchable list of cafes with a detail dialog per cafe. onCreateView calls
 * ServerFunctions.getCafes, and its callback copies CSingleton's Icerik records into cafess and
 * binds them through propertyArrayAdapter. Each keystroke in the search box rebuilds array_sort
 * from cafess and swaps in a new adapter. Each row loads its logo with Picasso and has an info
 * button, which opens showMyCustomAlertDialog, and a map button, which starts a directions intent.
 * Until the callback has filled cafess, every search yields an empty list.
 */
package com.brabedex.mypoint;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brabedex.mypoint.entities.Icerik;
import com.brabedex.mypoint.retrofitApiService.ServerFunctions;
import com.brabedex.mypoint.singleton.CSingleton;

import java.util.ArrayList;
import java.util.List;

public class TargetsFragment extends Fragment {
	/**
	 * Set in onCreateView. Both the getCafes callback and the search watcher replace its adapter,
	 * so whichever runs last decides what is shown; an answer arriving after typing restores the
	 * full list.
	 */
	ListView LISTVIEW;
	public static final String ARG_PAGE = "ARG_PAGE";
	private int mPageNo;
	/**
	 * Length of the raw, untrimmed search text, refreshed on each keystroke and used to skip names
	 * shorter than it.
	 */
	int textlength=0;
	private EditText etsearch;
	/**
	 * This instance's filter result list. Each keystroke clears and refills it.
	 */
	public ArrayList<Cafe> array_sort=new ArrayList<Cafe>();
	/**
	 * Full list copied from CSingleton in the getCafes callback; the search filter always reads
	 * from this list, never from array_sort.
	 */
	private ArrayList<Cafe> cafess = new ArrayList<Cafe>();

	public TargetsFragment() {
		// Required empty public constructor
	}

	/**
	 * Puts pageNo in the argument bundle under ARG_PAGE; the framework restores arguments set this
	 * way when the fragment is recreated.
	 */
	public static TargetsFragment newInstance(int pageNo) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, pageNo);
		TargetsFragment fragment = new TargetsFragment();
		fragment.setArguments(args);
		return fragment;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to container itself.
		View view = inflater.inflate(R.layout.targets_fragment, container, false);
		LISTVIEW=view.findViewById(R.id.list_targets);

		// Rows are built from CSingleton's cafe list, not from responseText. If that list is null,
		// or the user has left the page before the answer, the ListView keeps the adapter it had.
		ServerFunctions.getCafes(new ServerFunctions.OnTaskCompleted() {
			@Override
			public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
				if(CSingleton.getInstance().getmCafeList() != null && getContext() != null){
					// Clearing first makes a repeated answer replace the rows instead of appending
					// duplicates.
					cafess.clear();

					for (Icerik c : CSingleton.getInstance().getmCafeList())
					{
						// Passes the ten Icerik fields by position, so this order must match the
						// Cafe constructor's parameters or values such as enlem and boylam land in
						// the wrong fields.
						Cafe cafe = new Cafe(c.cafe_id,c.cafe_adi,c.telefon,c.aciklama,c.mutfak_tip,c.enlem,c.boylam,c.adres,c.logo,c.menu_resim);
						cafess.add(cafe);
					}
					propertyArrayAdapter adapter = new propertyArrayAdapter(getContext(), 0, cafess);
					LISTVIEW.setAdapter(adapter);
				}
			}
		});

		etsearch=view.findViewById(R.id.autoCompleteTextSearch);
		etsearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
			                              int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
			                          int before, int count) {
				textlength = etsearch.getText().length();
				// Cleared in place before refiltering; the previous adapter holds this same list,
				// but it is replaced at the end of this call.
				array_sort.clear();
				for (int i = 0; i < cafess.size(); i++) {
					// Names shorter than the untrimmed text are skipped, then the match is a
					// case-insensitive substring test on the trimmed text. Example: "Kah" keeps
					// "Kahve Evi" (9 ≥ 3, contains "kah"); empty text has length 0 and
					// contains("") is true, so every cafe is listed.
					if (textlength <= cafess.get(i).getCafe_adi().length()) {
						if (cafess.get(i).getCafe_adi().toLowerCase().contains(
								etsearch.getText().toString().toLowerCase()
										.trim())) {
							array_sort.add(cafess.get(i));
						}
					}
				}
				propertyArrayAdapter adapter = new propertyArrayAdapter(getContext(), 0, array_sort);
				LISTVIEW.setAdapter(adapter);
			}



		});

		ImageView map= view.findViewById(R.id.img_mapview);

		map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When at least one back stack entry exists, it is popped synchronously so the
				// screen that added this fragment returns; with none, the tap does nothing.
				if (getFragmentManager().getBackStackEntryCount() > 0) {
					getFragmentManager().popBackStackImmediate();
				}
			}
		});

		return view;
	}



	//---cafe detay bilgi için oluşturulmuştur....
	public void  showMyCustomAlertDialog(String title, String aciklamaS, String enlem, String boylam, String telefon)
	{
		// The listeners below capture telefon, enlem and boylam, which Java allows because these
		// parameters are never reassigned.
		final Dialog dlg = new Dialog(getContext());
		dlg.setContentView(R.layout.custom_dialog);
		Button phone=dlg.findViewById(R.id.button_phone);
		Button map=dlg.findViewById(R.id.button_map);
		TextView info=dlg.findViewById(R.id.tvTitle);
		TextView aciklama=dlg.findViewById(R.id.tvExp);
		ImageView imgLogo=dlg.findViewById(R.id.imageview_resim);

		info.setText(title);
		aciklama.setText(aciklamaS);
		phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
				phoneIntent.setData(Uri.parse("tel:"+telefon));
				startActivity(phoneIntent);
			}
		});
		map.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The destination puts enlem before boylam with a comma, e.g. enlem "41.0" and
				// boylam "29.0" give daddr=41.0,29.0.
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?daddr=" + enlem +","+ boylam));
				startActivity(intent);
			}
		});
		// A transparent window background leaves only custom_dialog's own drawing visible, without
		// the default dialog background behind it.
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dlg.show();
	}



	/**
	 * Binds Cafe items to cafe_list_item rows; resource 0 is passed up because getView builds each
	 * row itself.
	 */
	class propertyArrayAdapter extends ArrayAdapter<Cafe> {
		/**
		 * The context used to inflate the layout file
		 */
		private Context context;

		/**
		 * A list of Objects to display in a list
		 */
		private List<Cafe> cafes;

		/**
		 * Keeps the same list reference as the superclass, so cafes.get(position) in getView
		 * indexes the list that sets the row count.
		 */
		public propertyArrayAdapter(Context context, int resource, ArrayList<Cafe> objects) {
			super(context, resource, objects);

			this.context = context;
			this.cafes = objects;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Get the data item for this position
			final Cafe cafe = cafes.get(position);

			// Always inflate a fresh row view
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.cafe_list_item, null);


			TextView tv_aciklama= convertView.findViewById(R.id.aciklama2);
			TextView tv_cafe_ad = convertView.findViewById(R.id.cafe_adi2);
			ImageView imgLogo=convertView.findViewById(R.id.img_cafeLogo);

			tv_cafe_ad.setText(cafe.getCafe_adi());
			// An address of 100 or more characters is cut to its first 100 plus "...", so a
			// 150-character address shows 103 characters.
			if(cafe.getAdres().length()>=100){
				tv_aciklama.setText(cafe.getAdres().substring(0,100)+"...");
			}else{
				tv_aciklama.setText(cafe.getAdres());
			}

			context.getResources().getIdentifier("http://www.cafehub.example"+cafe.getLogo(), "drawable", context.getPackageName());

			if(imgLogo==null){
				imgLogo = new ImageView(getContext());
			}
			// Picasso loads asynchronously into imgLogo, so the row is returned before the logo
			// arrives; the address is a fixed host prefix followed by cafe.getLogo().
			Picasso.get().load("http://www.cafehub.example"+cafe.getLogo()).into(imgLogo);

			//--cafe detay bilgi sayfasına yönlendirilir.
			Button info= convertView.findViewById(R.id.button_info2);
			// Opens the detail dialog with this row's cafe name, aciklama, coordinates and phone.
			info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showMyCustomAlertDialog(cafe.getCafe_adi(),cafe.getAciklama(),cafe.getEnlem(),cafe.getBoylam(),cafe.getTelefon());
				}
			});
			Button map= convertView.findViewById(R.id.button_map2);
			// Builds the same enlem,boylam directions query as the dialog's map button.
			map.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
							Uri.parse("http://maps.google.com/maps?daddr=" + cafe.getEnlem() +","+ cafe.getBoylam()));
					startActivity(intent);
				}
			});

			return convertView;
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
