/*
 * Shows user and device base info in a read-only list and offers an edit mode, where product type,
 * recharge type and SIM fields are picked from popup lists and the edits are sent to the host
 * activity as JSON. onAttach requires the host to implement FirstCallBack; codes go out through
 * it: 200 once the view is built, 16 for one row tap, 201 on confirm. The read-only adapter is
 * built by updateView from the shared PublicVarClass center. Edit mode works on copies of that
 * data until updateEditView writes them back.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.DetailEditAdapter;
import com.dravenex.carsafe.customcontrol.DetailInfoAdapter;
import com.dravenex.carsafe.databinding.Fragmentdetail1Binding;
import com.dravenex.carsafe.model.DeviceSimCard;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AikaTool;

import java.util.List;

/**
 * Handles row taps on the read-only list once updateView registers this as its listener, and
 * clicks on the three edit-mode buttons.
 */
public class DetailShow1Fragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private Context context;
    private Fragmentdetail1Binding binding;
    /**
     * Stays null until the first updateView call, so the SIM dialogs and updateEditView depend on
     * updateView having run first.
     */
    private DetailInfoAdapter mAdapter;
    /**
     * Holds editable copies; they get their data only when edit mode starts in
     * setIsShowView(false).
     */
    private DetailEditAdapter mEditAdapter;

    /**
     * Set in onAttach, which runs before onCreateView uses it to report code 200.
     */
    private FirstCallBack                           mFirstCallBack;

    /**
     * Passed to both list adapters when they are created. It is kept in the arguments too, so a
     * page that the system re-creates with the no-argument constructor has it back.
     */
    private int type = 0;
    /**
     * Callers using this constructor must set arguments holding an int under "type", because
     * onCreateView reads them with requireArguments.
     */
    public DetailShow1Fragment() {
    }

    public DetailShow1Fragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        binding = Fragmentdetail1Binding.inflate(inflater);

        context = getContext();
        // Overwrites the field from the arguments; getInt yields 0 if the key is absent.
        type = requireArguments().getInt("type");

        binding.buttonedit.setOnClickListener(this);
        binding.buttonsure.setOnClickListener(this);
        binding.buttoncancel.setOnClickListener(this);

        mEditAdapter = new DetailEditAdapter(context, type);
        binding.listedite.setAdapter(mEditAdapter);
        // The listener's int parameter shadows the type field: 1 opens the device type list, 2 the
        // recharge type list, and any other value is ignored.
        mEditAdapter.setOnTypeClickListener(new DetailEditAdapter.OnTypeClickListener() {
            @Override
            public void onClick(int type) {
                if (type == 1) {
                    showDevTypeDailog();
                } else if (type == 2) {
                    showRechargeTypeDailog();
                }
            }
        });

        // Reported after the binding and edit adapter exist, but before the root view is returned.
        mFirstCallBack.onFirstCallBack(200, "");

        return binding.getRoot();
    }

    private void showDevTypeDailog() {
        // Eight labels, so a stored product type of 0 to 7 is also its list position.
        String[] listStrings = new String[] {context.getString(R.string.devtype0), context.getString(R.string.devtype1),
                context.getString(R.string.devtype2), context.getString(R.string.devtype3),
                context.getString(R.string.devtype4),context.getString(R.string.devtype5),
                context.getString(R.string.devtype6),context.getString(R.string.devtype7)};

        String titleString = context.getString(R.string.dl4);
        // Drops the final character of the resource text for use as the popup title.
        titleString = titleString.substring(0, titleString.length() - 1);
        int index = mEditAdapter.getmDevBaseInfo().getProductType();
        // Values above 7 have no entry, so -1 is passed as the checked position; for example,
        // product type 9 opens the list with nothing checked.
        if (index > 7) {
            index = -1;
        }
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCenterList(titleString, listStrings, null, index,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Log.e("onSelect", "text" + text);
                                // Changes only the edit copy; shared data stays the same until
                                // updateEditView.
                                mEditAdapter.getmDevBaseInfo().setProductType(position);
                                mEditAdapter.notifyDataSetChanged();
                            }
                        })
                .show();
    }
    /**
     * Same pattern as the device type list, with six entries covering refill types 0 to 5.
     */
    private void showRechargeTypeDailog() {
        String[] listStrings = new String[] {context.getString(R.string.rechargetype0), context.getString(R.string.rechargetype1),
                context.getString(R.string.rechargetype2), context.getString(R.string.rechargetype3),
                context.getString(R.string.rechargetype4),context.getString(R.string.rechargetype5)};

        String titleString = context.getString(R.string.dl5);
        titleString = titleString.substring(0, titleString.length() - 1);
        int index = mEditAdapter.getmDevBaseInfo().getRefillType();
        // For example, refill type 6 has no entry and becomes -1, so no row is checked.
        if (index > 5) {
            index = -1;
        }
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCenterList(titleString, listStrings, null, index,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Log.e("onSelect", "text" + text);
                                mEditAdapter.getmDevBaseInfo().setRefillType(position);
                                mEditAdapter.notifyDataSetChanged();
                            }
                        })
                .show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("onItemClick2", String.valueOf(position));

        // Row 15 sends code 16 to the host; rows 9, 10 and 11 open the SIM picker listing ICCID,
        // MSISDN or flow expiry; other rows are only logged.
        if (position == 15) {
            mFirstCallBack.onFirstCallBack(16, "");
        }
        else if (position == 9) {
            showSimListDailog(0);
        }
        else if (position == 10) {
            showSimListDailog(1);
        }
        else if (position == 11) {
            showSimListDailog(2);
        }

    }

    private void showSimListDailog(int type) {
        List<DeviceSimCard> cardList = mAdapter.getDeviceSimCardList();
        // With no SIM cards, a toast is shown and no popup opens.
        if (cardList == null || cardList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.simtip2), Toast.LENGTH_SHORT).show();
            return;
        }

        int selectsimlistid = mAdapter.getSelectsimlistid();
        // A stale selection is reset for this popup only, not written back; for example, selection
        // 3 with 2 cards checks entry 0.
        if (selectsimlistid >= cardList.size()) {
            selectsimlistid = 0;
        }

        // One label per card, in list order, so a popup position is also a card index.
        String[] listStrings = new String[cardList.size()];
        for (int i = 0; i < cardList.size(); i++) {
            DeviceSimCard card = cardList.get(i);
            String s = "";
            if (type == 0) {
                s = card.getIccid();
            }
            else if (type == 1) {
                s = card.getMsisdn();
            }
            else {
                s = card.getFlowExpiryStr(context);
            }

            listStrings[i] = s;
        }

        String titleString="";
        if (type == 0) {
            titleString  = context.getString(R.string.dl11);
        }
        else if (type == 1) {
            titleString  = context.getString(R.string.dl12);
        }
        else {
            titleString  = context.getString(R.string.dl13);
        }

        // Drops the title's last character, the same as in the type dialogs.
        titleString = titleString.substring(0, titleString.length() - 1);
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCenterList(titleString, listStrings, null, selectsimlistid,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                Log.e("onSelect", "text" + text);
                                // Stores the picked card index in the read-only adapter; all three
                                // SIM dialogs use this value as their checked position.
                                mAdapter.setSelectsimlistid(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                .show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.buttonedit:
                // Edit enters edit mode; cancel returns to the read view without saving; confirm
                // does not leave edit mode, which happens only when the host calls updateEditView.
                setIsShowView(false);
                break;
            case R.id.buttoncancel:
                setIsShowView(true);
                break;
            case R.id.buttonsure:
                clickEditSureButton();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the edited copies as JSON with code 201. Shared data is not changed here;
     * updateEditView later stores the edited user and device info.
     */
    private void clickEditSureButton() {
        String userJson = new Gson().toJson(mEditAdapter.getmUserBaseInfo());
        String devJson = new Gson().toJson(mEditAdapter.getmDevBaseInfo());
        mFirstCallBack.onFirstCallBack(201, userJson, devJson);
    }

    /**
     * Both overloads run the same check, so mFirstCallBack is set whichever one the framework
     * calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //判断Activity是否实现了FirstCallBack接口
        if (!(activity instanceof FirstCallBack))
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        mFirstCallBack = (FirstCallBack) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //判断Context是否实现了FirstCallBack接口
        if (!(context instanceof FirstCallBack))
            throw new IllegalStateException("FirstFragment对应的Activity没有实现FirstCallBack接口！");
        mFirstCallBack = (FirstCallBack) context;
    }

    /**
     * The two-argument form carries a status code with text; the three-argument form carries code
     * 201 with user and device JSON.
     */
    public interface FirstCallBack {
        public void onFirstCallBack(int err, String errString);
        public void onFirstCallBack(int err, String userInfo, String devInfo);
    }

    private void setIsShowView(Boolean isShow) {

        // Hides the soft keyboard before swapping lists, so text entered in the edit list does not
        // leave it open.
        AikaTool.closeKeyWord(getActivity());

        if (isShow) {
            binding.listshow.setVisibility(View.VISIBLE);
            binding.buttonedit.setVisibility(View.VISIBLE);
            binding.buttoncancel.setVisibility(View.GONE);
            binding.buttonsure.setVisibility(View.GONE);
            binding.listedite.setVisibility(View.GONE);
        }
        else {
            binding.listshow.setVisibility(View.GONE);
            binding.buttonedit.setVisibility(View.GONE);
            binding.buttoncancel.setVisibility(View.VISIBLE);
            binding.buttonsure.setVisibility(View.VISIBLE);
            binding.listedite.setVisibility(View.VISIBLE);

            // Each entry into edit mode takes fresh copies of the shared data, so edits from a
            // cancelled session are dropped and the shared objects stay unchanged.
            mEditAdapter.setmDevBaseInfo(PublicVarClass.copyDevBaseInfo(PublicVarClass.sharedCenter().getMainDevBaseInfo()));
            mEditAdapter.setmUserBaseInfo(PublicVarClass.copyUserBaseInfo(PublicVarClass.sharedCenter().getMainUserBaseInfo()));
            mEditAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Must run after onCreateView, since it uses binding. The first call creates the adapter,
     * attaches it to listshow and registers the row listener; later calls only reload the shared
     * data and icon, then refresh.
     */
    public void updateView(int iconId, String originIcon) {
        if (mAdapter == null) {
            mAdapter = new DetailInfoAdapter(context, type);
            mAdapter.setmDevBaseInfo(PublicVarClass.sharedCenter().getMainDevBaseInfo());
            mAdapter.setmUserBaseInfo(PublicVarClass.sharedCenter().getMainUserBaseInfo());
            mAdapter.setDeviceSimCardList(PublicVarClass.sharedCenter().getDeviceSimCardList());
            mAdapter.setIconAndOriginIcon(iconId, originIcon);
            binding.listshow.setAdapter(mAdapter);
            binding.listshow.setOnItemClickListener(this);
        }
        else {
            mAdapter.setmDevBaseInfo(PublicVarClass.sharedCenter().getMainDevBaseInfo());
            mAdapter.setmUserBaseInfo(PublicVarClass.sharedCenter().getMainUserBaseInfo());
            mAdapter.setDeviceSimCardList(PublicVarClass.sharedCenter().getDeviceSimCardList());
            mAdapter.setIconAndOriginIcon(iconId, originIcon);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateEditView() {
        // The edit copies become the shared objects, and the read-only adapter is pointed at them;
        // the next edit session copies them again before changing anything.
        PublicVarClass.sharedCenter().setMainUserBaseInfo(mEditAdapter.getmUserBaseInfo());
        mAdapter.setmUserBaseInfo(PublicVarClass.sharedCenter().getMainUserBaseInfo());
        PublicVarClass.sharedCenter().setMainDevBaseInfo(mEditAdapter.getmDevBaseInfo());
        mAdapter.setmDevBaseInfo(PublicVarClass.sharedCenter().getMainDevBaseInfo());
        mAdapter.notifyDataSetChanged();

        // Switches back to the read-only list and buttons only after the saved data is shown.
        setIsShowView(true);
    }

}
