/*
 * Shows a car management list; a tap on any row opens CarInfoManagerActivity with no extras, so
 * the tapped position is not passed on.
 */
package com.dravenex.carsafe.tabfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.CarInfoManagerActivity;
import com.dravenex.carsafe.customcontrol.CarManagerAdapter;
import com.dravenex.carsafe.databinding.Fragmentdetail2Binding;

public class DetailShow2Fragment extends Fragment {

    private Context context;
    private Fragmentdetail2Binding binding;
    private CarManagerAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        binding = Fragmentdetail2Binding.inflate(inflater);
        context = getContext();

        // Built with only the context, so the rows it shows come from the adapter itself.
        mAdapter = new CarManagerAdapter(context);
        binding.listshow.setAdapter(mAdapter);
        binding.listshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCarInfoManagerActivity();
            }
        });


        return binding.getRoot();

    }

    /**
     * Builds an explicit intent and starts it from the fragment's current context.
     */
    private void openCarInfoManagerActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), CarInfoManagerActivity.class);
        getContext().startActivity(intent);
    }
}
