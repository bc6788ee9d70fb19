/*
 * Shows a fixed layout with no behaviour of its own: the view is inflated from Fmnurse4Binding and
 * returned, and nothing else touches it.
 */
package com.dravenex.carsafe.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.databinding.Fmnurse4Binding;

public class NurseShow4Fragment extends Fragment {
    private Fmnurse4Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = Fmnurse4Binding.inflate(inflater);
        return binding.getRoot();
    }

    public NurseShow4Fragment() {

    }
}
