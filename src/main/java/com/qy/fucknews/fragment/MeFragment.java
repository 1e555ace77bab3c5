/*
 * Shows the profile tab. Its views are bound only when Reservoir reports stored userData;
 * otherwise the sign-in page opens and onViewCreated returns early.
 */
package com.qy.fucknews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.qy.fucknews.R;
import com.qy.fucknews.activity.SignHtmlActivity;

public class MeFragment extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_me,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try{

            // Without stored user data, send the user to sign in instead
            if (!Reservoir.contains("userData")) {
                Intent intent = new Intent(getActivity(), SignHtmlActivity.class);
                startActivity(intent);
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The binding uses the activity's view hierarchy, not the fragment's own view.
        ButterKnife.bind(this,getActivity());

    }
}
