/*
 * Feeds a ListView with the detail rows for one device, using a fixed list of row titles from
 * string resources paired with a parallel list of row view types, both built in the constructor.
 * The caller supplies device, user and SIM card data through the setters. getView inflates one of
 * four layouts per view type, caches its widgets in a holder, then fills in the value by matching
 * the row's title string against the resource strings. The SIM rows read the card chosen by
 * selectsimlistid, and the icon row uses the icon code and originIcon; no setter redraws the list,
 * so callers must call notifyDataSetChanged after changing data.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.mapcluster.RegionItem;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.DeviceSimCard;
import com.dravenex.carsafe.model.UserBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoAdapter extends BaseAdapter {

    /**
     * View type codes returned by getItemViewType; they must stay within 0..5 because
     * getViewTypeCount reports 6 types and ListView uses the code as an index into its view
     * recycler.
     */
    final int TYPE_0 = 0;//普通单行文字
    final int TYPE_1 = 1;//普通单行文字带按钮
    final int TYPE_2 = 2;//灰色文字带按钮
    final int TYPE_3 = 3;//图标ICON修改
    final int TYPE_4 = 4;//图标ICON不修改
    final int TYPE_5 = 5;//灰色文字带下拉按钮
    /**
     * Device type passed in by the caller; only the value 7 changes anything here, by dropping the
     * plate-number row.
     */
    private int type;//  当前设备类型
    /**
     * Row titles in display order; getView also uses these strings as keys to pick the data field
     * a row shows, so rows with equal titles would show the same field.
     */
    ArrayList<String> mGroupList;
    /**
     * View type of each row, index-aligned with mGroupList; the plate row is added or skipped in
     * both lists together so the indexes stay matched.
     */
    ArrayList<Integer> viewtypelist;
    private Context mcontext;
    private DevBaseInfo mDevBaseInfo;   //设备相关信息
    private UserBaseInfo mUserBaseInfo;   //用户相关信息
    private List<DeviceSimCard> DeviceSimCardList;//所携带的SIM卡信息
    /**
     * Index into DeviceSimCardList of the card whose ICCID, number and flow expiry the SIM rows
     * show; getDeviceSimCardSelect resets it to 0 when it points past the end of the list.
     */
    private int selectsimlistid;         //选择的卡id

    /**
     * Icon code from setIconAndOriginIcon; the value 38 swaps the product-type text for the icon38
     * string, and loadIcon falls back to the RegionItem drawable for this code.
     */
    private int icon;
    /**
     * Image URL for the icon row; when it is empty, loadIcon draws from the icon code instead.
     */
    private String originIcon;


    /**
     * Builds 17 rows normally and 16 when type is 7, because both the plate-number title and its
     * TYPE_0 entry are skipped. The data objects are not set here, so setmDevBaseInfo and
     * setmUserBaseInfo must run before the list first draws, since the TYPE_0 and TYPE_1 rows call
     * methods on them.
     */
    public DetailInfoAdapter(Context context, int type) {
        this.mcontext = context;
        this.type = type;
        this.selectsimlistid = 0;
        this.icon = 0;
        mGroupList = new ArrayList<>();
        mGroupList.add(mcontext.getString(R.string.dl1));//名字
        mGroupList.add(mcontext.getString(R.string.dl2));//型号
        mGroupList.add(mcontext.getString(R.string.dl4));//图标
        mGroupList.add(mcontext.getString(R.string.dl5));//需充值
        mGroupList.add(mcontext.getString(R.string.dl6));//一次还是循环
        mGroupList.add(mcontext.getString(R.string.dl7));//设备IMEl
        if (this.type != 7)
        {
            mGroupList.add(mcontext.getString(R.string.dl8));//车牌号
        }
        mGroupList.add(mcontext.getString(R.string.dl9));//联系人
        mGroupList.add(mcontext.getString(R.string.dl10));//联系电话
        mGroupList.add(mcontext.getString(R.string.dl11));//所选卡的ICCID
        mGroupList.add(mcontext.getString(R.string.dl12));//所选卡的号码
        mGroupList.add(mcontext.getString(R.string.dl13));//所选卡的流量到期时间
        mGroupList.add(mcontext.getString(R.string.dl14));//平台到期时间
        mGroupList.add(mcontext.getString(R.string.dl15));//初始化卡流量
        mGroupList.add(mcontext.getString(R.string.dl16));//注册时间
        mGroupList.add(mcontext.getString(R.string.dl17));//更换图标
        mGroupList.add(mcontext.getString(R.string.dl18));//备注
        viewtypelist = new ArrayList<>();
        viewtypelist.add(TYPE_0);//名字
        viewtypelist.add(TYPE_0);//型号
        viewtypelist.add(TYPE_0);//图标
        viewtypelist.add(TYPE_0);//需充值
        viewtypelist.add(TYPE_0);//一次还是循环
        viewtypelist.add(TYPE_1);//设备IMEl带复制按钮
        viewtypelist.add(TYPE_0);
        // Mirrors the check above so viewtypelist stays the same length as mGroupList.
        if (this.type != 7)
        {
            viewtypelist.add(TYPE_0);
        }
        viewtypelist.add(TYPE_0);
        viewtypelist.add(TYPE_5);//ICCID
        viewtypelist.add(TYPE_5);//号码
        viewtypelist.add(TYPE_5);//流量到期时间
        viewtypelist.add(TYPE_2);//平台到期时间
        viewtypelist.add(TYPE_2);//初始化卡流量
        viewtypelist.add(TYPE_0);//注册时间
        viewtypelist.add(TYPE_4);//更换图标
        viewtypelist.add(TYPE_0);//备注
    }

    @Override
    public int getCount() {
        return mGroupList.size();
    }

    /**
     * Returns the position itself, not a row data object.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Covers TYPE_0 through TYPE_5, including TYPE_3, which viewtypelist never uses; a smaller
     * count would put TYPE_5 out of range.
     */
    @Override
    public int getViewTypeCount() {
        //视图类型的数量
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return viewtypelist.get(position);
    }

    /**
     * Reuses the holder stored in convertView's tag, relying on ListView to pass back only views
     * of the same view type; otherwise it inflates the layout for that type. TYPE_0 and TYPE_5
     * both use ViewHolder1 but with different layouts and widget ids, which works only because
     * they are distinct view types and never receive each other's views.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;

        int currenttype = getItemViewType(position);//当前类型
        if (convertView != null) {
            switch (currenttype) {
                case TYPE_0:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_1:
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case TYPE_3:
                case TYPE_4:
                    viewHolder3 = (ViewHolder3) convertView.getTag();
                    break;
                case TYPE_5:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
            }
        } else {
            switch (currenttype) {
                case TYPE_0:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item1, parent, false);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.itemcontent = convertView.findViewById(R.id.content);
                    viewHolder1.itemtv = convertView.findViewById(R.id.title);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_1:
                case TYPE_2:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2, parent, false);
                    viewHolder2 = new ViewHolder2();
                    viewHolder2.itemcontent = convertView.findViewById(R.id.itemcontent);
                    viewHolder2.itemtv = convertView.findViewById(R.id.itemtitle);
                    viewHolder2.itembutton = convertView.findViewById(R.id.itembutton);
                    convertView.setTag(viewHolder2);
                    break;
                case TYPE_3:
                case TYPE_4:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item3, parent, false);
                    viewHolder3 = new ViewHolder3();
                    viewHolder3.itemimg = convertView.findViewById(R.id.imgContent);
                    viewHolder3.itemtv = convertView.findViewById(R.id.title);
                    convertView.setTag(viewHolder3);
                    break;
                case TYPE_5:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item5, parent, false);
                    viewHolder1 = new ViewHolder1();
                    viewHolder1.itemcontent = convertView.findViewById(R.id.itemcontent);
                    viewHolder1.itemtv = convertView.findViewById(R.id.title);
                    convertView.setTag(viewHolder1);
                    break;
            }
        }

        // Each branch picks the field by comparing the row title with a resource string, so a
        // title with no matching branch would keep whatever text the recycled view had.
        switch (currenttype) {
            case TYPE_0:
                viewHolder1.itemtv.setText(mGroupList.get(position));
                if (mGroupList.get(position).equals(mcontext.getString(R.string.dl2))) {
                    viewHolder1.itemcontent.setText(mDevBaseInfo.getModel());//型号
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl16))) {
                    viewHolder1.itemcontent.setText(mDevBaseInfo.getOpenDateStr());//注册时间
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl1))) {
                    viewHolder1.itemcontent.setText(mUserBaseInfo.getName());//名字
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl8))) {
                    viewHolder1.itemcontent.setText(mUserBaseInfo.getPlateNumber());//车牌号
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl9))) {
                    viewHolder1.itemcontent.setText(mUserBaseInfo.getLinkman());//联系人
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl10))) {
                    viewHolder1.itemcontent.setText(mUserBaseInfo.getTel());//联系电话
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl18))) {
                    viewHolder1.itemcontent.setText(mUserBaseInfo.getRemark());//备注
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl4))) {
                    // Icon code 38 shows the fixed icon38 string; any other code shows the product
                    // type text from the device info.
                    if (icon == 38) {
                        viewHolder1.itemcontent.setText(mcontext.getString(R.string.icon38));
                    } else {
                        viewHolder1.itemcontent.setText(mDevBaseInfo.getProductTypeStr(mcontext));//产品种类
                    }
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl5))) {
                    viewHolder1.itemcontent.setText(mDevBaseInfo.getRefillTypeStr(mcontext));//是否需要充值
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl6))) {
                    viewHolder1.itemcontent.setText(mDevBaseInfo.getBaseTypeStr(mcontext));//是否循环卡
                }
                break;
            case TYPE_1:
                viewHolder2.itemtv.setText(mGroupList.get(position));
                viewHolder2.itembutton.setVisibility(View.VISIBLE);
                viewHolder2.itembutton.setText(mcontext.getString(R.string.copy));
                if (mGroupList.get(position).equals(mcontext.getString(R.string.dl7))) {
                    viewHolder2.itemcontent.setText(mDevBaseInfo.getDeviceImei());//imei
                }
                // The tag stores the shown text at bind time, so a click copies exactly what the
                // row displays, such as the IMEI, even after the view has been rebound.
                viewHolder2.itembutton.setTag(viewHolder2.itemcontent.getText().toString());
                viewHolder2.itembutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the text saved in the button's tag, puts it on the system
                        // clipboard as plain text, and confirms with a short toast.
                        String tmp = (String) v.getTag();
                        // 将数据存入ClipData
                        ClipData clipData = ClipData.newPlainText("text", tmp);
                        // 获取系统剪贴板
                        ClipboardManager clipboard = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将剪贴板数据设置为clipData
                        clipboard.setPrimaryClip(clipData);
                        Toast.makeText(mcontext, mcontext.getString(R.string.hadcopy), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case TYPE_2:
                viewHolder2.itemtv.setText(mGroupList.get(position));
                // The recharge button is hidden and its listener cleared below, so these rows are
                // display-only.
                viewHolder2.itembutton.setVisibility(View.GONE);
                viewHolder2.itembutton.setText(mcontext.getString(R.string.recharge));
                if (mGroupList.get(position).equals(mcontext.getString(R.string.dl14))) {
                    viewHolder2.itemcontent.setText(mDevBaseInfo.getPlatformExpireStr());//平台到期时间
                } else {
                    viewHolder2.itemcontent.setText("");
                }
                viewHolder2.itembutton.setOnClickListener(null);
                break;
            case TYPE_3:
                viewHolder3.itemtv.setText(mGroupList.get(position));
                viewHolder3.itemimg.setVisibility(View.VISIBLE);
                // Loads from originIcon when it is set, otherwise from the icon code.
                loadIcon(originIcon, viewHolder3.itemimg);
                break;
            case TYPE_4:
                viewHolder3.itemtv.setText(mGroupList.get(position));
                viewHolder3.itemimg.setVisibility(View.GONE);//图标不可修改先隐藏掉
                break;
            case TYPE_5:
                viewHolder1.itemtv.setText(mGroupList.get(position));
                // Each SIM row asks getDeviceSimCardSelect for one field of the selected card: 0
                // for ICCID, 1 for number, 2 for flow expiry.
                if (mGroupList.get(position).equals(mcontext.getString(R.string.dl11))) {
                    viewHolder1.itemcontent.setText(getDeviceSimCardSelect(0));//ICCID
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl12))) {
                    viewHolder1.itemcontent.setText(getDeviceSimCardSelect(1));//MSISDN
                } else if (mGroupList.get(position).equals(mcontext.getString(R.string.dl13))) {
                    viewHolder1.itemcontent.setText(getDeviceSimCardSelect(2));//流量到期时间
                }
                break;
        }

        return convertView;
    }

    public DevBaseInfo getmDevBaseInfo() {
        return mDevBaseInfo;
    }

    public void setmDevBaseInfo(DevBaseInfo mDevBaseInfo) {
        this.mDevBaseInfo = mDevBaseInfo;
    }

    public UserBaseInfo getmUserBaseInfo() {
        return mUserBaseInfo;
    }

    public void setmUserBaseInfo(UserBaseInfo mUserBaseInfo) {
        this.mUserBaseInfo = mUserBaseInfo;
    }

    public List<DeviceSimCard> getDeviceSimCardList() {
        return DeviceSimCardList;
    }

    public void setDeviceSimCardList(List<DeviceSimCard> deviceSimCardList) {
        DeviceSimCardList = deviceSimCardList;
    }

    public int getSelectsimlistid() {
        return selectsimlistid;
    }

    public void setSelectsimlistid(int selectsimlistid) {
        this.selectsimlistid = selectsimlistid;
    }

    /**
     * Stores both icon values for the next bind; rows already on screen change only after the
     * caller triggers a redraw.
     */
    public void setIconAndOriginIcon(int icon, String originIcon) {
        this.icon=icon;
        this.originIcon = originIcon;
    }

    /**
     * Returns one field of the selected SIM card, or an empty string when no list is set or the
     * list is empty. An index past the end is reset to 0 and kept: with two cards and
     * selectsimlistid 3, the field comes from card 0 and getSelectsimlistid then returns 0. Any k
     * other than 0 or 1 yields the flow expiry text.
     */
    private String getDeviceSimCardSelect(int k) {

        if (this.DeviceSimCardList == null || this.DeviceSimCardList.size() == 0) {
            return "";
        }
        if (this.selectsimlistid >= this.DeviceSimCardList.size()) {
            this.selectsimlistid = 0;
        }
        DeviceSimCard tmp = this.DeviceSimCardList.get(this.selectsimlistid);
        if (k == 0) {
            return tmp.getIccid();
        } else if (k == 1) {
            return tmp.getMsisdn();
        } else {
            return tmp.getFlowExpiryStr(mcontext);
        }
    }

    //加载图标
    private void loadIcon(String url, ShapeableImageView shapeableImageView) {
        // Glide fetches a non-empty URL as a bitmap, shows the launcher icon as a placeholder, and
        // lets the disk cache choose what to store; an empty or null URL falls back to the local
        // drawable that RegionItem maps the icon code to.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mcontext)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(shapeableImageView);
        } else {
            RegionItem regionItem = new RegionItem();
            regionItem.setIcon(icon);
            shapeableImageView.setImageDrawable(mcontext.getDrawable(regionItem.getImgIcon()));
        }
    }


    /**
     * Title and value holder, shared by TYPE_0 with layout item1 and by TYPE_5 with layout item5.
     */
    class ViewHolder1 {
        private TextView itemtv;
        private TextView itemcontent;
    }

    /**
     * Holder for layout item2, used by TYPE_1 and TYPE_2, which adds the action button.
     */
    class ViewHolder2 {
        private TextView itemtv;
        private TextView itemcontent;
        private Button itembutton;
    }

    /**
     * Holder for layout item3, used by TYPE_3 and TYPE_4, which holds the icon image.
     */
    class ViewHolder3 {
        private TextView itemtv;
        private ShapeableImageView itemimg;
    }

}
