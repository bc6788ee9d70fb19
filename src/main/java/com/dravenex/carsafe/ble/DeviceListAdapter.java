/*
 * Keeps the devices a scan reports in one list, in the order each address was first seen, and
 * shows them through a reused ListItemBleBinding per row. A row click hands that row's device to
 * the listener set with setmOnClickListener.
 */
package com.dravenex.carsafe.ble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dravenex.carsafe.databinding.ListItemBleBinding;

import java.util.ArrayList;

/**
 * Devices found by the BLE scan, one list_item_ble row each (name, MAC, distance estimate).
 */
public class DeviceListAdapter extends BaseAdapter {
    private Context mcontext;
    private ArrayList<AikaBluetoothDevice> mDevices;
    /**
     * May stay null; row clicks are then ignored.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(AikaBluetoothDevice device);
    }

    public DeviceListAdapter(Context context) {
        mcontext = context;
        mDevices = new ArrayList<>();
    }

    public void setmOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    /**
     * A scan reports the same device again and again; a MAC already listed only gets its entry
     * replaced, so the newest signal strength shows. Callers call notifyDataSetChanged.
     */
    public void addDevice(AikaBluetoothDevice device) {
        for (int i = 0; i < mDevices.size(); i++) {
            if (mDevices.get(i).getAddress().equals(device.getAddress())) {
                mDevices.set(i, device);
                return;
            }
        }
        mDevices.add(device);
    }

    public void clear() {
        mDevices.clear();
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a different device after clear or reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemBleBinding binding;
        // A recycled row keeps its binding in the tag, so only new rows are inflated.
        if (convertView == null) {
            binding = ListItemBleBinding.inflate(LayoutInflater.from(mcontext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ListItemBleBinding) convertView.getTag();
        }
        // Captured per bind: a recycled view gets a fresh click handler for the device now at its
        // position, not the one it showed before.
        final AikaBluetoothDevice device = mDevices.get(position);
        binding.name.setText(device.getName());
        binding.mac.setText(device.getAddress());
        binding.rssi.setText(device.getRssiStr());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the rows are drawn
                // still receives clicks.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(device);
                }
            }
        });
        return convertView;
    }
}
