/*
 * Bottom dialog that offers share targets and reports the chosen one to a registered callback as
 * an integer code. Every button except cancel sends a code, and the dialog then closes. For QQ,
 * Qzone, WeChat, the share_frient_tv button and Weibo, the UMeng SDK first checks that the
 * matching app is installed. If it is not, a toast is shown and the dialog stays open. The layout
 * and listeners are wired in onCreate, and show adds a window animation after the base show.
 */
package com.dallaro.cmss.cbs.weight;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dallaro.cmss.cbs.R;
import com.jalvonor.common_lib.base.utils.ToastUtil;
import com.jalvonor.common_lib.weight.BottomDialogBase;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends BottomDialogBase{

    /**
     * Used for the SDK lookup, the install checks and the toasts; the install checks cast it to
     * Activity, so passing a non-Activity context makes those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * Must be set through setCallback before any button other than cancel is tapped, because the
     * handlers call it with no null check.
     */
    private onShareOnClickListener callback;

    public void setCallback(onShareOnClickListener callback) {
        this.callback = callback;
    }

    /**
     * Receives the target code: 1 QQ, 2 Qzone, 3 QR, 4 Weibo, 5 WeChat, 6 share_frient_tv.
     */
    public interface onShareOnClickListener{
        void onShareOnClick(int type);
    }

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        // The content view must be set before setListener, because findViewById looks up the ids
        // in this layout.
        setContentView(R.layout.dialog_share);
        setListener();
    }

    private void setListener() {
       findViewById(R.id.share_qq_tv).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The install check runs on every click rather than once, and on success the code
               // is delivered before the dialog is dismissed.
               UMShareAPI umShareAPI = UMShareAPI.get(context);
               boolean isInstall = umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QQ);
               if (isInstall){
                   callback.onShareOnClick(1);
                   dismiss();
               }else {
                   // The dialog stays open so the user can pick another target.
                   ToastUtil.customMsgToastShort(context, "请安装QQ");
               }
           }
       });
        findViewById(R.id.share_zone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI umShareAPI = UMShareAPI.get(context);
                // Qzone is checked separately, but its missing-app toast is the same QQ message.
                boolean isInstall = umShareAPI.isInstall((Activity) context, SHARE_MEDIA.QZONE);
                if (isInstall){
                    callback.onShareOnClick(2);
                    dismiss();
                }else {
                    ToastUtil.customMsgToastShort(context, "请安装QQ");
                }
            }
        });
        findViewById(R.id.share_qr_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR option needs no installed app, so code 3 is sent unconditionally.
                callback.onShareOnClick(3);
                dismiss();
            }
        });
        findViewById(R.id.share_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the callback.
                dismiss();
            }
        });
        findViewById(R.id.share_weixin_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI umShareAPI = UMShareAPI.get(context);
                boolean isInstall = umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
                if (isInstall){
                    callback.onShareOnClick(5);
                    dismiss();
                }else {
                    ToastUtil.customMsgToastShort(context, "请安装微信");
                }
            }
        });
        findViewById(R.id.share_frient_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI umShareAPI = UMShareAPI.get(context);
                // This button is also checked against SHARE_MEDIA.WEIXIN; only its code, 6 instead
                // of 5, sets it apart.
                boolean isInstall = umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
                if (isInstall){
                    callback.onShareOnClick(6);
                    dismiss();
                }else {
                    ToastUtil.customMsgToastShort(context, "请安装微信");
                }
            }
        });
        findViewById(R.id.share_weibo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareAPI umShareAPI = UMShareAPI.get(context);
                // Weibo is checked as SHARE_MEDIA.SINA and sends code 4, though it is wired last.
                boolean isInstall = umShareAPI.isInstall((Activity) context, SHARE_MEDIA.SINA);
                if (isInstall){
                    callback.onShareOnClick(4);
                    dismiss();
                }else {
                    ToastUtil.customMsgToastShort(context, "请安装微博");
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so the base class's show logic runs before the
        // dialogWindowAnim style is set on the window.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }
}
