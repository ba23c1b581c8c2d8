package com.brabedex.mypoint;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brabedex.mypoint.entities.History;
import com.brabedex.mypoint.retrofitApiService.ServerFunctions;
import com.brabedex.mypoint.singleton.CSingleton;

import java.util.ArrayList;

/**
 * Lists the member's visits per cafe from the history held in CSingleton, asked for anew each
 * time the page opens.
 */
public class ProfileFragment extends Fragment {
	ListView LISTVIEW;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_fragment, container, false);
		LISTVIEW = view.findViewById(R.id.list_history);

		ServerFunctions.getHistory(new ServerFunctions.OnTaskCompleted() {
			@Override
			public void onTaskCompleted(boolean error, boolean authInvalid, String responseText) {
				// Without a history, or once the user has left the page, the list stays as it was.
				if (CSingleton.getInstance().getHistoryList() == null || getContext() == null) {
					return;
				}
				ArrayList<String> visits = new ArrayList<String>();
				for (History h : CSingleton.getInstance().getHistoryList()) {
					visits.add(getString(R.string.visits, h.cafe_name, h.count));
				}
				LISTVIEW.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, visits));
			}
		});
		return view;
	}
}
