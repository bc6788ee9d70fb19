/*
 * Turns a list of section titles and two lists of cell data into one mixed list, which a
 * RecyclerView shows as header rows, each followed by its cells. setData rebuilds that shared list
 * and notifies the view. getItemViewType, onCreateViewHolder and onBindViewHolder all read the
 * same list, so a String entry becomes a header and any other entry becomes a cell. Cell rows
 * report taps through the listener given to setOnItemClickListener, looking up the entry at the
 * holder's current position when the tap happens.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.ManageCellData;

import java.util.ArrayList;
import java.util.List;

public class ManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CELL = 1;

    private Context context;
    /**
     * Any entry that is not a String is cast to ManageCellData in onBindViewHolder and in the
     * click handler, so only those two types may be added.
     */
    private List<Object> mDataList; // Using Object to hold either String (Header) or ManageCellData (Cell)
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(ManageCellData cellData);
    }

    public ManageAdapter(Context context) {
        this.context = context;
        this.mDataList = new ArrayList<>();
    }

    /**
     * Only the first two titles get cells: title 0 is followed by manageCellDataArr and title 1 by
     * managePhoneDataArr, while any later titles appear as bare headers. For example, titles
     * ["A","B"] with 3 and 2 cells give 7 rows: A, three cells, B, two cells. A null cell list
     * leaves its header with no cells under it.
     */
    public void setData(List<String> titleArr, List<ManageCellData> manageCellDataArr, List<ManageCellData> managePhoneDataArr) {
        // Clearing first means each call replaces the rows rather than adding to them. With a null
        // or empty title list the adapter is still notified, so the view drops the old rows.
        mDataList.clear();
        if (titleArr == null || titleArr.isEmpty()) {
             notifyDataSetChanged();
             return;
        }

        for (int i = 0; i < titleArr.size(); i++) {
            mDataList.add(titleArr.get(i)); // Header

            if (i == 0 && manageCellDataArr != null) {
                mDataList.addAll(manageCellDataArr);
            } else if (i == 1 && managePhoneDataArr != null) {
                mDataList.addAll(managePhoneDataArr);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A header is recognised only by its type, so a title string and a cell can never share a
        // view type.
        if (mDataList.get(position) instanceof String) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CELL;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(R.layout.item_manage_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_manage_cell, parent, false);
            return new CellViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mDataList.get(position);

        // The holder class was chosen by getItemViewType for this same position, so each cast
        // matches the entry it receives.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((String) item);
        } else if (holder instanceof CellViewHolder) {
            ((CellViewHolder) holder).bind((ManageCellData) item);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    // --- ViewHolder Classes ---

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView headerTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = itemView.findViewById(R.id.headerTitle);
        }

        public void bind(String title) {
            headerTitle.setText(title);
        }
    }

    private class CellViewHolder extends RecyclerView.ViewHolder {
        private ImageView titleImageView;
        private TextView titleLabel;
        private TextView detailLabel;
        private ImageView arrowImage;

        public CellViewHolder(@NonNull View itemView) {
            super(itemView);
            titleImageView = itemView.findViewById(R.id.titleImageView);
            titleLabel = itemView.findViewById(R.id.titleLabel);
            detailLabel = itemView.findViewById(R.id.detailLabel);
            arrowImage = itemView.findViewById(R.id.arrowImage);

            // mListener is read at tap time, so a listener set after the holders are created still
            // receives clicks.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while a data change is waiting for
                    // layout, so taps in that window are ignored instead of indexing the list.
                    if (position != RecyclerView.NO_POSITION) {
                        Object item = mDataList.get(position);
                        if (item instanceof ManageCellData) {
                            mListener.onItemClick((ManageCellData) item);
                        }
                    }
                }
            });
        }

        public void bind(ManageCellData cellData) {
            titleLabel.setText(cellData.getTitle());
            
            // Set icon
            int resId = getIconRes(cellData.getImgname());
            // Holders are recycled, so a zero id clears the image; otherwise the icon from a
            // previous row would stay.
            if (resId != 0) {
                titleImageView.setImageResource(resId);
            } else {
                titleImageView.setImageDrawable(null);
            }

            // Detail info
            String detailInfo = cellData.getDetailInfo();
            // A null or empty detail hides the label rather than clearing it, so the old text is
            // never seen.
            if (detailInfo != null && !detailInfo.isEmpty()) {
                detailLabel.setText(detailInfo);
                detailLabel.setVisibility(View.VISIBLE);
            } else {
                detailLabel.setVisibility(View.GONE);
            }

            // Arrow visibility
            if (cellData.getCellShowType() == 1) {
                arrowImage.setVisibility(View.VISIBLE);
            } else {
                arrowImage.setVisibility(View.GONE);
            }
        }

        /**
         * Returns 0 for null or an unknown name, and bind then clears the image.
         */
        private int getIconRes(String imgname) {
            if (imgname == null) return 0;
            // The match is exact and case-sensitive, so a name outside the nine cases falls to the
            // default.
            switch (imgname) {
                case "manage1": return R.drawable.manage1;
                case "manage2": return R.drawable.manage2;
                case "manage3": return R.drawable.manage3;
                case "manage4": return R.drawable.manage4;
                case "manage5": return R.drawable.manage5;
                case "manage6": return R.drawable.manage6;
                case "manage7": return R.drawable.manage7;
                case "manage8": return R.drawable.manage8;
                case "manage9": return R.drawable.manage9;
                default: return 0;
            }
        }
    }
}
