/*
 * Shows the app's about page: a version label built from PublicVarClass, a filing-number line, a
 * red dot when a newer version is flagged, and two tappable links that open PrivacyPolicyActivity.
 * onCreate reads the new-version flag once into isnew. onClick later uses that cached value to
 * choose between the update confirm dialog and a toast. Confirming the dialog hands the update URL
 * from PublicVarClass to the system through an ACTION_VIEW intent.
 */
package com.dravenex.carsafe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.dravenex.carsafe.databinding.AppversionPageBinding;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.BadgeManager;

public class AppVersionActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View binding for the page, set in onCreate and used by every method that touches views.
     */
    private AppversionPageBinding binding;
    private Context context = this;
    /**
     * Copy of the new-version flag taken in onCreate; a later change in PublicVarClass is not seen
     * here until the activity is created again.
     */
    private boolean isnew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppversionPageBinding.inflate(getLayoutInflater());
        binding.buttonBack.setOnClickListener(this);
        setContentView(binding.getRoot());
        isnew = PublicVarClass.sharedCenter().isHadnewversion();
        if(isnew){
            binding.imagereddot.setVisibility(View.VISIBLE);
        }else{
            binding.imagereddot.setVisibility(View.GONE);
        }
        binding.btCheckversion.setOnClickListener(this);

        // 设置隐私政策富文本
        initPrivacyPolicyStr();
        // 设置备案号
        binding.textView1.setText(this.getString(R.string.apptv3)+"粤ICP备17155539号-7A");

        // The label is appVersion and appVerCode joined by a dot, with "ZT_" in front; for example
        // "2.4" and 33 give "ZT_2.4.33".
        String version = PublicVarClass.sharedCenter().appVersion + "." +
                String.valueOf(PublicVarClass.sharedCenter().appVerCode);
        binding.tvVersion.setText("ZT_"+version);
        // The check button is hidden right after its listener is set, so the bt_checkversion case
        // in onClick only runs if something makes the button visible again.
        binding.btCheckversion.setVisibility(View.GONE);
    }


    /**
     * 按键监听函数
     */
    @Override
    public void onClick(View v) {
        Log.e("ButtomOnClickListener", "id:" + String.valueOf(v.getId()));
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.bt_checkversion:
                // Uses the flag captured in onCreate, not a fresh read from PublicVarClass.
                if (isnew) {
                    showUpdateAppDailogByForce(PublicVarClass.sharedCenter().getUpdateurl());
                    } else {
                    Toast.makeText(context, getString(R.string.appupdateshow3), Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Builds a one-shot confirm dialog with cancel and update buttons; the trailing false keeps
     * the cancel button shown, and destroy-on-dismiss frees the popup when it closes, so each call
     * builds a new one.
     */
    private void showUpdateAppDailogByForce(final String murl){
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.page4item4), getString(R.string.appupdateshow2),
                        getString(R.string.cancel),getString(R.string.update),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Log.e("showUpdateAppDailogByForce", "sure");
                                openWebLink(murl);
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Log.e("showUpdateAppDailogByForce", "cacel");
                            }
                        }, false)
                .show();
    }

    /**
     * Lets the system pick an app for the URL; if no installed app can handle it, startActivity
     * throws ActivityNotFoundException.
     */
    private void openWebLink(String url){
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);
    }






    /**
     * 推送可用时展示调试记录
     */
    private void showPushId(){
        // The version label is replaced by the push log text only when push is ready; otherwise it
        // keeps the version string.
        if(PublicVarClass.sharedCenter().isPushOk){
            // 显示进去推送服务器的工作记录
            binding.tvVersion.setText(PublicVarClass.sharedCenter().getLogcmd());
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Only tv_version is handled; returning false leaves the long press unconsumed, so the
        // view's default handling still runs.
        switch (v.getId()) {
            case R.id.tv_version:
                // 设置应用角标数字
                BadgeManager.getInstance(context).setBadgeCount(60);
                break;
        }

        return false;
    }

    /**
     * Joins the agreement title, a "、" separator and the privacy title into one string, then lays
     * color, underline and click spans over each of the two parts.
     */
    private void initPrivacyPolicyStr(){

        String str = getResources().getString(R.string.useragreement) + "、";
        String str2 = getResources().getString(R.string.privacypolicy);
        String str3 = str + str2;
        int start = str3.indexOf(str);
        // Worked example: a 4-character agreement title gives a 5-character str, so start is 0 and
        // end is 5; a 4-character privacy title then gives start2 5 and end2 9.
        int end = start + str.length();
        // indexOf returns the first match, so start2 falls right after str only as long as the
        // privacy title does not also occur inside str.
        int start2 = str3.indexOf(str2);
        int end2 = start2 + str2.length();
        SpannableString sp = new SpannableString(str3);
        // 设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.radiogroup));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.radiogroup));
        // 设置下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击事件
                Log.e("PrivacyPolicyDialog", "点击用户协议");
                Intent intent1 = new Intent();
                // The two links' intents differ only in this extra: the agreement link passes
                // settype 2 and the privacy link passes 1.
                intent1.putExtra("settype", 2);
                intent1.setClass(AppVersionActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置点击地方文字颜色
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击事件
                Log.e("PrivacyPolicyDialog", "点击隐私政策");
                Intent intent2 = new Intent();
                intent2.putExtra("settype", 1);
                intent2.setClass(AppVersionActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置点击地方文字颜色
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.radiogroup));
                ds.clearShadowLayer();
            }
        };
        // 第一个参数是Span，第二个参数是开始点，第三个参数是结束点，第四个参数是前不包含后包含
        sp.setSpan(colorSpan, start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置下划线
        sp.setSpan(underlineSpan, start + 1,end - 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(clickableSpan, start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(colorSpan2, start2,end2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置下划线
        sp.setSpan(underlineSpan2, start2 + 1,end2 - 1,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(clickableSpan2, start2,end2,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置文字点击事件生效,必须设置这个才有效果
        binding.textView2.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置文本
        binding.textView2.setText(sp);
    }

}
